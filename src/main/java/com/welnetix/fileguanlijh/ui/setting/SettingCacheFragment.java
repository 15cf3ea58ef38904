/*
 * Offers a single button that empties the activity's cache directory and then confirms with a
 * toast.
 */
package com.welnetix.fileguanlijh.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;

import com.welnetix.fileguanlijh.R;

import ui.binding.CacheSettingBinding;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class SettingCacheFragment extends BaseFragment<CacheSettingBinding> {

    /**
     * Deletes every child of the cache dir with its contents; failures are ignored. The success
     * toast is shown either way.
     */
    private void clearCache(View view) {
        File cacheDir = requireActivity().getCacheDir();
        // A null or empty listing skips the loop.
        if (cacheDir.listFiles() != null && cacheDir.listFiles().length != 0) {
            for (File file : cacheDir.listFiles()) {
                // deleteQuietly removes directories recursively and returns false instead of
                // throwing.
                FileUtils.deleteQuietly(file);
            }
        }
        showToast(getString(R.string.clear_cache_success));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The listener is attached when the listeners are set up; clearCache runs on every tap.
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
