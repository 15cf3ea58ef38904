/*
 * An activity that lets the user browse external storage and pick files, handing the chosen paths
 * back in a result Intent under "list file select". FileManagerViewModel holds the current path,
 * the file list and a selection-mode flag as observable values. Setting the path triggers
 * loadFiles, new files go to the adapter, and the flag swaps the toolbars. The selectedPaths list
 * is the same instance the adapter reads, so each edit is followed by a notify or refresh call.
 * The intent action chooses the behaviour: "multi choose", "open file", or otherwise a single pick
 * that returns at once.
 */
package com.cloud.filecloudmanager.activity.fileManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import data.FileItem;
import data.FileManagerViewModel;

import layout.LinearToolbarBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prefs.PrefUtils;

import com.welnetix.fileguanlijh.R;

public class FileManagerActivity extends BaseActivity<LinearToolbarBinding> {

    public ActionMenuItemView selectAllItem;
    public FileListAdapter adapter;
    public FileManagerViewModel viewModel;
    public String currentTitle;
    /**
     * Only written by updateSelectAllIcon, so it always matches the icon shown.
     */
    public boolean allSelected;
    public boolean isMultiChoose;
    public boolean isOpenFileMode;
    /**
     * Shared with the adapter by reference; clearing or refilling it here changes what rows show
     * on their next bind.
     */
    public List<String> selectedPaths = new ArrayList<>();

