/*
 * Shows four display switches, each mirrored to a boolean preference that defaults to false and is
 * written again on every toggle. It also opens an info dialog from the info row and closes when
 * the action bar's back is pressed.
 */
package com.welnetix.fileguanlijh.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.base.BaseFileActivity;

import com.welnetix.fileguanlijh.customview.ItemSetting;
import com.welnetix.fileguanlijh.customview.MyActionBar;

import dialog.InfoDialog;

import ui.binding.AdditionalSettingBinding;

import prefs.PrefUtils;

public class AdditionalSettingActivity extends BaseFileActivity<AdditionalSettingBinding> {

    private void showInfoDialog(View view) {
        new InfoDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void initView() {
        bindSwitch(binding.folderSizeItem, "show folder size");
        bindSwitch(binding.fullNameItem, "show full name");
        bindSwitch(binding.fullDateItem, "show full date");
        bindSwitch(binding.sourcePathItem, "show original source path");
    }

    @Override
    public AdditionalSettingBinding inflateBinding() {
        return AdditionalSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
        // Only back is handled; the search and menu callbacks do nothing on this screen.
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearch(String s) {

            }

            @Override
            public void onMenuClick(android.view.View view) {

            }
        });
        binding.infoItem.setOnClickListener(this::showInfoDialog);
    }

    /**
     * The stored state is applied before the listener is attached, so that listener is not yet
     * present during the initial set.
     */
    public final void bindSwitch(ItemSetting itemSetting, String key) {
        itemSetting.setSwitchState(PrefUtils.getBoolean(key, false));
        itemSetting.setListener(isEnabled -> saveSwitch(key, isEnabled));
    }

    public static void saveSwitch(String key, Boolean value) {
        PrefUtils.putBoolean(key, value);
    }
}
