/*
 * Shows the video folders (buckets) held by the view model, with a folder count and an empty
 * state. A search in the action bar filters them, and tapping one opens ListVideosActivity with
 * that bucket as the extra. Buckets are loaded when observing starts, again on every resume, on
 * pull to refresh and on a sort event.
 */
package com.welnetix.fileguanlijh.ui.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.base.BaseActivity;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

import ui.binding.VideoBucketBinding;

import event.ActionEvent;

import media.BucketAdapter;

import app.model.MediaBucket;

import app.dialog.ChooserDialog;

import java.util.ArrayList;
import java.util.List;

public class VideoBucketActivity extends BaseActivity<VideoBucketBinding, VideoViewModel> {

    public BucketAdapter adapter;

    @Override
    public Class<VideoViewModel> getViewModelClass() {
        return VideoViewModel.class;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void observeViewModel() {
        viewModel.loadBuckets();
        viewModel.loading.observe(this, this::showHideLoading);
        viewModel.buckets.observe(this, this::onBucketsChanged);
    }

    private void onBucketsChanged(List<MediaBucket> mediaBuckets) {
        // The empty image replaces the list when there are no buckets, and the count and adapter
        // are still updated.
        if (mediaBuckets.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.bucketList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.INVISIBLE);
            binding.bucketList.setVisibility(View.VISIBLE);
        }
        // The count is passed as a string, for example "5" for five buckets.
        binding.countText.setText(getString(R.string.count_folder, "" + mediaBuckets.size()));
        adapter.setData(mediaBuckets);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the list screen, such as videos that
        // were moved or deleted.
        viewModel.loadBuckets();
    }

    @Override
    public void initData() {
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearch(String query) {
                viewModel.searchBuckets(query);
            }

            @Override
            public void onMenuClick(View view) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });
        adapter.setOnItemClick(this::openBucket);
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType type, Object o) {
        switch (type) {
            // Only sort events are handled, and they reload the buckets with the current sort
            // order.
            case SORT_BY_ALL -> viewModel.loadBuckets();
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.swipeRefresh.setOnRefreshListener(this::reloadBuckets);
        adapter = new BucketAdapter(new ArrayList<>(), this);
        binding.bucketList.setAdapter(adapter);
    }

    private void reloadBuckets() {
        viewModel.loadBuckets();
        // The spinner is stopped at once, since the loading observer shows the actual progress.
        binding.swipeRefresh.setRefreshing(false);
    }

    private void openBucket(MediaBucket mediaBucket) {
        Intent intent = new Intent(this, ListVideosActivity.class);
        // The bucket is passed under the same extra key that ListVideosActivity reads for its
        // title and bucket id.
        intent.putExtra("KEY_PHOTO_BUCKET", mediaBucket);
        activityLauncher.launch(intent);
    }

    @Override
    public VideoBucketBinding inflateBinding() {
        return VideoBucketBinding.inflate(LayoutInflater.from(this));
    }
}
