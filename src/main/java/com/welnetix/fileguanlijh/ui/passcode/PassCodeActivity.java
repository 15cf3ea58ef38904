/*
 * Numeric PIN screen that checks an entered code against a passcode passed in by the caller.
 * Callers start it through startForResult or launchPassCode, which also record whether it was
 * opened from the launcher. The digit buttons append to pinView, and a text watcher calls
 * verifyPassCode once every slot is filled. A match either opens MainActivity or returns the
 * entered code as the result, which onPassCodeResult hands to the caller's callback. The forgot
 * link opens QuestionActivity and may then show a reset dialog. The status bar colour is set in
 * onCreate and set back to white in onDestroy.
 */
package com.welnetix.fileguanlijh.ui.passcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.ui.base.BaseFileActivity;

import com.welnetix.fileguanlijh.ui.main.MainActivity;
import com.welnetix.fileguanlijh.ui.question.QuestionActivity;

import app.util.SettingsProvider;

import dialog.PasswordDialog;

import kotlin.Unit;

import app.callback.ActionCallback;

import ui.binding.ActivityPasscodeBinding;

import prefs.PrefUtils;

public class PassCodeActivity extends BaseFileActivity<ActivityPasscodeBinding> {
    private boolean launchedFromHome;
    /**
     * Replaced in initView by the "key passcode" extra.
     */
    private String passCodeKey = "";

    private void appendDigit6(View view) {
        binding.pinView.append("6");
    }

    private void appendDigit7(View view) {
        binding.pinView.append("7");
    }

    private void appendDigit8(View view) {
        binding.pinView.append("8");
    }

    private void appendDigit9(View view) {
        binding.pinView.append("9");
    }

    private void appendDigit0(View view) {
        binding.pinView.append("0");
    }

    private void clearInput(View view) {
        // Clears every digit at once; there is no single-digit delete.
        binding.pinView.setText("");
    }

    /**
     * The reset dialog is shown only for a non-empty answer from QuestionActivity. Its callback
     * only dismisses it, and the method always returns null.
     */
    private Unit showResetDialog(String answer) {
        if (!TextUtils.isEmpty(answer)) {
            PasswordDialog resetPasswordDialog = new PasswordDialog();
            resetPasswordDialog.setOnPasswordListener(code -> resetPasswordDialog.dismiss());
            resetPasswordDialog.showDialog(getSupportFragmentManager());
        }
        return null;
    }

    private void openQuestion(View view) {
        QuestionActivity.launcher.launch(this, 1, PassCodeActivity.this::showResetDialog);
    }

    private void cancel(View view) {
        finish();
    }

    private void appendDigit1(View view) {
        binding.pinView.append("1");
    }

    private void appendDigit2(View view) {
        binding.pinView.append("2");
    }

    private void appendDigit3(View view) {
        binding.pinView.append("3");
    }

    private void appendDigit4(View view) {
        binding.pinView.append("4");
    }

    private void appendDigit5(View view) {
        binding.pinView.append("5");
    }

    /**
     * Does nothing unless the result is RESULT_OK, carries data and a callback is present. The
     * "result passcode" key matches the one verifyPassCode writes.
     */
    public static void onPassCodeResult(ActionCallback<String> callback, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null && callback != null) {
            callback.consume(result.getData().getStringExtra("result passcode"));
        }
    }

    public static void startForResult(BaseFileActivity<?> activity, String passCodeKey, ActionCallback<String> callback) {
        launchPassCode(activity, passCodeKey, false, callback);
    }

    /**
     * With addStart true, a correct code opens MainActivity instead of returning a result to the
     * caller; startForResult always passes false.
     */
    public static void launchPassCode(BaseFileActivity<?> activity, String passCodeKey, boolean addStart, ActionCallback<String> callback) {
        Intent intent = new Intent(activity, PassCodeActivity.class);
        intent.putExtra("key passcode", passCodeKey);
        intent.putExtra("key launcher home", addStart);
        activity.activityLauncher.launch(intent, result -> onPassCodeResult(callback, result));
    }

    private void verifyPassCode(String inputCode) {
        // The passcode extra is the prefs key; the typed digits are compared with the PIN stored
        // under it, not with the extra itself.
        if (PrefUtils.getString(passCodeKey).equals(inputCode)) {
            if (launchedFromHome) {
                activityLauncher.launch(new Intent(this, MainActivity.class));
            } else {
                Intent intent = new Intent();
                intent.putExtra("result passcode", inputCode);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            // A wrong code clears the input, so the user retypes every digit.
            binding.pinView.setText("");
            this.toast(getString(com.welnetix.fileguanlijh.R.string.password_error));
        }
    }

    @Override
    public ActivityPasscodeBinding inflateBinding() {
        return ActivityPasscodeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        passCodeKey = getIntent().getStringExtra("key passcode");
        launchedFromHome = getIntent().getBooleanExtra("key launcher home", false);
        binding.tvForgot.setOnClickListener(v -> openQuestion(v));
        binding.imvBack.setOnClickListener(v -> cancel(v));
        binding.tvOne.setOnClickListener(v -> appendDigit1(v));
        binding.tvTwo.setOnClickListener(v -> appendDigit2(v));
        binding.tvThree.setOnClickListener(v -> appendDigit3(v));
        binding.tvFour.setOnClickListener(v -> appendDigit4(v));
        binding.tvFive.setOnClickListener(v -> appendDigit5(v));
        binding.tvSix.setOnClickListener(v -> appendDigit6(v));
        binding.tvSeven.setOnClickListener(v -> appendDigit7(v));
        binding.tvEight.setOnClickListener(v -> appendDigit8(v));
        binding.tvNine.setOnClickListener(v -> appendDigit9(v));
        binding.tvZero.setOnClickListener(v -> appendDigit0(v));
        binding.imvClear.setOnClickListener(v -> clearInput(v));
        binding.pinView.setAnimationEnable(true);
        binding.pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verify once every pin slot is filled
                if (binding.pinView.getItemCount() == binding.pinView.getText().length()) {
                    verifyPassCode(binding.pinView.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the primary colour while this screen is open; onDestroy sets it back to white.
        SettingsProvider.setStatusBarColor(this, getResources().getColor(com.welnetix.fileguanlijh.R.color.color_primary));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SettingsProvider.setStatusBarColor(this, getResources().getColor(com.welnetix.fileguanlijh.R.color.white));
    }
}
