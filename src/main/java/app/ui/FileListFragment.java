/*
 * Shows the recent-file list, narrowed by a type passed in the arguments, and routes each file's
 * detail-menu actions to the hosting activity. observeViewModel reads the filter and subscribes to
 * the view model's recent-files LiveData. Each emission passes through sortListRecentFiles, whose
 * callback copies the result into the adapter and switches between the list and the empty image.
 * Successful delete, move and safe-box actions remove the entry through the view model, and
 * event-bus messages either re-sort the current list or redraw rows.
 */
package app.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.FileListAdapter;
import app.ui.base.BaseVmFragment;
import ui.binding.RecentFilesTabBinding;
import app.model.FileEntry;
import app.dialog.FileDetailDialog;
import event.ActionEvent;
import app.util.FileUtils;
import app.media.ApkChecker;
import app.media.FileUtilsKt;

import com.welnetix.fileguanlijh.ui.photo.SlideShowActivityKt;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileListFragment extends BaseVmFragment<RecentFilesTabBinding, RecentFilesViewModel> {

    public FileListAdapter adapter;
    /**
     * Defaults to "all". observeViewModel replaces it with the "KEY_ITEM" argument when present,
     * and every showFiles call passes it to sortListRecentFiles.
     */
    public String filterType = "all";


    @Override
    public void initViewModel() {
        super.initViewModel();
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        // Starts empty: rows only arrive through onFilesLoaded once the LiveData emits.
        adapter = new FileListAdapter(new ArrayList<>(), getContext());
        adapter.setListener(new FileListAdapter.OnFileActionListener() {
            @Override
            public void onFileClick(FileEntry entry) {
                // Images go through mapRecentFilesToImage with the current list first, and
                // openSlideShow runs as its callback. Other kinds of file open directly.
                if (ApkChecker.getCategory(entry.getPath()).equals("image")) {
                    fileViewModel.getValue().mapRecentFilesToImage(adapter.getList(), () -> openSlideShow(entry));
                } else {
                    onFilePicked(new File(entry.getPath()));
                }
            }

            // "KEY_START_PHOTO" carries the clicked path so the slideshow can start at that photo.
            // Returning null stands in for Unit, which the Kotlin callback type needs.
            private Unit openSlideShow(FileEntry entry) {
                Intent intent = new Intent(getActivity(), SlideShowActivityKt.class);
                intent.putExtra("KEY_START_PHOTO", entry.getPath());
                getFileActivity().activityLauncher.launch(intent);
                return null;
            }

            @Override
            public void onFileMenuClick(FileEntry entry, int position) {
                File file = new File(entry.getPath());
                // The position captured here is the one RENAME later uses to rebuild the row, so
                // it refers to the adapter's list as it was when the menu opened.
                FileDetailDialog.newInstance(entry, action -> onFileAction(entry, file, position, action)).showDialog(getChildFragmentManager());
            }

            // MOVE, DELETE and SAFE_BOX remove the entry from the recent list once the host
            // reports success. COPY only posts an update; the COMPRESS and BOOK_MASK callbacks do
            // nothing.
            private void onFileAction(FileEntry entry, File file, int position, CategoryHelper.FileAction action) {
                switch (action) {
                    case COPY:
                        // pickFolder hands back the chosen folder as an Object, which copyFile and
                        // moveFile cast to String.
                        getFileActivity().pickFolder(path -> copyFile(file, path));
                        break;
                    case MOVE:
                        getFileActivity().pickFolder(path -> moveFile(file, entry, path));
                        break;
                    case COMPRESS:
                        getFileActivity().showCompressDialog(Collections.singletonList(file), success -> onCompressed(success));
                        break;
                    case DELETE:
                        getFileActivity().showDeleteDialog(Collections.singletonList(file), true, success -> deleteItem(entry, success));
                        break;
                    case RENAME:
                        getFileActivity().showRenameFolderDialog(file, name -> renameItem(position, name));
                        break;
                    case PROPERTIES:
                        getFileActivity().showFileProperties(file);
                        break;
                    case SHARE:
                        FileUtilsKt.shareFile(file, getContext());
                        break;
                    case SAFE_BOX:
                        getFileActivity().moveToSafeBox(Collections.singletonList(file), success -> moveToSafeBox(entry, success));
                        break;
                    case OPEN_WITH:
                        onFilePicked(new File(entry.getPath()));
                        break;
                    case BOOK_MASK:
                        getFileActivity().addBookmark(file, isAdded -> onBookmarked(isAdded));
                        break;
                }
            }

            private void moveFile(File file, FileEntry entry, Object path) {
                // After the move, onMoved drops the entry from the recent list when the
                // value it receives reports success.
                getFileActivity().moveFilesTo((String) path, Collections.singletonList(file), success -> onMoved(entry, success));
            }

            // success is cast and unboxed, so the host must pass a non-null Boolean. Unlike
            // deleteItem, a successful move posts no RECENT_FILE event.
            private void onMoved(FileEntry entry, Object success) {
                if (!(Boolean) success) return;
                fileViewModel.getValue().removeRecentFile(entry);
            }

            // A copy leaves the source in place, so the entry stays listed. The result value is
            // ignored and the event is always posted.
            private void copyFile(File file, Object path) {
                getFileActivity().copyFilesTo((String) path, Collections.singletonList(file), result -> notifyRecentChanged(result));
            }

            private void renameItem(int position, Object name) {
                // The new path arrives as Object and is cast to String; the row is rebuilt with
                // its new name and path.
                FileEntry old = adapter.getList().get(position);
                adapter.updateItem(position, new FileEntry(old.getId(), FileUtils.getFileName((String) name), (String) name, old.getMimeType(), old.getDate(), old.getSize()));
            }

            // deleteItem and moveToSafeBox act alike: on success they drop the entry from the view
            // model and post a one-element list holding the RECENT_FILE name resource.
            private void deleteItem(FileEntry entry, Object success) {
                if (!(Boolean) success) return;
                fileViewModel.getValue().removeRecentFile(entry);
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.RECENT_FILE.getNameRes()));
            }

            private void moveToSafeBox(FileEntry entry, Object success) {
                if (!(Boolean) success) return;
                fileViewModel.getValue().removeRecentFile(entry);
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.RECENT_FILE.getNameRes()));
            }

            // onCompressed and onBookmarked receive the host's result and do nothing with it.
            private static void onCompressed(Object success) {
            }

            private static void onBookmarked(Object isAdded) {
            }

            private static void notifyRecentChanged(Object success) {
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.RECENT_FILE.getNameRes()));
            }
        });
        binding.recentFileList.setAdapter(adapter);
    }

    @Override
    public Class<RecentFilesViewModel> getViewModelClass() {
        return RecentFilesViewModel.class;
    }

    @Override
    public void observeViewModel() {
        // Reads the filter before subscribing, so the first emission is already sorted with the
        // requested type.
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM"))
            filterType = getArguments().getString("KEY_ITEM");
        // The fragment is the LifecycleOwner, so updates stop when it is destroyed.
        fileViewModel.getValue().getRecentLive().observe(this, this::showFiles);
    }

    public final void showFiles(List<FileEntry> files) {
        // The sorted result is copied into a new ArrayList before reaching the adapter, so the
        // adapter never holds the list the view model passed in.
        fileViewModel.getValue().sortListRecentFiles(files, filterType, list -> onFilesLoaded(new ArrayList<>(list)));
    }

    private void onRefresh() {
        // Reloads with "all" rather than filterType. The filter is applied again when the reloaded
        // list arrives through showFiles. The spinner is cleared at once, without waiting for the
        // load to finish.
        fileViewModel.getValue().loadRecentFiles("all");
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * An empty result hides the list as INVISIBLE, which keeps its layout space, and shows the
     * empty image. The adapter is still replaced, so old rows don't linger.
     */
    private Unit onFilesLoaded(List<FileEntry> entries) {
        if (entries.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.recentFileList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.INVISIBLE);
            binding.recentFileList.setVisibility(View.VISIBLE);
        }
        adapter.replaceAll(entries);
        // hideLoading runs for every result, empty or not.
        fileViewModel.getValue().hideLoading();
        return null;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType eventType, Object eventData) {
        // SORT_BY_ALL re-sorts the view model's current list with the current filterType.
        // NOTIFY_UPDATE_ADVANCE_SETTING only redraws the existing rows. Any other event is
        // ignored.
        switch (eventType) {
            case SORT_BY_ALL:
                showFiles(fileViewModel.getValue().getListRecentFile());
                break;
            case NOTIFY_UPDATE_ADVANCE_SETTING:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public RecentFilesTabBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return RecentFilesTabBinding.inflate(inflater, container, false);
    }


}
