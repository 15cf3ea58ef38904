/*
 * Lists the device's image folders (buckets) and opens one in ListPhotosActivity when it is
 * tapped. Buckets are requested from PhotoViewModel.loadBuckets in observeViewModel, onResume, on
 * refresh and on a SORT_BY_ALL event. The results come back through the buckets LiveData into the
 * adapter. Search text from the action bar goes to viewModel.search, which later posts a filtered
 * list to the same LiveData.
 */
package com.welnetix.fileguanlijh.ui.photo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.dialog.ChooserDialog;
import app.ui.base.BaseActivity;

import event.ActionEvent;

import media.BucketAdapter;

import com.welnetix.fileguanlijh.customview.MyActionBar;

import java.util.ArrayList;
import java.util.List;

import app.model.MediaBucket;

import ui.binding.ActivityPhotoBucketBinding;

public class PhotoBucketActivity extends BaseActivity<ActivityPhotoBucketBinding, PhotoViewModel> {
    public BucketAdapter bucketAdapter;

    @Override
    public void initView() {
        super.initView();
        binding.swipeRefresh.setOnRefreshListener(this::refreshBuckets);
        // Created empty here because initListeners attaches the item-click handler to it; the data
        // arrives later through showBuckets.
        bucketAdapter = new BucketAdapter(new ArrayList<>(), this);
        binding.bucketList.setAdapter(bucketAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadBuckets();
    }

    @Override
    public void initListeners() {
        binding.actionBar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearch(String s) {
                viewModel.search(s);
            }

            @Override
            public void onMenuClick(View view) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });

        bucketAdapter.setOnItemClick(bucket -> openBucket(bucket));
    }

    private void openBucket(MediaBucket bucket) {
        Intent intent = new Intent(PhotoBucketActivity.this, ListPhotosActivity.class);
        // The key must match the one ListPhotosActivity reads in initView and onResume.
        intent.putExtra("KEY_PHOTO_BUCKET", bucket);
        activityLauncher.launch(intent);
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType type, Object data) {
        if(type == ActionEvent.ActionEventType.SORT_BY_ALL)
            viewModel.loadBuckets();
    }

    @Override
    public void observeViewModel() {
        // A load starts here before the observers are attached, and onResume starts another one.
        viewModel.loadBuckets();
        viewModel.loading.observe(this, this::showHideLoading);
        viewModel.buckets.observe(this, this::showBuckets);
    }

    private void showBuckets(List<MediaBucket> list) {
        // An empty list, including a search with no matches, shows the empty image and hides the
        // list while keeping its space.
        if(list.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.bucketList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.INVISIBLE);
            binding.bucketList.setVisibility(View.VISIBLE);
        }
        bucketAdapter.setData(list);
    }

    private void refreshBuckets() {
        viewModel.loadBuckets();
        // Stops the pull indicator at once; the view model's loading flag covers the actual fetch.
        binding.swipeRefresh.setRefreshing(false);
    }


    @Override
    public ActivityPhotoBucketBinding inflateBinding() {
        return ActivityPhotoBucketBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public Class<PhotoViewModel> getViewModelClass() {
        return PhotoViewModel.class;
    }
}
