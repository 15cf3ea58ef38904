/*
 * Shows the contents of one special folder, either the trash or the safe box, chosen by the path
 * passed to start. The selection lives in the view model's selected-files LiveData, and
 * onListChanged reacts to every change of it. In the code here, loadFiles is called only when that
 * selection is seen as empty; it reads the folder from disk and fills both the adapter and the
 * view model's all-files list. The action-bar menu and the per-file options sheet lead to restore,
 * delete, rename and properties, and most of their callbacks clear the selection afterwards.
 */
package com.welnetix.fileguanlijh.ui.trash;

import app.adapter.FileListAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFileActivity;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.SpecialFileBinding;

import ui.dialog.RequestDialog;

import app.media.MediaStoreQuery.StoragePaths;

import kotlin.Unit;

import app.dialog.FileOptionsSheet;

import app.viewmodel.StorageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SpecialActivity extends BaseFileActivity<SpecialFileBinding> {

    public FileListAdapter adapter;
    public StorageViewModel viewModel;
    /**
     * When true, a plain click toggles a file's selection instead of opening it. A long press or
     * select-all sets it, and it is cleared when the selection becomes empty or on unselect-all.
     */
    public boolean selectionMode = false;

    @Override
    public SpecialFileBinding inflateBinding() {
        return SpecialFileBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * The path is the only input that decides the mode. It must equal the trash or safe-box
     * directory string exactly for a title and observer to be set, though any path is still used
     * as the root folder.
     */
    public static void start(Context context, String dataRootFolder) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("data root folder", dataRootFolder);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        String dataRootFolder = getIntent().getStringExtra("data root folder");
        StoragePaths storagePaths = StoragePaths.INSTANCE;
        // Plain String.equals is used here, so a path that differs only by a trailing separator
        // matches neither branch.
        if (storagePaths.getTrashDirectory(this).equals(dataRootFolder)) {
            binding.actionBar.setTitleActionBar(getString(R.string.trash));
            fileViewModel.getValue().getLiveDataTrash().observe(this, SpecialActivity::onTrashListChanged);
        } else if (storagePaths.getSafeBoxDirectory(this).equals(dataRootFolder)) {
            binding.actionBar.setTitleActionBar(getString(R.string.safe_box));
            fileViewModel.getValue().getLiveDataSafeBox().observe(this, SpecialActivity::onSafeBoxListChanged);
        }
        viewModel = new ViewModelProvider(this).get(StorageViewModel.class);
        // The adapter starts empty and is filled only by loadFiles.
        adapter = new FileListAdapter(this, new ArrayList<>(), false);
        binding.folderList.setAdapter(adapter);
        // The root folder is kept in the view model so that onListChanged can list it again each
        // time the selection empties.
        viewModel.setRootFolder(dataRootFolder);
    }

    @Override
    public void onBackPressed() {
        List<File> files = viewModel.getSelectedFiles().getValue();
        // With a non-empty selection, back only clears the selection and the screen stays open; a
        // second back then leaves it.
        if (files != null && !files.isEmpty()) {
            viewModel.clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onSearch(String query) {
            }

            @Override
            public void onMenuClick(View view) {
                List<File> files = viewModel.getSelectedFiles().getValue();
                PopupMenu menu = new PopupMenu(SpecialActivity.this, view);
                menu.inflate(R.menu.menu_trash);
                // Delete and restore act on the selection, so both entries are hidden while
                // nothing is selected.
                if (files.isEmpty()) {
                    menu.getMenu().findItem(R.id.menu_delete).setVisible(false);
                    menu.getMenu().findItem(R.id.menu_restore).setVisible(false);
                }
                MenuItem selectAll = menu.getMenu().findItem(R.id.menu_select_all);
                if (selectAll != null) {
                    // everything is selected when the selection holds the very list of all files
                    if (viewModel.getSelectedFiles().getValue() == viewModel.getAllFiles().getValue()) {
                        selectAll.setTitle(getString(R.string.unselect_all));
                    } else {
                        selectAll.setTitle(getString(R.string.select_all));
                    }
                }
                showMenu(menu);
            }
        });

        // Observing the selection drives both the highlight in the adapter and the reloads from
        // disk.
        viewModel.getSelectedFiles().observe(this, SpecialActivity.this::onListChanged);
        adapter.setClickListener(SpecialActivity.this::onFileClick);
        adapter.setLongClickListener(SpecialActivity.this::onFileLongClick);
        adapter.setIconClickListener(SpecialActivity.this::onFileOptions);
    }

    public final void showMenu(PopupMenu menu) {
        menu.setOnMenuItemClickListener(SpecialActivity.this::onMenuItemClick);
        menu.show();
    }

    /**
     * The listener is a Kotlin function type, so it returns null as its Unit result.
     */
    private Unit onFileClick(File file) {
        if (selectionMode) {
            viewModel.toggleSelection(file);
        } else {
            handleOpen(file);
        }
        return null;
    }

    public final void handleOpen(File file) {
        if (file != null) {
            // Folders here cannot be opened. Instead, a dialog says they must be restored first,
            // and its done button only dismisses it.
            if (file.isDirectory()) {
                new RequestDialog.InputDialogBuilder()
                        .setTitle(getString(R.string.trash))
                        .setMessage(getString(R.string.you_must_restore))
                        .setSubmitAction(getString(R.string.done), SpecialActivity::dismissWithResult)
                        .createDialog()
                        .showDialog(getSupportFragmentManager());
            } else {
                openFile(file);
            }
        }
    }

    private static void dismissWithResult(RequestDialog d, HashMap<String, Object> data) {
        d.dismiss();
    }

    private Unit onFileLongClick(File file) {
        selectFile(file);
        return null;
    }

    public final void selectFile(File file) {
        // Only the first long press acts: it enters selection mode and toggles that file. Later
        // long presses do nothing, and further files are toggled by plain clicks.
        if (!selectionMode) {
            selectionMode = true;
            viewModel.toggleSelection(file);
        }
    }

    private Unit onFileOptions(File file, View anchor) {
        FileOptionsSheet.newInstance(file, type -> onFileAction(file, type))
                .showDialog(getSupportFragmentManager());
        return null;
    }

    private void onFileAction(File file, CategoryHelper.FileAction type) {
        switch (type) {
            case OPEN_WITH -> handleOpen(file);
            case RESTORE -> confirmRestore(Collections.singletonList(file));
            // Delete also selects the file, and its callback clears the selection. Restore uses
            // the confirm dialog, and rename clears the selection once it is done.
            case DELETE -> {
                selectFile(file);
                showDeleteDialog(Collections.singletonList(file), false, this::onDeleteDone);
            }
            case PROPERTIES -> {
                if (file != null) {
                    showFileProperties(file);
                }
            }
            case RENAME -> showRenameFileDialog(file, this::onRenameDone);
        }
    }

    private void onDeleteDone(Boolean aBoolean) {
        viewModel.clearSelection();
    }

    private void onRenameDone(Boolean aBoolean) {
        viewModel.clearSelection();
    }

    private boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Select-all is a toggle. If the selection is the all-files list itself, it is emptied;
        // otherwise that exact list instance is assigned, so the reference test matches on the
        // next menu open.
        if (itemId == R.id.menu_select_all) {
            if (viewModel.getSelectedFiles().getValue() == viewModel.getAllFiles().getValue()) {
                viewModel.getSelectedFiles().setValue(new ArrayList<>());
                selectionMode = false;
            } else {
                viewModel.getSelectedFiles().setValue((viewModel.getAllFiles().getValue()));
                selectionMode = true;
            }
        } else if (itemId == R.id.menu_delete) {
            // The selection is copied into a new list, so the dialog gets a snapshot that later
            // selection changes do not alter.
            List<File> files = new ArrayList<>();
            files.addAll(Objects.requireNonNull(viewModel.getSelectedFiles().getValue()));
            showDeleteDialog(files, false, this::onMultiDeleteDone);
        } else if (itemId == R.id.menu_restore) {
            List<File> files = new ArrayList<>();
            files.addAll(Objects.requireNonNull(viewModel.getSelectedFiles().getValue()));
            confirmRestore(files);
        }
        return false;
    }

    private void onMultiDeleteDone(Boolean aBoolean) {
        viewModel.clearSelection();
    }

    public final void confirmRestore(List<File> files) {
        // The message is formatted with the file count, for example 3 when three files are
        // selected.
        new RequestDialog.InputDialogBuilder()
                .setTitle(getString(R.string.restore))
                .setMessage(getString(R.string.restore_file_request, files.size()))
                .setConfirmAction(getString(R.string.cancel), SpecialActivity::dismissDialog)
                .setSubmitAction(getString(R.string.done), (d, data) -> confirmRestoreDone(files, d, data))
                .createDialog()
                .showDialog(getSupportFragmentManager());
    }

    private void confirmRestoreDone(List<File> files, RequestDialog d, HashMap<String, Object> data) {
        // The dialog is dismissed before the restore starts, so it does not stay open while the
        // restore runs.
        d.dismiss();
        restoreSpecialFiles(files, this::onRestoreResult);
    }

    private void onRestoreResult(Boolean aBoolean) {
        // On failure only a toast is shown and the selection stays as it was.
        if (aBoolean) {
            toast(getString(R.string.restore_success));
            viewModel.clearSelection();
        } else {
            toast(getString(R.string.restore_fail));
        }
    }

    private static void dismissDialog(RequestDialog d) {
        d.dismiss();
    }

    private void onListChanged(List<File> files) {
        // The adapter is told the selection first, then the branch decides between a reload and a
        // redraw.
        adapter.setSelectedFiles(files);
        // An empty selection ends selection mode and reads the folder again, so files that were
        // restored or deleted drop out of the list.
        if (files.isEmpty()) {
            selectionMode = false;
            loadFiles(viewModel.getRootFolder());
        } else {
            // A full redraw happens only when exactly one file is selected or every listed file
            // is. For example, with 10 items and 4 selected, no notify happens here.
            if (files.size() == 1 || files.size() == adapter.items.size()) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void loadFiles(String path) {
        // The adapter is cleared first, so a folder that cannot be listed ends up showing nothing.
        adapter.clear();
        File directory = new File(path);
        File[] files = directory.listFiles();
        // listFiles returns null when the path is not a readable directory. In that case the empty
        // icon shows and the all-files list keeps its earlier value.
        if (files == null) {
            binding.emptyFolderIcon.setVisibility(View.VISIBLE);
            return;
        }

        List<File> fileList = new ArrayList<>();
        Collections.addAll(fileList, files);
        // newest first
        Collections.sort(fileList, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));

        adapter.addAll(fileList);

        // A separate copy becomes the all-files list, and select-all hands this same instance to
        // the selection.
        List<File> list = new ArrayList<>(fileList);
        viewModel.getAllFiles().setValue(list);
        binding.emptyFolderIcon.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static void onSafeBoxListChanged(List<File> files) {

    }

    private static void onTrashListChanged(List<File> files) {

    }
}
