/*
 * Manages the open-app password switch and the change-password row. Turning the switch on with no
 * stored password asks first: cancel turns the switch off, and set-now runs verifySecurity(true).
 * verifySecurity insists on a security question: without one it turns the switch off and launches
 * the question screen, and a non-empty answer calls it again with the same flag. With a question
 * set, it shows PasswordDialog, and when shouldSet is true the switch and its preference follow
 * whether a password was typed. The change row asks for the passcode first whenever a password is
 * stored.
 */
package com.welnetix.fileguanlijh.ui.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;
import app.ui.base.BaseFileActivity;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.ui.passcode.PassCodeActivity;
import com.welnetix.fileguanlijh.ui.question.QuestionActivity;

import ui.dialog.RequestDialog;
import dialog.PasswordDialog;

import kotlin.Unit;

import ui.binding.SecuritySettingBinding;

import java.util.HashMap;

import prefs.PrefUtils;

public class SettingSecurityFragment extends BaseFragment<SecuritySettingBinding> {

    private void onPasswordSwitchChanged(Boolean isChecked) {
        // Turning the switch off, or on while a password is stored, only writes the preference.
        if (isChecked && TextUtils.isEmpty(PrefUtils.getString("password open app"))) {
            new RequestDialog.InputDialogBuilder()
                    .setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.set_password_first))
                    .setConfirmAction(getString(R.string.cancel), this::onCancelSetPassword)
                    .setSubmitAction(getString(R.string.set_now), this::onSetPasswordNow)
                    .createDialog()
                    .showDialog(getParentFragmentManager());
        } else {
            PrefUtils.putBoolean("show password app", isChecked);
        }
    }

    /**
     * The passcode value itself is not inspected; the result simply leads to
     * verifySecurity(false).
     */
    private void onPasswordChecked(String password) {
        verifySecurity(false);
    }

    private void onPasswordRowClick(View view) {
        String storedPassword = PrefUtils.getString("password open app");
        if (!TextUtils.isEmpty(storedPassword)) {
            PassCodeActivity.startForResult(
                    (BaseFileActivity) requireActivity(),
                    "password open app",
                    this::onPasswordChecked
            );
        } else {
            verifySecurity(false);
        }
    }

    /**
     * An empty answer stops the flow, leaving the switch off. The null return satisfies the Kotlin
     * Unit callback type.
     */
    private Unit onQuestionAnswered(boolean shouldSet, String answer) {
        if (!TextUtils.isEmpty(answer)) {
            verifySecurity(shouldSet);
        }
        return null;
    }

    /**
     * When shouldSet is true, typing "" stores false and turns the switch off, while any other
     * text stores true. When shouldSet is false, neither the switch nor the preference changes
     * here.
     */
    private void onPasswordVerified(boolean shouldSet, String typedPassword) {
        boolean isPasswordSet = !TextUtils.isEmpty(typedPassword);
        if (shouldSet) {
            PrefUtils.putBoolean("show password app", isPasswordSet);
            binding.passwordSwitchItem.setSwitchState(isPasswordSet);
        }
    }

    /**
     * Declining to set a password undoes the switch the user just turned on.
     */
    private void onCancelSetPassword(RequestDialog dialog) {
        dialog.dismiss();
        PrefUtils.putBoolean("show password app", false);
        binding.passwordSwitchItem.setSwitchState(false);
    }

    private void onSetPasswordNow(RequestDialog dialog, HashMap map) {
        dialog.dismiss();
        verifySecurity(true);
    }

    public final void verifySecurity(boolean shouldSet) {
        // A security question has to be set up before a password can be entered
        if (!PrefUtils.hasSecurityQuestion()) {
            // The switch is turned off while the question is pending, and only onPasswordVerified
            // with shouldSet turns it back on.
            binding.passwordSwitchItem.setSwitchState(false);
            QuestionActivity.launcher.launch(
                    (BaseFileActivity) requireActivity(),
                    0,
                    answer -> onQuestionAnswered(shouldSet, answer)
            );
        } else {
            PasswordDialog passwordDialog = new PasswordDialog();
            passwordDialog.setOnPasswordListener(inputPassword ->
                    onPasswordVerified(shouldSet, inputPassword)
            );
            passwordDialog.showDialog(getParentFragmentManager());
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The stored state is applied before setListener, so no listener is attached yet.
        binding.passwordSwitchItem.setSwitchState(PrefUtils.getBoolean("show password app", false));

        binding.passwordSwitchItem.setListener(this::onPasswordSwitchChanged);
        binding.changePasswordItem.setOnClickListener(this::onPasswordRowClick);

    }

    @Override
    public void initData() {
        // The version shown is this fixed string, formatted into the version resource.
        binding.versionItem.setTitle(getString(R.string.version, "1.0.4"));
    }

    @Override
    public SecuritySettingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SecuritySettingBinding.inflate(inflater, container, false);
    }
}
