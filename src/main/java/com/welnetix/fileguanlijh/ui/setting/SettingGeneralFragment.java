/*
 * Drives the general settings: switches for hidden files and file sizes, a safe-box password row,
 * and a language row. The password row is gated by the passcode screen whenever a password is
 * stored. The language row opens LanguagePickerDialog, and a confirmed code is saved, applied to
 * the host activity and shown as the row's description. Listeners are reattached to a picker that
 * was re-created with this fragment.
 */
package com.welnetix.fileguanlijh.ui.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;
import app.ui.base.BaseFileActivity;

import com.welnetix.fileguanlijh.ui.passcode.PassCodeActivity;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.GeneralSettingsBinding;

import java.util.Arrays;

import prefs.PrefUtils;

public class SettingGeneralFragment extends BaseFragment<GeneralSettingsBinding> {

    /**
     * Any non-empty result from the passcode screen leads to notifyToggle(false).
     */
    private void onPasswordEntered(String passcode) {
        if (!TextUtils.isEmpty(passcode)) {
            notifyToggle(false);
        }
    }

    private void onPasswordItemClick(View view) {
        // With no stored password, the item goes straight to notifyToggle(false).
        // Otherwise the passcode must be entered first.
        String password = PrefUtils.getString("password open app");

        if (TextUtils.isEmpty(password)) {
            notifyToggle(false);
        } else {
            // The passcode screen's result arrives in onPasswordEntered, where an empty result
            // does nothing.
            PassCodeActivity.startForResult(
                    (BaseFileActivity) requireActivity(),
                    "password open app",
                    this::onPasswordEntered
            );
        }
    }

    private void onLanguageSelected(String language) {
        // The code is saved before applyLanguage runs, and the description below reads it back
        // from preferences.
        PrefUtils.putString("language", language);
        getFileActivity().applyLanguage(language);
        binding.languageItem.setDescription(
                getString(CategoryHelper.getLanguageNameRes(
                        PrefUtils.getStringWithDefault("language", CategoryHelper.languages[0].getCode())
                ))
        );
    }

    private void onLanguageItemClick(View view) {
        // When nothing is stored, the first language's code is used as the current one.
        String selectedLang = PrefUtils.getStringWithDefault("language", CategoryHelper.languages[0].getCode());

        LanguagePickerDialog dialog = new LanguagePickerDialog(
                Arrays.asList(CategoryHelper.languages),
                selectedLang,
                this::onLanguageSelected
        );
        // The lookup in initListeners finds this dialog only if showDialog adds it under its class
        // name.
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

        binding.safeBoxPasswordItem.setOnClickListener(this::onPasswordItemClick);
        binding.languageItem.setOnClickListener(this::onLanguageItemClick);
        // A picker the system re-created with this screen gets its listener back.
        LanguagePickerDialog shown = (LanguagePickerDialog) getChildFragmentManager().findFragmentByTag(LanguagePickerDialog.class.getName());
        // A re-created dialog is built with a null listener, so without this step its confirm
        // would do nothing.
        if (shown != null) shown.listener = this::onLanguageSelected;
    }

    @Override
    public void initData() {
        // SelectFolderActivity.loadFolder reads this key to decide whether hidden entries are
        // listed.
        bindSwitch(binding.showHiddenFileItem, "show hidden file");
        bindSwitch(binding.showFileSizeItem, "show file size");


        // The description mirrors the stored code, falling back to the first language when none is
        // stored.
        binding.languageItem.setDescription(
                getString(CategoryHelper.getLanguageNameRes(
                        PrefUtils.getStringWithDefault("language", CategoryHelper.languages[0].getCode())
                ))
        );
    }

    @Override
    public GeneralSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return GeneralSettingsBinding.inflate(inflater, container, false);
    }
}
