/*
 * Shows one page of documents. observeViewModel sends every list the document LiveData emits to
 * showFiles, which has the view model sort and filter it by filterType and passes the result to
 * onFilesLoaded for the adapter. A row's menu opens FileDetailSheet, and onFileAction runs the
 * chosen action through the host file activity. Moves, deletes and safe-box moves drop the entry
 * from the view model, and changes post a quick-access refresh for the documents category.
 */
package documents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter2.FileListAdapter;
import app.dialog.FileDetailSheet;
import app.media.FileUtilsKt;
import app.model.DetailItem;
import app.model.FileEntry;
import app.ui.base.BaseFragment;
import app.util.FileUtils;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import event.ActionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import ui.binding.DocumentTabBinding;

/**
 * One documents page: GlobalViewModel's document list narrowed to the KEY_ITEM type ("all
 * document" or an extension), with the file actions of FileDetailSheet.
 */
public class DocumentListFragment extends BaseFragment<DocumentTabBinding> {

    public FileListAdapter adapter;
    /**
     * Stays "all document" when the arguments carry no KEY_ITEM.
     */
    public String filterType = "all document";

    @Override
    public void initArgs() {
        if (getArguments() != null && getArguments().containsKey("KEY_ITEM"))
            filterType = getArguments().getString("KEY_ITEM");
    }

    @Override
    public void initViews() {
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        adapter = new FileListAdapter(new ArrayList<>(), getContext());
        adapter.setListener(new FileListAdapter.OnFileActionListener() {
            @Override
            public void onFileClick(FileEntry entry) {
                onFilePicked(new File(entry.getPath()));
            }

            @Override
            public void onFileMenuClick(FileEntry entry, int position) {
                File file = new File(entry.getPath());
                // Every entry in the adapter comes from onFilesLoaded as a DetailItem, so the cast
                // holds; the row position is kept for RENAME.
                FileDetailSheet.newInstance((DetailItem) entry, action -> onFileAction((DetailItem) entry, file, position, action))
                        .showDialog(getChildFragmentManager());
            }
        });
        binding.documentList.setAdapter(adapter);
    }

    private void onFileAction(DetailItem item, File file, int position, CategoryHelper.FileAction action) {
        switch (action) {
            case OPEN_WITH -> onFilePicked(file);
            case SHARE -> FileUtilsKt.shareFile(file, requireContext());
            // Copy and compress leave the source file where it is, so the list stays as it is and
            // only the documents quick-access size is fetched again.
            case COPY -> getFileActivity().pickFolder(path -> getFileActivity().copyFilesTo((String) path, Collections.singletonList(file), done -> notifyDocuments()));
            // Move, delete and safe box take the file away from its path, so the entry is dropped
            // only once the callback reports success.
            case MOVE -> getFileActivity().pickFolder(path -> getFileActivity().moveFilesTo((String) path, Collections.singletonList(file), done -> removeDocument(item, done)));
            case COMPRESS -> getFileActivity().showCompressDialog(Collections.singletonList(file), done -> notifyDocuments());
            case DELETE -> getFileActivity().showDeleteDialog(Collections.singletonList(file), true, done -> removeDocument(item, done));
            case SAFE_BOX -> getFileActivity().moveToSafeBox(Collections.singletonList(file), done -> removeDocument(item, done));
            // Rename puts a new DetailItem in the same row with the new path and the file name
            // taken from it, keeping the id, MIME type, date and size; the view model's list is
            // not changed.
            case RENAME -> getFileActivity().showRenameFolderDialog(file, path -> adapter.updateItem(position,
                    new DetailItem(item.getId(), FileUtils.getFileName((String) path), (String) path, item.getMimeType(), item.getDate(), item.getSize())));
            case PROPERTIES -> getFileActivity().showFileProperties(file);
            case BOOK_MASK -> getFileActivity().addBookmark(file, done -> { });
            default -> { }
        }
    }

    /**
     * Acts only when done is Boolean true; false leaves the list as it is.
     */
    private void removeDocument(DetailItem item, Object done) {
        if (!(Boolean) done) return;
        fileViewModel.getValue().removeDocument(item);
        notifyDocuments();
    }

    private static void notifyDocuments() {
        // Posts FETCH_QUICK_ACCESS with a one-element list holding the documents category name id.
        ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.DOCUMENTS.getNameRes()));
    }

    @Override
    public void observeViewModel() {
        fileViewModel.getValue().getDocumentLive().observe(this, this::showFiles);
    }

    public final void showFiles(List<DetailItem> files) {
        // The sorted result is copied into a new list before display, so the adapter never holds
        // the list the view model passed back.
        fileViewModel.getValue().sortListDocuments(files, filterType, list -> onFilesLoaded(new ArrayList<>(list)));
    }

    private void onRefresh() {
        // Reloads the full document set whatever this page's type; the LiveData then delivers it
        // to showFiles, which filters it by filterType again. The spinner stops at once, not when
        // loading ends.
        fileViewModel.getValue().loadApkFiles("all document");
        binding.swipeRefresh.setRefreshing(false);
    }

    private Unit onFilesLoaded(List<DetailItem> entries) {
        // An empty result shows the placeholder and hides the list; INVISIBLE keeps the list's
        // layout space.
        binding.emptyImage.setVisibility(entries.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        binding.documentList.setVisibility(entries.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        adapter.replaceAll(new ArrayList<FileEntry>(entries));
        fileViewModel.getValue().hideLoading();
        // Returns null to satisfy the Kotlin Unit return type of the sort callback.
        return null;
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType eventType, Object eventData) {
        switch (eventType) {
            // A new sort order sorts and filters the view model's current list again.
            case SORT_BY_ALL -> showFiles(fileViewModel.getValue().getListDocument());
            // A change to display settings only needs the rows bound again, not new data.
            case NOTIFY_UPDATE_ADVANCE_SETTING -> adapter.notifyDataSetChanged();
        }
    }

    @Override
    public DocumentTabBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DocumentTabBinding.inflate(inflater, container, false);
    }
}
