/*
 * Lists archive files supplied by CompressedFilesViewModel and lets the user search, refresh and
 * act on each one through an action sheet. The view model loads items into allFiles and publishes
 * them on filesLiveData, which showList hands to the adapter. Search publishes a filtered subset
 * the same way. Actions that take a file out of this listing call removeItem, which edits allFiles
 * and republishes the shown rows. Some actions also post a COMPRESSED category event, and app-wide
 * events can redraw the rows or trigger a fresh load.
 */
package com.welnetix.fileguanlijh.ui.compressed;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.base.BaseActivity;

import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.CompressedActivityBinding;
import app.dialog.ArchiveActionSheet;
import app.dialog.ChooserDialog;
import event.ActionEvent;
import app.util.FileUtils;
import app.media.FileUtilsKt;
import app.model.ArchiveItem;
import recycler.CompressedAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompressedActivity extends BaseActivity<CompressedActivityBinding, CompressedFilesViewModel> {
    public CompressedAdapter adapter;
    @Override
    public void onEvent(ActionEvent.ActionEventType ev, Object data) {
        switch (ev) {
            case NOTIFY_UPDATE_ADVANCE_SETTING:
                adapter.notifyDataSetChanged();
                break;
            case SORT_BY_ALL:
                viewModel.loadFiles();
                break;
        }
    }
    @Override
    public void initView() {
        super.initView();
        // Pulling to refresh restarts the load from the view model.
        binding.refreshLayout.setOnRefreshListener(this::reloadFiles);
        // Starts empty; rows arrive when filesLiveData first emits.
        adapter = new CompressedAdapter(new ArrayList<>(), this);
        adapter.setListener(new CompressedAdapter.ItemListener() {
            @Override
            public void onItemClick(ArchiveItem archiveItem) {
                openFile(new File(archiveItem.getPath()));
            }

            @Override
            public void onMoreClick(ArchiveItem archiveItem, int position) {
                // The file and the row position are captured when the sheet opens, and each
                // completion callback below acts on that captured position.
                final File file = new File(archiveItem.getPath());
                ArchiveActionSheet.newInstance(archiveItem, action -> handleAction(archiveItem, file, position,
                        action)).showDialog(getSupportFragmentManager());
            }

            private void handleAction(ArchiveItem archiveItem,
                                      File file, int position,
                                      CategoryHelper.FileAction action) {
                switch (action) {
                    case SAFE_BOX:
                        // Moving into the safe box drops the row and posts the category event, but
                        // only once the operation reports success.
                        moveToSafeBox(Collections.singletonList(file), done -> removeAfterSafeBox(position, done));
                        break;
                    case SHARE:
                        FileUtilsKt.shareFile(file, CompressedActivity.this);
                        break;
                    case COPY:
                        // A copy leaves the source in place, so the row stays; only the category
                        // event is posted when the copy finishes.
                        pickFolder(name -> copyFile(file, name));
                        break;
                    case MOVE:
                        pickFolder(name -> moveFile(file, position, name));
                        break;
                    case DELETE:
                        showDeleteDialog(Collections.singletonList(file),true,
                                done -> deleteItem(position, done));
                        break;
                    case RENAME:
                        // A rename keeps the row and updates it with the new path instead of
                        // reloading the list.
                        showRenameFolderDialog(file, newPath -> renameItem(position, newPath));
                        break;
                    case PROPERTIES:
                        showFileProperties(file);
                        break;
                    case BOOK_MASK:
                        addBookmark(file, this::onBookMaskDone);
                        break;
                    case DECOMPRESS:
                        showDecompressDialog(file, this::onDecompressDone);

                        break;
                    case OPEN_WITH:
                        // Opens the archive the same way a tap on its row does.
                        openFile(new File(archiveItem.getPath()));
                        break;
                }
            }

            private void onBookMaskDone(Boolean done) {
                // book mask done
            }

            private void onDecompressDone(Boolean done) {
                // decompress done
            }

            private void removeAfterSafeBox(int position, Boolean done) {
                // A false result leaves the row as it is.
                if (!done) return;
                removeItem(position);
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.COMPRESSED.getNameRes()));
            }

            private void copyFile(File file, String storage) {
                copyFilesTo(storage, Collections.singletonList(file), this::onCopyDone);
            }

            // Posts the category event whatever the result value is.
            private void onCopyDone(Boolean done) {
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.COMPRESSED.getNameRes()));
            }

            // A moved file leaves this listing, so its row is dropped when the operation reports
            // back a success. No category event is posted for a move.
            private void moveFile(File file, int position, String path) {
                moveFilesTo(path, Collections.singletonList(file),done -> removeAfterMove(position, done));
            }

            private void removeAfterMove(int position, Boolean done) {
                if (!done) return;
                removeItem(position);
            }

            private void renameItem(int position, String newPath) {
                // The shown name is derived from the new path by FileUtils.getFileName, and only
                // this row is redrawn.
                adapter.getList().get(position).setName(FileUtils.getFileName(newPath));
                adapter.getList().get(position).setPath(newPath);
                adapter.notifyItemChanged(position);
            }

            private void deleteItem(int position, Boolean done) {
                // On success the row is removed and the category event is posted; a false result
                // changes nothing.
                if (!done) return;
                removeItem(position);
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.COMPRESSED.getNameRes()));
            }
        });
        binding.compressedList.setAdapter(adapter);
    }

    /**
     * position indexes the shown, possibly filtered, list: that row's item is removed from it and
     * from allFiles, and the shown list is republished, so a search filter stays in place.
     */
    public final void removeItem(int position) {
        // Works on a copy of the adapter's rows and publishes that copy, so showList receives a
        // new list. For example, with shown rows a, b, c and position 1, b is taken out of both
        // lists and a, c is published.
        List<ArchiveItem> shown = new ArrayList<>(adapter.getList());
        // remove(int) returns the removed item, which is then removed from allFiles by equality,
        // first match only.
        viewModel.allFiles.remove(shown.remove(position));
        viewModel.filesLiveData.setValue(shown);
    }

    @Override
    public Class<CompressedFilesViewModel> getViewModelClass() {
        return CompressedFilesViewModel.class;
    }

    @Override
    public void observeViewModel() {
        // The loading observer is attached before the load starts so its indicator appears. The
        // rows observer may come after loadFiles because the result arrives later on the main
        // thread, and LiveData hands its latest value to a new observer.
        viewModel.loading.observe(this, this::showHideLoading);
        viewModel.loadFiles();
        viewModel.filesLiveData.observe(this , this::showList);
    }

    @Override
    public void initListeners() {
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearch(String text) {
                viewModel.search(text);
            }

            @Override
            public void onMenuClick(View view) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    public CompressedActivityBinding inflateBinding() {
        return CompressedActivityBinding.inflate(LayoutInflater.from(this));
    }

    private void showList(List<ArchiveItem> filterList) {
        // With no rows, the empty image takes the list's place; INVISIBLE keeps the list's layout
        // space.
        if (filterList.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.compressedList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.INVISIBLE);
            binding.compressedList.setVisibility(View.VISIBLE);
        }
        adapter.setItems(filterList);
    }

    private void reloadFiles() {
        viewModel.loadFiles();
        // The pull spinner stops at once because loadFiles only starts the work; the view model's
        // loading state covers the actual load.
        binding.refreshLayout.setRefreshing(false);
    }
}
