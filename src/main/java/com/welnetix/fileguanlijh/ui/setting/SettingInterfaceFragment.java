/*
 * Binds four interface switches to their preference keys and opens the additional settings screen
 * from a row.
 */
package com.welnetix.fileguanlijh.ui.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;

import ui.binding.LayoutSettingInterfaceBinding;

public class SettingInterfaceFragment extends BaseFragment<LayoutSettingInterfaceBinding> {

    private void openAdditionalSetting(View view) {
        // The screen is started through the host activity's activityLauncher, so any result goes
        // to that launcher's callback.
        getFileActivity().activityLauncher.launch(new Intent(requireActivity(), AdditionalSettingActivity.class));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        binding.additionalSettingItem.setOnClickListener(this::openAdditionalSetting);
    }

    @Override
    public void initData() {
        bindSwitch(binding.showAppIconItem, "show app icon in folder");
        bindSwitch(binding.showDividersItem, "show dividers in explorer");
        bindSwitch(binding.showRecentItem, "show recent");
        bindSwitch(binding.showBookmarkItem, "show bookmark");
    }

    @Override
    public LayoutSettingInterfaceBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutSettingInterfaceBinding.inflate(inflater, container, false);
    }
}
