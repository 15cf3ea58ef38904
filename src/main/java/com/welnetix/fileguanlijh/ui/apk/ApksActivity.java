/*
 * Shows the APK items from ApksViewModel in a list, with an empty image when there are none,
 * action-bar search and pull-to-refresh reload. Tapping an item starts its install. The item's
 * check action opens a menu sheet, and the chosen action goes to base-activity helpers for
 * compress, bookmark, move, copy, delete, safe box, rename, properties, share and open. Move,
 * delete and safe box remove the row only when their result flag is true. Delete, safe box and
 * copy post an ActionEvent naming the APK category, and an incoming advance-setting event redraws
 * the whole adapter.
 */
package com.welnetix.fileguanlijh.ui.apk;

import android.view.LayoutInflater;
import android.view.View;

import app.adapter3.FileAdapter;

import app.ui.base.BaseActivity;

import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileCategory;
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileAction;

import ui.binding.ActivityApkBinding;

import app.dialog.ChooserDialog;
import app.dialog.ItemMenuSheet;

import event.ActionEvent;
import event.ActionEvent.ActionEventType;

import app.model.ApkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.manager.AppManager;

import app.media.FileUtilsKt;

import app.util.FileUtils;

public class ApksActivity extends BaseActivity<ActivityApkBinding, ApksViewModel> {
    public FileAdapter adapter;
    @Override
    public void onEvent(ActionEventType type, Object value) {
        // Only this event type redraws the list; every other type is ignored.
        if (type == ActionEventType.NOTIFY_UPDATE_ADVANCE_SETTING) {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public ActivityApkBinding inflateBinding() {
        return ActivityApkBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public Class<ApksViewModel> getViewModelClass() {
        return ApksViewModel.class;
    }

    @Override
    public void observeViewModel() {
        viewModel.loading.observe(this, this::showHideLoading);
        // Starting the load before observing files still delivers the result, because LiveData
        // hands its latest value to an observer as soon as it starts observing.
        viewModel.loadFiles();
        viewModel.files.observe(this, this::updateList);
    }

    @Override
    public void initListeners() {
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearch(String key) {
                viewModel.searchFiles(key);
            }

            @Override
            public void onMenuClick(View anchor) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });
    }


    private void updateList(List<ApkItem> list) {
        // INVISIBLE rather than GONE keeps the list's layout space; the adapter is refilled even
        // with an empty list, so stale rows disappear.
        if (list.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.apkList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.INVISIBLE);
            binding.apkList.setVisibility(View.VISIBLE);
        }
        adapter.replaceAll(list);
    }

    @Override
    public void initView() {
        super.initView();
        binding.swipeRefresh.setOnRefreshListener(this::reloadData);
        adapter = new FileAdapter(new ArrayList<>(), this);
        adapter.setOnItemClickListener(new FileAdapter.FileAdapterListener() {
            @Override
            public void onItemClick(ApkItem item) {
                AppManager.installApk(ApksActivity.this, item.getPath());
            }

            @Override
            public void onItemCheck(ApkItem item, int position) {
                File file = new File(item.getPath());
                // The position is captured when the sheet opens, and the action callbacks later
                // use it to index the list shown at that moment.
                ItemMenuSheet.newInstance(item, (action) ->
                        dispatchAction(item, file, position, action)).showDialog(getSupportFragmentManager());
            }
            private void moveFile(File file, int position, String targetPath) {
                // After a move the row is removed from the shown list only when the result flag
                // says it succeeded.
                moveFilesTo(targetPath, Collections.singletonList(file),  (success) -> removeAt(position, success));
            }
            private void removeAt(int position, Boolean success) {
                if (!success) return;
                removeItem(position);
            }

            private void deleteItem(int position, Boolean success) {
                if (!success) return;
                removeItem(position);
                ActionEvent.post(Collections.singletonList(FileCategory.APK.getNameRes()));
            }
            private void copyFile(File file, String targetPath) {
                copyFilesTo(targetPath, Collections.singletonList(file), (success) -> notifyChanged(success));
            }
            // The copy result flag is ignored: the APK category update is posted whether or not
            // the copy succeeded.
            public static void notifyChanged(Boolean success) {
                ActionEvent.post(Collections.singletonList(FileCategory.APK.getNameRes()));
            }
            private void secureItem(int position, Boolean success) {
                if (!success) return;
                removeItem(position);
                ActionEvent.post(Collections.singletonList(FileCategory.APK.getNameRes()));
            }
            private void renameItem(int position, String newName) {
                // newName is used as the full new path: the shown name is derived from it with
                // getFileName, the path is replaced by it, and only that row is redrawn.
                adapter.getList().get(position).setName(FileUtils.getFileName(newName));
                adapter.getList().get(position).setPath(newName);
                adapter.notifyItemChanged(position);
            }
            public static void onBookmarkResult(Boolean success) {

            }

            public static void onCompressResult(Boolean success) {

            }
            private void dispatchAction(ApkItem item, File file, int position, FileAction action) {
                // Each case hands the single file to a dialog or helper; the callbacks that follow
                // reuse the row position captured when the sheet opened.
                switch (action) {
                    case COMPRESS -> showCompressDialog(Collections.singletonList(file), success -> onCompressResult(success));
                    case BOOK_MASK -> addBookmark(file, success -> onBookmarkResult(success));
                    case MOVE -> pickFolder(name ->
                            moveFile(file, position, name));
                    case COPY -> pickFolder(targetPath ->
                            copyFile(file, targetPath));
                    case DELETE -> showDeleteDialog(Collections.singletonList(file), true, success ->
                            deleteItem(position, success));
                    case SAFE_BOX -> moveToSafeBox(Collections.singletonList(file), success ->
                            secureItem(position, success));
                    case RENAME -> showRenameFolderDialog(file, newName ->
                            renameItem(position, newName));
                    case PROPERTIES -> showFileProperties(file);
                    case SHARE -> FileUtilsKt.shareFile(file, ApksActivity.this);
                    case OPEN_WITH -> openFile(new File(item.getPath()));
                }
            }
        });
        binding.apkList.setAdapter(adapter);
    }

    private void reloadData() {
        // The refresh spinner stops at once while loadFiles runs in the background; the view
        // model's own loading state covers the rest.
        viewModel.loadFiles();
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Position indexes the shown, possibly filtered, list: that row's item is removed from it and
     * from the view model's master list, and the shown list is republished, so a search filter
     * stays in place.
     */
    public final void removeItem(int position) {
        List<ApkItem> shown = new ArrayList<>(adapter.getList());
        // fileList.remove gets the item object, not the index, because positions in the filtered
        // list differ from those in the master list.
        viewModel.fileList.remove(shown.remove(position));
        viewModel.files.setValue(shown);
    }
}
