package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBottomSheetFragment;

import ui.binding.ChooserDialogBinding;

import popup.RenameDialog;
import popup.DeleteDialog;

/**
 * Bottom sheet with close, rename and delete buttons. Each option closes this sheet before opening
 * its follow-up dialog.
 */
public class ChooserDialog extends BaseBottomSheetFragment<ChooserDialogBinding> {
    public static ChooserDialog newInstance() {
        ChooserDialog fragment = new ChooserDialog();
        return fragment;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnRename.setOnClickListener(this::onFirstOptionClick);
        binding.btnDelete.setOnClickListener(this::onSecondOptionClick);
    }
    
    @Override
    public ChooserDialogBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ChooserDialogBinding.inflate(LayoutInflater.from(getContext()));
    }
    
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The rename dialog is shown on the parent fragment manager, because this sheet's own child
     * manager goes away once the sheet is dismissed.
     */
    private void onFirstOptionClick(View view) {
        dismiss();
        new RenameDialog().show(getParentFragmentManager());
    }

    /**
     * Same ordering as the rename option: dismiss first, then show the delete dialog on the parent
     * manager.
     */
    private void onSecondOptionClick(View view) {
        dismiss();
        new DeleteDialog().show(getParentFragmentManager());
    }
}
