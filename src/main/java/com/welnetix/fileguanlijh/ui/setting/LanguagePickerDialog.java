/*
 * A language picker dialog. It gets its list and initial code through the constructor, builds the
 * adapter once the view exists, and reports the adapter's current code when confirm is pressed.
 */
package com.welnetix.fileguanlijh.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseDialogFragment;

import language.Language;
import language.LanguageListAdapter;

import ui.binding.ChangeLanguageDialogBinding;

import java.util.Arrays;
import java.util.List;

import com.welnetix.fileguanlijh.utils.CategoryHelper;

import prefs.PrefUtils;

/**
 * Dialog for choosing a language. The confirmed code goes to the listener, and cancel dismisses
 * without a callback.
 */
public class LanguagePickerDialog extends BaseDialogFragment<ChangeLanguageDialogBinding> {

    public LanguageListAdapter adapter;
    public List<Language> items;
    public OnChoiceListener listener;
    /**
     * This is only the initial selection given to the adapter; confirm reads the code from the
     * adapter, not from this field.
     */
    public String selectedCode;

    /**
     * Used when the system re-creates the dialog: the app's languages with the stored one
     * selected; the host sets the listener again.
     */
    public LanguagePickerDialog() {
        // When no language is stored, the first language's code is used as the selection.
        this(Arrays.asList(CategoryHelper.languages),
                PrefUtils.getStringWithDefault("language", CategoryHelper.languages[0].getCode()), null);
    }

    public LanguagePickerDialog(List<Language> items, String selectedCode, OnChoiceListener listener) {
        this.listener = listener;
        this.items = items;
        this.selectedCode = selectedCode;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Without a listener, confirm neither reports a code nor dismisses the dialog.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onChoice(adapter.getSelectedCode());
            dismiss();
        }
    }

    @Override
    public void initViews() {
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.doneButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initListeners() {
        // The adapter is created here, so items and selectedCode must already be set when this
        // runs.
        adapter = new LanguageListAdapter(items, getContext(), selectedCode);
        binding.dataList.setAdapter(adapter);
    }

    @Override
    public ChangeLanguageDialogBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The container and the passed inflater are not used; the binding is inflated from the
        // context.
        return ChangeLanguageDialogBinding.inflate(LayoutInflater.from(getContext()));
    }

    public interface OnChoiceListener {
        void onChoice(String languageCode);
    }
}
