/*
 * Floating menu on the home screen that acts on the single file selected in MainViewModel's
 * primaryStatus. A non-null selection shows colabButton; tapping it opens the option container,
 * and the two are shown one at a time. Each option reads the current selection and runs its action
 * through the host file activity. After a move or delete, the selection is copied into
 * secondaryStatus, which HomeRecentFilesFragment observes to drop the file. Copy and delete also
 * post a refresh for the documents and photos categories.
 */
package com.welnetix.fileguanlijh.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseVmFragment;

import ui.binding.FloatHomeBinding;

import com.welnetix.fileguanlijh.ui.storage.StorageActivity;
import com.welnetix.fileguanlijh.utils.CategoryHelper.FileCategory;

import app.model.FileEntry;

import event.ActionEvent;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.media.FileUtilsKt;

import app.ui.main.MainViewModel;

public class HomeFloatActionFragment extends BaseVmFragment<FloatHomeBinding, MainViewModel> {

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public FloatHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FloatHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void observeViewModel() {
        viewModel.getPrimaryStatus().observe(
                getViewLifecycleOwner(), this::onSelectionChanged
        );
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Any change of selection collapses the option container, and the button is shown only for a
     * non-null entry.
     */
    private void onSelectionChanged(FileEntry file) {
        setSecondMenuVisible(file != null);
        setMainMenuVisible(false);
    }

    /**
     * Opening the options hides the button; closing them leaves the button unchanged.
     */
    public void setMainMenuVisible(Boolean isVisible) {
        if (isVisible) {
            binding.optionContainer.setVisibility(View.VISIBLE);
            binding.colabButton.setVisibility(View.GONE);
        } else {
            binding.optionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the button hides the options; hiding it leaves the options unchanged.
     */
    public void setSecondMenuVisible(Boolean isVisible) {
        if (isVisible) {
            binding.colabButton.setVisibility(View.VISIBLE);
            binding.optionContainer.setVisibility(View.GONE);
        } else {
            binding.colabButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        binding.colabButton.setOnClickListener(this::showMenu);
        binding.expandButton.setOnClickListener(this::showSecondMenu);

        binding.moveText.setOnClickListener(this::onMoveClick);
        binding.copyText.setOnClickListener(this::onCopyClick);
        binding.deleteText.setOnClickListener(this::onDeleteClick);
        binding.openFolderText.setOnClickListener(this::onOpenParentClick);
        binding.propertiesText.setOnClickListener(this::onPropertiesClick);
        binding.openWithText.setOnClickListener(this::onOpenClick);
        binding.shareText.setOnClickListener(this::onShareClick);
    }

    // First layer

    private void showMenu(View view) {
        setMainMenuVisible(true);
    }

    // Second layer

    private void showSecondMenu(View view) {
        // With a selection, this collapses the options back to the button. Without one, it only
        // hides the button.
        setSecondMenuVisible(viewModel.getPrimaryStatus().getValue() != null);
    }

    /**
     * Every action reads the current selection; the menus open only while a file is selected.
     */
    private void onShareClick(View view) {
        // Each handler below dereferences the selection directly, so primaryStatus must hold a
        // non-null entry when the option is clicked.
        FileEntry fileNow = viewModel.getPrimaryStatus().getValue();
        File file = new File(fileNow.getPath());
        FileUtilsKt.shareFile(file, requireContext());
    }

    private void onOpenClick(View view) {
        FileEntry fileNow = viewModel.getPrimaryStatus().getValue();
        File file = new File(fileNow.getPath());
        onFilePicked(file);
    }

    private void onPropertiesClick(View view) {
        FileEntry fileNow = viewModel.getPrimaryStatus().getValue();
        File file = new File(fileNow.getPath());
        getFileActivity().showFileProperties(file);
    }

    private void onOpenParentClick(View view) {
        FileEntry fileNow = viewModel.getPrimaryStatus().getValue();
        // getParent gives the containing folder. For example, /sdcard/Docs/a.pdf opens
        // StorageActivity at /sdcard/Docs.
        String newPath = new File(fileNow.getPath()).getParent();
        StorageActivity.start(requireActivity(), newPath);
    }

    private void onMoveClick(View view) {
        FileEntry fileNow = viewModel.getPrimaryStatus().getValue();

        File file = new File(fileNow.getPath());
        // The picker hands back the chosen folder as an Object, and moveFile casts it to String.
        getFileActivity().pickFolder(
                parentPath -> moveFile(file, parentPath)
        );
    }

    /**
     * Moves the file: it calls moveFilesTo into the folder picked by the user.
     */
    private void moveFile(File file, Object parent) {
        String path = (String) parent;
        getFileActivity().moveFilesTo(path, Collections.singletonList(file),
                obj -> onMoveDone(obj)
        );
    }

    /**
     * The callback argument is ignored. Copying the selection into secondaryStatus tells observers
     * the file left its old place.
     */
    private void onMoveDone(Object obj) {
        viewModel.getSecondaryStatus().setValue(
                viewModel.getPrimaryStatus().getValue()
        );
    }

    private void onCopyClick(View view) {
        FileEntry fileNow = viewModel.getPrimaryStatus().getValue();
        File file = new File(fileNow.getPath());
        getFileActivity().pickFolder(
                dest -> copyFileAs(file, dest)
        );
    }

    private void copyFileAs(File src, Object destDir) {
        String dest = (String) destDir;

        getFileActivity().copyFilesTo(dest, Collections.singletonList(src),
                obj -> notifyRefresh(obj)
        );
    }

    /**
     * Posts the name resources of the DOCUMENTS and PHOTOS categories so listeners for those
     * categories reload. obj is not used.
     */
    public static void notifyRefresh(Object obj) {
        ActionEvent.post(Arrays.asList(
                FileCategory.DOCUMENTS.getNameRes(),
                FileCategory.PHOTOS.getNameRes()
        ));
    }

    private void onDeleteClick(View view) {
        FileEntry fileNow = viewModel.getPrimaryStatus().getValue();
        File file = new File(fileNow.getPath());
        getFileActivity().showDeleteDialog(Collections.singletonList(file), true,
                obj -> onDeleteFinished(obj)
        );
    }

    /**
     * Same as a move, plus the category refresh, because a deleted file disappears from both
     * categories.
     */
    private void onDeleteFinished(Object obj) {
        viewModel.getSecondaryStatus().setValue(
                viewModel.getPrimaryStatus().getValue()
        );
        ActionEvent.post(Arrays.asList(
                FileCategory.DOCUMENTS.getNameRes(),
                FileCategory.PHOTOS.getNameRes()
        ));
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }
}
