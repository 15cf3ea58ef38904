/*
 * Shows a browsable list of folders and files on device storage, with a breadcrumb path bar,
 * multi-select actions and per-file options. The view model holds the folder stack and the
 * selected files as observable data. Changes to the stack call loadFiles, which lists and sorts
 * the folder from disk, fills the adapter and publishes the full list back to the view model.
 * Changes to the selection update the adapter and toolbar buttons. initView must run before
 * initData, because initData registers observers on the view model and listeners on the adapters
 * that initView creates. Almost every dialog callback ends by clearing the selection, which
 * through the observer reloads the current folder.
 */
package com.welnetix.fileguanlijh.ui.storage;

import app.adapter.FileListAdapter;
import app.adapter.PathListAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFileActivity;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.SortConfig;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import kotlin.Unit;

import ui.binding.ActivityStorageBinding;

import dialog.SortByDialog;

import event.ActionEvent;

import app.util.FileUtils;

import app.dialog.FileOptionsSheet;

import prefs.PrefUtils;

import app.util.SettingsProvider;

import app.media.FileUtilsKt;
import app.media.MediaStoreQuery;

import app.viewmodel.StorageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class StorageActivity extends BaseFileActivity<ActivityStorageBinding> implements View.OnClickListener {
    /**
     * Shared with the base class's dialogs through the callbacks; holds the path stack, the
     * selection and the last listed files.
     */
    public StorageViewModel viewModel;
    public FileListAdapter fileAdapter;
    public PathListAdapter pathAdapter;
    /**
     * Archive passed in by the launching screen; when present, a decompress dialog opens as soon
     * as the view is built.
     */
    public File unzipFile;
    /**
     * Saved list scroll positions keyed by the view model's state key, so returning to a folder
     * restores where the list was.
     */
    public Bundle scrollStates=new Bundle();
    /**
     * True while taps toggle selection instead of opening items; set on long-press or select-all
     * and reset when the selection becomes empty.
     */
    public boolean selectionMode=false;
    /**
     * The extra keys written here are the same ones initView and initData read, so they must
     * change together.
     */
    public static void start(Context context, String folder, File unzipFile) {
        Intent intent = new Intent(context, StorageActivity.class);
        intent.putExtra("data root folder", folder);
        if (unzipFile != null) {
            intent.putExtra("data unzip", unzipFile);
        }
        context.startActivity(intent);
    }
    public static void start(Context context, String folder) {
        start(context, folder, null);
    }

    @Override
    public ActivityStorageBinding inflateBinding() {
        return ActivityStorageBinding.inflate(LayoutInflater.from(this));
    }
    @Override
    public void onEvent(ActionEvent.ActionEventType eventType, Object obj) {
        switch (eventType) {
            case SORT_BY_ALL: {
                loadFiles(viewModel.getCurrentPath());
                break;
            }

        }
    }


    @Override
    public void initView() {
        // 获取ViewModel实例 (Activity级别)
        viewModel = new ViewModelProvider(this).get(StorageViewModel.class);

        // 初始化列表适配器
        fileAdapter = new FileListAdapter(this, new ArrayList<>(), false);
        binding.folderList.setAdapter(fileAdapter);

        pathAdapter = new PathListAdapter(this, new ArrayList<>());
        binding.folderPathList.setAdapter(pathAdapter);

        // 处理Intent中的数据
        if (getIntent() != null) {
            // Read only here; a null value means a plain browse with no dialog.
            unzipFile = (File) getIntent().getSerializableExtra("data unzip");
            if (unzipFile != null) {
                showDecompressDialog(unzipFile, this::onUnzipDone);
            }
        }
    }

    @Override
    public void onBackPressed() {
        List<File> selectedList = viewModel.getSelectedFiles().getValue();
        if(selectedList!=null&&!selectedList.isEmpty()){
            viewModel.clearSelection();
            return;
        }
        // A folder launched from outside the storage root never equals the root, so back keeps
        // calling navigateBack there and relies on the view model for what happens at the stack
        // bottom.
        if (viewModel.getCurrentPath().equals(MediaStoreQuery.StoragePaths.INSTANCE.getStorageRoot())) {
            super.onBackPressed();
        } else {
            viewModel.navigateBack(true);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close: {
                finish();
                break;
            }
            case R.id.iv_share: {
                List<File> list = viewModel.getSelectedFiles().getValue();
                if (list != null && !list.isEmpty()) {
                    // Sharing is followed by clearing the selection even when nothing was
                    // selected, which also triggers a reload through the observer.
                    FileUtilsKt.shareFiles(list,this);
                }
                viewModel.clearSelection();
                break;
            }
            case R.id.iv_delete: {
                showDeleteDialog(viewModel.getSelectedFiles().getValue(),true,this::onDeleteDone);
                break;
            }
            case R.id.iv_menu:
            case R.id.iv_more: {
                List<File> list = viewModel.getSelectedFiles().getValue();
                PopupMenu popupMenu = new PopupMenu(this, v);
                // An empty selection gets the folder menu, such as creating a folder; a non-empty
                // one gets the batch menu, whose safe-box entry is hidden when
                // FileUtilsKt.isSupported rejects the selection.
                if (list.isEmpty()) {
                    popupMenu.inflate(R.menu.menu_detail_toolbar);
                } else {
                    popupMenu.inflate(R.menu.menu_detail_toolbar_1);
                    if (!FileUtilsKt.isSupported(list)) {
                        popupMenu.getMenu().findItem(R.id.menu_add_safe).setVisible(false);
                    }
                }
                MenuItem item = popupMenu.getMenu().findItem(R.id.menu_select_all);
                if (item != null) {
                    // Compares object identity, not contents: it is true after select-all, because
                    // that posts the very list held as all files.
                    if (viewModel.getSelectedFiles().getValue() == viewModel.getAllFiles().getValue()) {
                        item.setTitle(getString(R.string.unselect_all));
                    } else {
                        item.setTitle(getString(R.string.select_all));
                    }
                }
                showPopupMenu(popupMenu);
            }
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void initData() {
        // Listeners are attached here rather than in initView, after the binding and adapters
        // exist.
        binding.closeButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);

        // 设置LiveData观察者
        viewModel.getPathStack().observe(this, this::updatePathStack);
        // Every selection change, including the clear done after each dialog callback, runs
        // updateFileList.
        viewModel.getSelectedFiles().observe(this, this::updateFileList);

        // 设置适配器点击事件
        pathAdapter.setClickListener(this::reloadIfEmpty);
        fileAdapter.setClickListener(this::onFileClick);
        fileAdapter.setLongClickListener(this::selectFileForAction);
        fileAdapter.setIconClickListener(this::showFileMenu);

        // 处理路径栈构建
        String rootPath = getIntent().getStringExtra("data root folder");
        ArrayList<String> pathStack = new ArrayList<>();

        // Builds the stack from the launch folder up to the storage root. With root R and folder
        // R/DCIM/Camera the list becomes [R/DCIM/Camera, R/DCIM, R]; a folder outside R is pushed
        // alone.
        if (rootPath.contains(MediaStoreQuery.StoragePaths.INSTANCE.getStorageRoot())) {
            // getParent climbs one level per pass; the loop ends only when the path string equals
            // the root exactly.
            while (!MediaStoreQuery.StoragePaths.INSTANCE.getStorageRoot().equals(rootPath)) {
                pathStack.add(rootPath);
                rootPath = new File(rootPath).getParent();
            }
            pathStack.add(MediaStoreQuery.StoragePaths.INSTANCE.getStorageRoot());
        } else {
            pathStack.add(rootPath);
        }

        // 加载初始文件列表
        for (int i = pathStack.size() - 1; i >= 0; i--) {
            viewModel.openFolder(pathStack.get(i));
        }
    }

    // ==============菜单点击===============================================
    @SuppressLint("NonConstantResourceId")
    public final void showPopupMenu(PopupMenu popup) {
        // Each batch case copies the current selection into a fresh list first, so the action
        // keeps the files chosen at tap time even after the selection is cleared later.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_add_folder: {
                    showCreateFolderDialog(new File(viewModel.getCurrentPath()),this::onCreateFolderDone);
                    break;
                }
                case R.id.menu_move: {
                    List<File> list = new ArrayList<>();
                    list.addAll(viewModel.getSelectedFiles().getValue());
                    // The move runs only once a destination folder has been picked; the callback
                    // receives that folder's path.
                    pickFolder(path->batchMove(list, path));
                    break;
                }
                case R.id.menu_copy: {
                    List<File> list = new ArrayList<>();
                    list.addAll(viewModel.getSelectedFiles().getValue());
                    pickFolder(path->batchCopy(list,path));
                    break;
                }
                case R.id.menu_compress: {
                    ArrayList<File> list = new ArrayList<>();
                    list.addAll(viewModel.getSelectedFiles().getValue());
                    showCompressDialog(list,this::onCompressDone);
                    break;
                }
                case R.id.menu_delete: {
                    List<File> list = new ArrayList<>();
                    list.addAll(viewModel.getSelectedFiles().getValue());
                    showDeleteDialog(list,true,this::onBatchDeleteDone);
                    break;
                }
                case R.id.menu_add_safe: {
                    List<File> list = new ArrayList<>();
                    list.addAll(viewModel.getSelectedFiles().getValue());
                    moveToSafeBox(list,this::onSafeBoxDone);
                    break;
                }
                case R.id.menu_select_all: {
                    if (viewModel.getSelectedFiles().getValue() == viewModel.getAllFiles().getValue()) {
                        // postValue delivers on the main thread later, so the observer, and with
                        // it the reload on an empty list, runs after this listener returns.
                        viewModel.getSelectedFiles().postValue(new ArrayList<>());
                        selectionMode = false;
                    } else {
                        // Posting the same list object as all files is what makes the identity
                        // check above succeed on the next menu open.
                        viewModel.getSelectedFiles().postValue(viewModel.getAllFiles().getValue());
                        selectionMode = true;
                    }
                    break;
                }
                case R.id.menu_sort_by: {
                    new SortByDialog().showDialog(getSupportFragmentManager());
                }break;
            }
            // Returning false reports the click as not consumed; every case has already acted by
            // then.
            return false;
        });
        popup.show();
    }


    /**
     * The top of the stack is the folder shown; the whole stack, bottom to top, becomes the
     * breadcrumb list, scrolled to its last entry.
     */
    private void updatePathStack(Stack<String> paths) {
        if (!paths.empty()) {
            loadFiles(paths.peek());
            ArrayList<String> pathStack = new ArrayList<>(paths);
            pathAdapter.clear();
            pathAdapter.addAll(pathStack);
            binding.folderPathList.scrollToPosition(pathStack.size() - 1);
        }
    }

    /**
     * Observer of the selection; it does not reload the list when items are selected, only
     * repaints the adapter in chosen cases.
     */
    private void updateFileList(List<File> selectedFiles) {
        fileAdapter.setSelectedFiles(selectedFiles);
        //清空选择
        if (selectedFiles.isEmpty()) {
            selectionMode = false;
            loadFiles(viewModel.getCurrentPath());
        } else {
            //仅刷新一个或自动全选和全不选时刷新
            if (selectedFiles.size() == 1||selectedFiles.size()==fileAdapter.items.size()) {
                fileAdapter.notifyDataSetChanged();
            }
        }
        // Both buttons are hidden first and shown again only for a non-empty selection; the more
        // button also needs FileUtilsKt.isSupported to accept it.
        binding.deleteButton.setVisibility(View.GONE);
        binding.moreButton.setVisibility(View.GONE);
        if (!selectedFiles.isEmpty()) {
            binding.deleteButton.setVisibility(View.VISIBLE);
            if (FileUtilsKt.isSupported(selectedFiles)) {
                binding.moreButton.setVisibility(View.VISIBLE);
            } else {
                binding.moreButton.setVisibility(View.GONE);
            }
        }
    }
    private Unit reloadIfEmpty(String path) {
        List<File> list = viewModel.getSelectedFiles().getValue();
        // Breadcrumb taps are ignored while files are selected, so the selection is not carried
        // into another folder.
        if (list == null || list.isEmpty()) {
            viewModel.goBackTo(path);
        }
        return null;
    }

    private void refreshIfConfirmed(Boolean confirmed) {
        // Boolean.unboxing: a null result from the caller would throw here.
        if (confirmed) {
            viewModel.clearSelection();
        }
    }

    private Unit onFileClick(File file) {
        // In selection mode a tap toggles the file; otherwise a folder is entered and a file is
        // opened.
        if (selectionMode) {
            viewModel.toggleSelection(file);
        } else {
            if (file.isDirectory()) {
                // The scroll position is stored under the state key read before openFolder runs,
                // so it belongs to the folder being left.
                Parcelable state=Objects.requireNonNull(binding.folderList.getLayoutManager()).onSaveInstanceState();
                scrollStates.putParcelable(viewModel.getStateKey(),state);
                viewModel.openFolder(file.getPath());
            } else {
                openFileWithCallback(file, this::refreshIfConfirmed);
            }
        }
        return null;
    }

    private Unit selectFileForAction(File file) {
        selectFile(file);
        return null;
    }

    private Unit showFileMenu(File file,View view) {
        showActionDialog(file);
        return null;
    }

    public final void loadFiles(String root) {
        // The adapter is cleared before listing, so an unreadable folder shows the empty icon with
        // no leftover items.
        fileAdapter.clear();
        // listFiles returns null when the path is not a readable directory; in that case the title
        // and the all-files list are left unchanged.
        File[] files = new File(root).listFiles();
        if (files == null) {
            binding.emptyFolderIcon.setVisibility(View.VISIBLE);
        } else {
            ArrayList<File> list = new ArrayList<>();
            // Read on every load, so toggling the hidden-files setting takes effect on the next
            // reload.
            boolean showHiddenFile = PrefUtils.getBoolean("show hidden file",
                    false);
            for (File file : files) {
                if (showHiddenFile) {
                    list.add(file);
                } else if (!file.isHidden()) {
                    list.add(file);
                }
            }
            // Each field has an ascending and a descending comparator; for TYPE the key is the
            // extension text from FileUtils.getExtension, compared as strings.
            SortConfig sortConfig = SettingsProvider.getSortConfig();
            switch (sortConfig.getField()) {
                case NAME: {
                    if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
                        // Sort by name ascending
                        Collections.sort(list, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                // String.compareTo is case-sensitive, so with ascending order
                                // "Zoo" sorts before "apple".
                                return f1.getName().compareTo(f2.getName());
                            }
                        });
                    } else {
                        // Sort by name descending
                        Collections.sort(list, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                return f2.getName().compareTo(f1.getName());
                            }
                        });
                    }
                    break;
                }
                case SIZE: {
                    if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
                        // Sort by size, smallest first
                        Collections.sort(list, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                // File.length is 0 for a missing file and platform-dependent for
                                // folders, so folders sit among files by that value.
                                return Long.compare(f1.length(), f2.length());
                            }
                        });
                    } else {
                        // Sort by size, largest first
                        Collections.sort(list, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                return Long.compare(f2.length(), f1.length());
                            }
                        });
                    }
                    break;
                }
                case TYPE: {
                    if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
                        // Sort by type ascending
                        Collections.sort(list, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                return FileUtils.getExtension(f1.getPath()).compareTo(FileUtils.getExtension(f2.getPath()));
                            }
                        });
                    } else {
                        // Sort by type descending
                        Collections.sort(list, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                return FileUtils.getExtension(f2.getPath()).compareTo(FileUtils.getExtension(f1.getPath()));
                            }
                        });
                    }
                    break;
                }
                case LAST_MODIFIED: {
                    if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
                        // Sort by last modified date, oldest first
                        Collections.sort(list, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                return Long.compare(f1.lastModified(), f2.lastModified());
                            }
                        });
                    } else {
                        // Sort by last modified date, newest first
                        Collections.sort(list, new Comparator<File>() {
                            @Override
                            public int compare(File f1, File f2) {
                                return Long.compare(f2.lastModified(), f1.lastModified());
                            }
                        });
                    }
                    break;
                }
            }

            fileAdapter.addAll(list);
            // A copy is posted so later changes to the adapter's list do not change the published
            // all-files list.
            viewModel.getAllFiles().postValue(new ArrayList<>(list));
            // A folder with no saved entry yields null, which the layout manager is given as its
            // state.
            Parcelable state=scrollStates.getParcelable(viewModel.getStateKey());
            Objects.requireNonNull(binding.folderList.getLayoutManager()).onRestoreInstanceState(state);
            // The storage root is titled with the localized internal storage string; any other
            // folder shows its own name.
            String title = viewModel.getCurrentPath().equals(MediaStoreQuery.StoragePaths.INSTANCE.getStorageRoot()) ?
                    getString(R.string.internal_storage) : FileUtils.getFileName(viewModel.getCurrentPath());
            binding.title.setText(title);
            // Based on the filtered list, so a folder holding only hidden files shows the empty
            // icon when hidden files are off.
            binding.emptyFolderIcon.setVisibility(fileAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void onUnzipDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void onBatchMoveDone(Boolean success) {
        viewModel.clearSelection();
    }
    private void batchMove(List<File> files, String targetFolder) {
        moveFilesTo(targetFolder, files, this::onBatchMoveDone);
    }

    private void onBatchCopyDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void batchCopy(List<File> files, String destination) {
        copyFilesTo(destination, files, this::onBatchCopyDone);
    }

    private void onBatchDeleteDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void onSafeBoxDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void onCompressDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void onCreateFolderDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void onDeleteDone(Boolean success) {
        viewModel.clearSelection();
    }

    /**
     * Unlike the other callbacks, the selection is cleared only when opening reports success.
     */
    private void onOpenWithDone(Boolean success) {
        if (success) {
            viewModel.clearSelection();
        }
    }

    private void onMoveSingleDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void moveFile(File file, String targetFolder) {
        moveFilesTo(targetFolder, Collections.singletonList(file),
                this::onMoveSingleDone);
    }

    private void onCopySingleDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void copyFile(File file, String destination) {
        copyFilesTo(destination, Collections.singletonList(file), this::onCopySingleDone);
    }

    private void onRenameSingleDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void onCompressSingleDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void onDecompressDone(Boolean success) {
        viewModel.clearSelection();
    }

    /**
     * Callback for bookmarking, which needs no selection change or reload afterwards.
     */
    public static void noOp(Boolean success) {
        // Empty
    }

    private void onSingleDeleteDone(Boolean success) {
        viewModel.clearSelection();
    }

    private void onSingleSafeBoxDone(Boolean success) {
        viewModel.clearSelection();
    }

    /**
     * Only the first long-press starts selection mode and selects that file; later long-presses do
     * nothing because taps then toggle instead.
     */
    public final void selectFile(File file) {
        if (!selectionMode) {
            selectionMode = true;
            viewModel.toggleSelection(file);
        }
    }

    public final void showActionDialog(final File file) {
        // The sheet reports the chosen action back with the same file captured in the lambda.
        FileOptionsSheet.newInstance(file, action -> onFileAction(file, action))
                .showDialog(getSupportFragmentManager());
    }

    private void onFileAction(File file, CategoryHelper.FileAction action) {
        switch (action) {
            case OPEN_WITH: {
                if (file.isFile()) {
                    openFileWithCallback(file, this::onOpenWithDone);
                }
                break;
            }
            case MOVE: {
                // The file is selected first so it is marked while the folder picker is open; the
                // move callback clears it again.
                selectFile(file);
                pickFolder(path -> moveFile(file, path));
                break;
            }
            case COPY: {
                selectFile(file);
                pickFolder(path -> copyFile(file, path));
                break;
            }
            case RENAME: {
                showRenameFileDialog(file, this::onRenameSingleDone);
                break;
            }
            case SHARE: {
                if (file != null) {
                    FileUtilsKt.shareFile(file, this);
                }
                break;
            }
            case COMPRESS: {
                showCompressDialog(Collections.singletonList(file), this::onCompressSingleDone);
                break;
            }
            case DECOMPRESS: {
                showDecompressDialog(file, this::onDecompressDone);
                break;
            }
            case BOOK_MASK: {
                // Bookmarking leaves the selection and list as they are.
                addBookmark(file, StorageActivity::noOp);
                break;
            }
            case DELETE: {
                // The delete dialog gets a fresh single-item list, so the earlier selectFile call
                // affects only the display and selection mode.
                selectFile(file);
                showDeleteDialog(Collections.singletonList(file), true, this::onSingleDeleteDone);
                break;
            }
            case SAFE_BOX: {
                moveToSafeBox(Collections.singletonList(file), this::onSingleSafeBoxDone);
                break;
            }
            case PROPERTIES: {
                if (file != null) {
                    showFileProperties(file);
                }
                break;
            }
        }
    }

}
