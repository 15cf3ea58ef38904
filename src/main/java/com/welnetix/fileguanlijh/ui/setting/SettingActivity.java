/*
 * Hosts the settings screen; its action bar's back button closes it, and the search and menu
 * callbacks do nothing.
 */
package com.welnetix.fileguanlijh.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.base.BaseFileActivity;

import com.welnetix.fileguanlijh.customview.MyActionBar;

import ui.binding.SettingBinding;

public class SettingActivity extends BaseFileActivity<SettingBinding> {

    @Override
    public SettingBinding inflateBinding() {
        return SettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Only back is handled, and it finishes the activity.
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearch(String s) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }
}
