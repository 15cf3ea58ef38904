/*
 * Shows installed apps in a pager with one tab per AppManager.AppFilter value, each titled from a
 * string resource, and wires the action bar to back, search and a chooser dialog. Search text goes
 * to fileViewModel rather than to the pages' adapter.
 */
package com.welnetix.fileguanlijh.ui.appmanager;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.base.BaseActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

import ui.binding.ActivityAppManagerBinding;
import app.dialog.ChooserDialog;
import app.manager.AppManager;
import pager.AppPagerAdapter;
import viewmodel.AppManagerViewModel;

import java.util.ArrayList;
import java.util.List;

public class AppManagerActivity extends BaseActivity<ActivityAppManagerBinding, AppManagerViewModel> {
    public AppPagerAdapter pagerAdapter;
    @Override
    public void observeViewModel() {

    }

    @Override
    public void initView() {
        super.initView();
        // Tabs follow the enum's declaration order. ALL and SYSTEM get their own titles, and every
        // other filter gets the installed-apps title, so any further filters would share that one
        // label.
        List<Pair<String, AppManager.AppFilter>> tabs = new ArrayList<>();
        for (AppManager.AppFilter filter : AppManager.AppFilter.values()) {
            if (filter == AppManager.AppFilter.ALL) {
                tabs.add(new Pair<>(getString(R.string.all_app), filter));
            } else if (filter == AppManager.AppFilter.SYSTEM) {
                tabs.add(new Pair<>(getString(R.string.system_app), filter));
            } else {
                tabs.add(new Pair<>(getString(R.string.install_app), filter));
            }
        }
        pagerAdapter = new AppPagerAdapter(this, tabs);
        // Keeps up to three pages on each side of the current one alive, so switching among these
        // tabs does not rebuild their pages.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.setAdapter(pagerAdapter);
        // The mediator titles each tab from the same list the adapter was built with, so tab n and
        // page n always name the same filter.
        new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) ->
                tab.setText(tabs.get(position).first)).attach();
    }

    @Override
    public Class<AppManagerViewModel> getViewModelClass() {
        return AppManagerViewModel.class;
    }

    @Override
    public void initListeners() {
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearch(String text) {
                // Searching goes through fileViewModel, not through this activity's viewModel.
                fileViewModel.getValue().searchApps(text);
            }

            @Override
            public void onMenuClick(View view) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    public ActivityAppManagerBinding inflateBinding() {
        return ActivityAppManagerBinding.inflate(LayoutInflater.from(this));
    }
}
