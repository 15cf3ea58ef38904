package com.welnetix.fileguanlijh.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;

import com.welnetix.fileguanlijh.R;

import ui.binding.CacheSettingBinding;

import java.io.File;

public class SettingCacheFragment extends BaseFragment<CacheSettingBinding> {

    /**
     * Deletes only the direct children of the cache dir. A non-empty subdirectory isn't removed by
     * File.delete, and failures are ignored. The success toast is shown either way.
     */
    private void clearCache(View view) {
        File cacheDir = requireActivity().getCacheDir();
        if (cacheDir.listFiles() != null && cacheDir.listFiles().length != 0) {
            for (File file : cacheDir.listFiles()) {
                file.delete();
            }
        }
        showToast(getString(R.string.clear_cache_success));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        binding.clearCacheButton.setOnClickListener(this::clearCache);
    }

    @Override
    public void initData() {

    }

    @Override
    public CacheSettingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CacheSettingBinding.inflate(inflater, container, false);
    }
}
