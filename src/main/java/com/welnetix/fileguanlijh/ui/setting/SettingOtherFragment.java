/*
 * Inflates its layout and then hides the whole root view once the data step runs.
 */
package com.welnetix.fileguanlijh.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;

import ui.binding.LayoutSettingOtherBinding;

public class SettingOtherFragment extends BaseFragment<LayoutSettingOtherBinding> {


    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() { }

    @Override
    public void initData() {
        // getView returns the root inflated from createBinding, so the section stays hidden.
        getView().setVisibility(View.GONE);
    }

    @Override
    public LayoutSettingOtherBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutSettingOtherBinding.inflate(inflater, container, false);
    }
}
