/*
 * Lets the user browse folders from the storage root and return the folder they settle on as the
 * activity result. The view model owns the folder path stack, and observing it drives
 * updatePathStack, which loads the top folder and rebuilds the breadcrumb row. Before opening a
 * subfolder, onFolderClicked saves the list's scroll state under the view model's state key, and
 * loadFolder restores the state stored under whatever key is current. initData uses the adapters
 * and view model that initView creates, so it depends on initView having run first.
 */
package com.welnetix.fileguanlijh.ui.selectFolder;

import app.adapter.FileListAdapter;
import app.adapter.PathListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseFileActivity;

import com.welnetix.fileguanlijh.R;

import app.viewmodel.StorageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import app.util.FileUtils;

import kotlin.Unit;

import ui.binding.SelectFolderBinding;

import prefs.PrefUtils;

import app.media.MediaStoreQuery.StoragePaths;

/**
 * Back and breadcrumb taps give way to an active selection: they clear or ignore it before any
 * navigation happens.
 */
public class SelectFolderActivity extends BaseFileActivity<SelectFolderBinding> implements View.OnClickListener {

    public FileListAdapter folderAdapter;
    /**
     * Scroll states of folders that were left, keyed by the view model's state key; this bundle
     * lives only as long as the activity instance.
     */
    public Bundle scrollStates = new Bundle();
    public PathListAdapter pathAdapter;
    public StorageViewModel viewModel;

    /**
     * Stack iteration runs from bottom to top, so the breadcrumb lists the root first and the
     * current folder last. For example, a stack of [root, root/DCIM] loads root/DCIM, shows two
     * crumbs and scrolls to position 1. An empty stack changes nothing.
     */
    private void updatePathStack(java.util.Stack<String> pathStack) {
        if (!pathStack.empty()) {
            loadFolder(pathStack.peek());
            ArrayList<String> pathList = new ArrayList<>(pathStack);
            pathAdapter.clear();
            pathAdapter.addAll(pathList);
            binding.folderPathList.scrollToPosition(pathList.size() - 1);
        }
    }

    /**
     * A breadcrumb jump happens only while nothing is selected. The null return satisfies the
     * Kotlin Unit callback type.
     */
    private Unit onPathClicked(String path) {
        List<File> folderList = viewModel.getSelectedFiles().getValue();
        if (folderList == null || folderList.isEmpty()) {
            viewModel.goBackTo(path);
        }
        return null;
    }

    private Unit onFolderClicked(File file) {
        // Remember the scroll position of the current folder before leaving it
        RecyclerView.LayoutManager layoutManager = binding.folderList.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        Parcelable state = layoutManager.onSaveInstanceState();
        // The key is read before openFolder moves on, so the state is filed under the folder being
        // left.
        scrollStates.putParcelable(viewModel.getStateKey(), state);
        viewModel.openFolder(file.getPath());
        return null;
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(StorageViewModel.class);
        folderAdapter = new FileListAdapter(this, new ArrayList<>(), false);
        binding.folderList.setAdapter(folderAdapter);
        pathAdapter = new PathListAdapter(this, new ArrayList<>());
        binding.folderPathList.setAdapter(pathAdapter);
        // The path stack observer attached in initData then loads this root into the list.
        viewModel.openFolder(StoragePaths.INSTANCE.getStorageRoot());
    }

    /**
     * Back presses are handled in three steps: the first one clears any selection, a press at the
     * storage root leaves the activity, and a press anywhere else moves up one level.
     */
    @Override
    public void onBackPressed() {
        List<File> folderData = viewModel.getSelectedFiles().getValue();
        if (folderData != null && !folderData.isEmpty()) {
            viewModel.clearSelection();
            return;
        }
        if (viewModel.getCurrentPath().equals(StoragePaths.INSTANCE.getStorageRoot())) {
            super.onBackPressed();
        } else {
            viewModel.navigateBack(true);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The close icon acts like back. Move-here returns RESULT_OK with the current path under
        // "data result". Other view ids are ignored.
        if (viewId != R.id.iv_close) {
            if (viewId == R.id.tv_move_here) {
                setResult(RESULT_OK, new Intent().putExtra("data result", viewModel.getCurrentPath()));
                finish();
            }
        } else onBackPressed();
    }

    @Override
    public void initData() {
        binding.closeIcon.setOnClickListener(this);
        binding.moveHereText.setOnClickListener(this);
        viewModel.getPathStack().observe(this, this::updatePathStack);
        pathAdapter.setClickListener(this::onPathClicked);
        folderAdapter.setClickListener(this::onFolderClicked);
    }

    @Override
    public SelectFolderBinding inflateBinding() {
        return SelectFolderBinding.inflate(LayoutInflater.from(this));
    }

    public final void loadFolder(String path) {
        folderAdapter.clear();
        File rootDir = new File(path);
        // listFiles returns null when the path is not a listable directory.
        File[] files = rootDir.listFiles();

        if (files == null) {
            // In that case the list stays cleared, and the title and scroll state are left as they
            // were.
            binding.emptyFolderIcon.setVisibility(View.VISIBLE);
            return;
        }

        List<File> fileList = new ArrayList<>();
        // This is the same preference key that the general settings switch writes.
        boolean hiddenState = PrefUtils.getBoolean("show hidden file", false);

        for (File file : files) {
            if (hiddenState) fileList.add(file);
            else {
                if (!file.isHidden()) fileList.add(file);
            }
        }

        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Plain String order is case-sensitive, so "Zeta" sorts before "alpha".
                return file1.getName().compareTo(file2.getName());
            }
        });

        folderAdapter.addAll(fileList);
        ArrayList<File> folderList = new ArrayList<>(fileList);
        // The view model receives its own copy, separate from the list held by the adapter.
        viewModel.getAllFiles().postValue(folderList);

        Parcelable state = scrollStates.getParcelable(viewModel.getStateKey());
        RecyclerView.LayoutManager layoutManager = binding.folderList.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // If this folder has no saved state, the restore is handed null.
        layoutManager.onRestoreInstanceState(state);

        // The storage root shows the internal storage label, and any other folder shows its last
        // name component.
        String pathText = viewModel.getCurrentPath().equals(StoragePaths.INSTANCE.getStorageRoot()) ? getString(R.string.internal_storage) : FileUtils.getFileName(viewModel.getCurrentPath());
        binding.titleText.setText(pathText);
        // The empty icon reflects what is left after hidden entries are filtered out.
        binding.emptyFolderIcon.setVisibility(folderAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