    @Override
    public LinearToolbarBinding viewBinding() {
        return LinearToolbarBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
        adapter = new FileListAdapter(new ArrayList<>(), selectedPaths, new FileListAdapter.OnFileItemListener() {
            @Override
            public void onItemClick(FileItem item, int position) {
                // Outside selection mode, a directory click navigates. Setting the path makes the
                // observer load the new listing, and the selection is dropped first so no badges
                // carry over.
                if (item.isDirectory && !viewModel.getSelectionMode().getValue()) { //xử lý trong TH file là folder và mod chọn nhiều đang tắt
                    selectedPaths.clear();
                    viewModel.setCurrentPath(item.path);
                    // A folder named "0" is titled with the internal storage label instead of its
                    // name.
                    currentTitle = "0".equals(item.name) ? getString(R.string.internal_storage) : item.name;
                    setToolbarTitle(currentTitle);
                } else {
                    if (item.isParent || item.isDirectory) return; //nếu là ..., hoặc là folder thì return lun, ko phải xử lý dòng dưới

                    // Toggles the clicked file's path: it is removed if already present, otherwise
                    // added.
                    if (!selectedPaths.isEmpty()) {
                        boolean isSelected = false;
                        for (String selectedPath : selectedPaths) {
                            if (selectedPath.equals(item.path)) {
                                isSelected = true;
                                break;
                            }
                        }
                        if (isSelected) {
                            selectedPaths.remove(item.path);
                        } else {
                            selectedPaths.add(item.path);
                        }
                    }
                    else selectedPaths.add(item.path);

                    // In "open file" mode, the file is opened if it exists and the activity stays
                    // open. In plain single mode, a one-element list is returned and the activity
                    // finishes. Either way the selection is cleared afterwards.
                    if (!isMultiChoose) { //đang ở mod chọn 1
                        if (isOpenFileMode) {
                            File fileOpen = new File(item.path);
                            if (fileOpen.exists()) {
                                app.media.FileUtilsKt.openFile(fileOpen, FileManagerActivity.this);
                            }
                        } else {
                            ArrayList<String> listFileSelect = new ArrayList<>();
                            listFileSelect.add(item.path);

                            Intent intent = new Intent();
                            intent.putExtra("list file select", listFileSelect);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        selectedPaths.clear();
                    } else { //dang ở mod chọn nhiều
                        // The title shows picked versus selectable, for example "2/5". Deselecting
                        // the last file sets the mode to false, which through the observer clears
                        // everything. The select-all icon turns on only when the two counts are
                        // equal.
                        binding.secondaryToolbar.setTitle(selectedPaths.size() + "/" + adapter.getSelectableCount());
                        viewModel.setSelectionMode(!selectedPaths.isEmpty());
                        if (selectedPaths.size() == adapter.getSelectableCount()) {
                            updateSelectAllIcon(true);
                        } else {
                            updateSelectAllIcon(false);
                        }
                        // Only the clicked row is rebound to show or hide its badge.
                        adapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onItemLongClick(FileItem item, int position) {
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Set after the adapter exists, because the files observer registered in initView calls
        // adapter.addAll as soon as a listing arrives.
        viewModel.setCurrentPath(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public void initListener() {
        // selectAllItem is looked up in initView, so this must run after it.
        selectAllItem.setOnClickListener(this::onSelectAllClick);
        binding.button.setOnClickListener(this::onConfirmClick); //dấu tích để update giá trị trả về và đóng activity
        binding.secondaryToolbar.setNavigationOnClickListener(this::onCancelSelectClick); //icon huỷ toolbar thứ 2
        binding.toolbar.setNavigationOnClickListener(this::onBackClick); //icon quay lại toolbar thứ 1
    }

    @Override
    public void initView() {

        // The action is matched exactly; any other action leaves both flags false, which means
        // single-pick mode.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getAction())) {
            isMultiChoose = getIntent().getAction().equals("multi choose");
            isOpenFileMode = getIntent().getAction().equals("open file");
        }
        setSupportActionBar(binding.toolbar); //set toolbar 1 làm thanh actionbar để hiển thị menu đi kèm

        viewModel = new ViewModelProvider(this).get(FileManagerViewModel.class);

        // Path changes feed loadFiles, and the resulting files are handed to the adapter by
        // addFiles.
        viewModel.getCurrentPath().observe(this, this::loadDirectory);

        //danh sách các folder và file
        viewModel.getFiles().observe(this, this::addFiles);

        //check để hiển thị thanh toolbar
        viewModel.getSelectionMode().observe(this, this::setSelectionMode);

        //setup cho toolbar 2
        binding.secondaryToolbar.inflateMenu(R.menu.menu_select);
        setToolbarTitle(getResources().getString(R.string.internal_storage));
        selectAllItem = binding.secondaryToolbar.findViewById(R.id.action_select_all);

        // initData needs viewModel, the observers and selectAllItem to exist first.
        initData();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onCancelSelectClick(View v) {
        viewModel.setSelectionMode(false);
    }

    /**
     * Each selected path is expanded through collectFilePaths and the results are concatenated.
     * With nothing selected, it only shows a toast and stays open.
     */
    private void onConfirmClick(View v) {
        if (selectedPaths.isEmpty()) {
            toast(getString(R.string.no_file_selected));
        } else {
            ArrayList<String> listFileSelect = new ArrayList<>();
            for (String selectedPath : selectedPaths) {
                listFileSelect.addAll(FileManagerViewModel.collectFilePaths(selectedPath));
            }

            Intent intent = new Intent();
            intent.putExtra("list file select", listFileSelect);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Select-all adds only file rows, skipping "..." and directories. Either branch then updates
     * the count title and rebinds every row except "...".
     */
    private void onSelectAllClick(View v) {
        if (!allSelected) {
            selectedPaths.clear();
            for (FileItem item : adapter.getItems()) {
                if (item.isParent || item.isDirectory) continue;
                selectedPaths.add(item.path);
            }
            updateSelectAllIcon(true);
        } else {
            selectedPaths.clear();
            updateSelectAllIcon(false);
        }
        binding.secondaryToolbar.setTitle(selectedPaths.size() + "/" + adapter.getSelectableCount()); //update đa chọn file
        adapter.refreshItems();
    }

    @SuppressLint("RestrictedApi")
    public final void updateSelectAllIcon(boolean selectAll) {
        allSelected = selectAll;
        // selectAllItem is an ActionMenuItemView; setIcon on it is restricted API, hence the
        // suppression.
        selectAllItem.setIcon(getResources().getDrawable(selectAll ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off));
    }

    private void loadDirectory(String path) {
        viewModel.loadFiles(path);
    }

    private void addFiles(List<FileItem> files) {
        adapter.addAll(files);
    }

    /**
     * Null or empty titles are ignored, so the previous title stays.
     */
    public final void setToolbarTitle(String title) {
        if (!TextUtils.isEmpty(title)) binding.toolbar.setTitle(title);
    }

    /**
     * Turning the mode on swaps to the secondary toolbar over 300 ms and shows the confirm button.
     * Turning it off also clears the selection, resets the icon and rebinds rows, so cancel, back
     * and deselecting the last file all end up here.
     */
    private void setSelectionMode(Boolean isSelectionMode) {
        if (isSelectionMode) {
            animation.ViewAnimations.hide(true, binding.toolbar, 300L);
            animation.ViewAnimations.show(true, binding.secondaryToolbar, 300L);
            binding.button.setVisibility(View.VISIBLE);
        } else {
            animation.ViewAnimations.show(true, binding.toolbar, 300L);
            animation.ViewAnimations.hide(true, binding.secondaryToolbar, 300L);
            binding.button.setVisibility(View.GONE);
        }
        if (!isSelectionMode) {
            selectedPaths.clear();
            updateSelectAllIcon(false);
            adapter.refreshItems();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode. Otherwise, if the listing starts with a "..." row, it
        // moves to that row's path. Only if neither applies does the default back behaviour run.
        List<FileItem> items = viewModel.getFiles().getValue();
        boolean handled = false;

        if (viewModel.getSelectionMode().getValue()) {
            viewModel.setSelectionMode(false);
            handled = true;
        } else if (items != null && items.size() != 0) {
            FileItem item = items.get(0);
            if (item.isParent) {
                viewModel.setCurrentPath(item.path);
                // Uses the same "0" naming rule as the folder click handler.
                currentTitle = "0".equals(item.name) ? getString(R.string.internal_storage) : item.name;
                setToolbarTitle(currentTitle);
                handled = true;
            }
        }

        if (!handled) super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_manager, menu);
        // The menu title offers the opposite of the stored preference. For example, false shows
        // the "show hidden files" label.
        boolean isShowHiddenFiles = PrefUtils.getBoolean("is show file hidden", false);
        menu.findItem(R.id.menu_show_hidden).setTitle(getString(isShowHiddenFiles ? R.string.hide_hidden_files : R.string.show_hidden_files));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_show_hidden) {
            // Flips the stored flag, relabels the item for the new state and reloads the current
            // path so the listing reflects it.
            boolean isShowHiddenFiles = PrefUtils.getBoolean("is show file hidden", false);
            item.setTitle(getString(isShowHiddenFiles ? R.string.show_hidden_files : R.string.hide_hidden_files));
            PrefUtils.putBoolean("is show file hidden", !isShowHiddenFiles);
            viewModel.loadFiles(viewModel.getCurrentPath().getValue()); //update lại giao diện khi click item trên menu
            return true;
        } else if (itemId == R.id.menu_home) {
            // Returns to the external storage root. There is no early return, so super handles the
            // item afterwards.
            viewModel.setCurrentPath(Environment.getExternalStorageDirectory().getAbsolutePath());
            setToolbarTitle(getString(R.string.internal_storage));
        }
        return super.onOptionsItemSelected(item);
    }
}
