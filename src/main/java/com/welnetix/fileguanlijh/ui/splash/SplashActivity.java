package com.welnetix.fileguanlijh.ui.splash;

import android.content.Intent;

import com.welnetix.fileguanlijh.ui.main.MainActivity;
import com.welnetix.fileguanlijh.ui.passcode.PassCodeActivity;

import app.ui.base.BaseFileActivity;
import prefs.PrefUtils;
import ui.binding.SplashActivityBinding;

/**
 * The last launch step: with the app lock on and a PIN set, the passcode screen (which opens the
 * home screen on the right PIN); otherwise the home screen.
 */
public class SplashActivity extends BaseFileActivity<SplashActivityBinding> {

    @Override
    public SplashActivityBinding inflateBinding() {
        return SplashActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        if (PrefUtils.getBoolean("show password app", false) && PrefUtils.isPasswordSet()) {
            PassCodeActivity.launchPassCode(this, "password open app", true, null);
        } else {
            activityLauncher.launch(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
