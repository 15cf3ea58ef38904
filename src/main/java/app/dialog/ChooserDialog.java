package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseBottomSheetFragment;

import ui.binding.ChooserDialogBinding;

import dialog.SortByDialog;
import dialog.AdvanceSettingDialog;

/**
 * Bottom sheet with close, sort-by and advanced-settings buttons. Each option closes this sheet
 * before opening its follow-up dialog.
 */
public class ChooserDialog extends BaseBottomSheetFragment<ChooserDialogBinding> {
    public static ChooserDialog newInstance() {
        return new ChooserDialog();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnRename.setOnClickListener(this::onSortByClick);
        binding.btnDelete.setOnClickListener(this::onAdvanceSettingClick);
    }
    
    @Override
    public ChooserDialogBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ChooserDialogBinding.inflate(LayoutInflater.from(getContext()));
    }
    
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The sort dialog is shown on the parent fragment manager, because this sheet's own child
     * manager goes away once the sheet is dismissed.
     */
    private void onSortByClick(View view) {
        dismiss();
        new SortByDialog().showDialog(getParentFragmentManager());
    }

    /**
     * Same ordering as the sort option: dismiss first, then show the advanced-settings dialog on
     * the parent manager.
     */
    private void onAdvanceSettingClick(View view) {
        dismiss();
        new AdvanceSettingDialog().showDialog(getParentFragmentManager());
    }
}
