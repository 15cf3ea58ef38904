/*
 * Shows the photos of one media bucket, which arrives as the parcelable extra "KEY_PHOTO_BUCKET".
 * Photos are requested from PhotoViewModel.loadPhotos in initView, onResume, on swipe-to-refresh
 * and on a SORT_BY_ALL event. The activity observes the view model's photos LiveData and passes
 * each list to the adapter, switching to the empty image when the list has nothing in it. Tapping
 * a photo first asks fileViewModel to map the bucket's images and then opens the slideshow at that
 * photo.
 */
package com.welnetix.fileguanlijh.ui.photo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.dialog.ChooserDialog;
import app.ui.base.BaseActivity;

import event.ActionEvent;

import adapter.PhotoAdapter;

import com.welnetix.fileguanlijh.customview.MyActionBar;

import java.util.ArrayList;
import java.util.List;

import app.model.Photo;
import app.model.MediaBucket;

import kotlin.Unit;

import ui.binding.ActivityPhotosBinding;

public class ListPhotosActivity extends BaseActivity<ActivityPhotosBinding, PhotoViewModel> {
    public MediaBucket bucket;
    public PhotoAdapter photoAdapter;

    @Override
    public void initView() {
        super.initView();
        binding.swipeRefresh.setOnRefreshListener(this::refreshPhotos);
        // The bucket's name is read on the next line, so the activity needs this extra; a missing
        // extra gives null and fails there.
        bucket = getIntent().getParcelableExtra("KEY_PHOTO_BUCKET");
        binding.actionBar.setTitleActionBar(bucket.getName());
        // onResume, refresh and onEvent read the extra from the intent again instead of using this
        // field.
        viewModel.loadPhotos(bucket.getBucketId());
        // The adapter starts empty and is filled only by showPhotos. initListeners registers the
        // click listener on it, so it must be created here first.
        photoAdapter = new PhotoAdapter(new ArrayList<>(), this);
        binding.photoList.setAdapter(photoAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadPhotos(getIntent().<MediaBucket>getParcelableExtra("KEY_PHOTO_BUCKET").getBucketId());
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
            }

            @Override
            public void onMenuClick(View view) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });

        // Registered in initListeners, so the adapter must already have been created in initView.
        photoAdapter.setOnItemClickListener(photo -> onPhotoClick(photo));
    }

    /**
     * Declared as returning kotlin Unit so that calling it can serve as the result of the callback
     * lambda in onPhotoClick.
     */
    private Unit openSlideShow(Photo photo) {
        Intent intent = new Intent(ListPhotosActivity.this, SlideShowActivityKt.class);
        // Only the starting photo's path is passed; the slideshow's list is prepared by
        // mapListImageInBucket before this runs.
        intent.putExtra("KEY_START_PHOTO", photo.getPath());
        activityLauncher.launch(intent);
        return null;
    }

    private void onPhotoClick(Photo photo) {
        // The slideshow opens from the callback, so it starts only after the bucket's images have
        // been mapped.
        fileViewModel.getValue().mapListImageInBucket(bucket.getBucketId(), () -> openSlideShow(photo));
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType type, Object data) {
        if(type == ActionEvent.ActionEventType.SORT_BY_ALL) {
            viewModel.loadPhotos(getIntent().<MediaBucket>getParcelableExtra("KEY_PHOTO_BUCKET").getBucketId());
        }
    }

    @Override
    public void observeViewModel() {
        viewModel.loading.observe(this, this::showHideLoading);
        viewModel.photos.observe(this, this::showPhotos);
    }

    private void showPhotos(List<Photo> list) {
        // INVISIBLE keeps the list's layout space. The adapter still receives the list below, so
        // an empty result also clears the old rows.
        if(list.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.photoList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.INVISIBLE);
            binding.photoList.setVisibility(View.VISIBLE);
        }
        photoAdapter.setData(list);
    }

    private void refreshPhotos() {
        viewModel.loadPhotos(getIntent().<MediaBucket>getParcelableExtra("KEY_PHOTO_BUCKET").getBucketId());
        // The pull indicator stops as soon as the load starts; progress during the load comes from
        // the loading LiveData.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public ActivityPhotosBinding inflateBinding() {
        return ActivityPhotosBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public Class<PhotoViewModel> getViewModelClass() {
        return PhotoViewModel.class;
    }
}
