/*
 * Lists the videos of one media bucket that arrives as a parcelable extra. The view model loads
 * them, and the observed videos LiveData fills the adapter and switches the empty image. Tapping a
 * row's more button opens a detail sheet, and each chosen action goes to a base-class file
 * operation with the row's position captured. Successful move, delete and safe-box actions drop
 * that row through removeVideoAt, and delete and safe-box also post an event naming the videos
 * category.
 */
package com.welnetix.fileguanlijh.ui.video;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.base.BaseActivity;

import com.welnetix.fileguanlijh.customview.MyActionBar;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import ui.binding.VideosBinding;

import event.ActionEvent;

import app.media.FileUtilsKt;

import media.VideoAdapter;

import app.model.MediaBucket;
import app.model.MediaItemInfo;

import app.dialog.ChooserDialog;
import app.dialog.MediaDetailDialog;

import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListVideosActivity extends BaseActivity<VideosBinding, VideoViewModel> {

    public VideoAdapter adapter;

    @Override
    public Class<VideoViewModel> getViewModelClass() {
        return VideoViewModel.class;
    }

    @Override
    public void observeViewModel() {
        viewModel.loading.observe(this, this::showHideLoading);
        // Each new list replaces the adapter data. This list may be the full bucket or a search
        // result.
        viewModel.videos.observe(this, this::onVideosChanged);
    }

    private void onVideosChanged(List<MediaItemInfo> mediaItemInfos) {
        // On an empty list the list view is hidden, yet the adapter still gets the empty list so
        // no old rows stay behind.
        if (mediaItemInfos.isEmpty()) {
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.videoList.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.INVISIBLE);
            binding.videoList.setVisibility(View.VISIBLE);
        }
        adapter.setData(mediaItemInfos);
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
                viewModel.searchVideos(query);
            }

            @Override
            public void onMenuClick(View view) {
                ChooserDialog.newInstance().showDialog(getSupportFragmentManager());
            }
        });
        adapter.setOnItemClick(this::onVideoClick);
    }

    private void onVideoClick(MediaItemInfo videoInfo) {
        openFile(new File(videoInfo.getPath()));
    }

    @Override
    public void onEvent(ActionEvent.ActionEventType event, Object obj) {
        switch (event) {
            // A sort event reloads the bucket through the id read from the launch extra. A
            // settings event only redraws the existing rows.
            case SORT_BY_ALL -> viewModel.loadVideos(((MediaBucket) getIntent().getParcelableExtra("KEY_PHOTO_BUCKET")).getBucketId());
            case NOTIFY_UPDATE_ADVANCE_SETTING -> adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.swipeRefresh.setOnRefreshListener(this::reloadBucket);
        // Without the extra, nothing loads and the title is left unchanged.
        if (getIntent() != null && getIntent().hasExtra("KEY_PHOTO_BUCKET")) {
            MediaBucket bucket = getIntent().getParcelableExtra("KEY_PHOTO_BUCKET");
            binding.actionBar.setTitleActionBar(bucket.getName());
            viewModel.loadVideos(bucket.getBucketId());
        }

        adapter = new VideoAdapter(new ArrayList<>(), this);
        adapter.setItemListener(new VideoAdapter.ItemListener() {

            @Override
            public void onItemClick(MediaItemInfo item) {
                openFile(new File(item.getPath()));
            }

            @Override
            public void onItemMore(MediaItemInfo item, int position) {
                File file = new File(item.getPath());
                // The position is captured when the sheet opens, and each callback later uses it
                // to update or remove that row.
                MediaDetailDialog.newInstance(item, type -> onFileAction(item, file, position, type))
                        .showDialog(getSupportFragmentManager());
            }

            private void onFileAction(MediaItemInfo item, File file, int position, CategoryHelper.FileAction type) {
                // Move, delete and safe-box remove the row only on success, and rename updates it
                // in place. Copy leaves the row and posts an event, while the compress and
                // bookmark callbacks do nothing.
                switch (type) {
                    case OPEN_WITH -> openFile(new File(item.getPath()));
                    case COMPRESS -> showCompressDialog(Collections.singletonList(file), aBoolean -> onCompressDone(aBoolean));
                    case SAFE_BOX -> moveToSafeBox(Collections.singletonList(file),  aBoolean -> onSafeBoxDone(position, aBoolean));
                    case DELETE -> showDeleteDialog(Collections.singletonList(file), true, aBoolean -> onDeleteDone(position, aBoolean));
                    case BOOK_MASK -> addBookmark(file, aBoolean -> onBookmarkDone(aBoolean));
                    case PROPERTIES -> showFileProperties(file);
                    case SHARE -> FileUtilsKt.shareFile(file, ListVideosActivity.this);
                    case RENAME -> showRenameFolderDialog(file, s -> onRenameDone(position, s));
                    case COPY -> pickFolder(s -> onCopySelected(file, s));
                    case MOVE -> pickFolder(path -> onMoveSelected(file, position, path));
                }
            }

            private void onMoveSelected(File file, int position, String path) {
                moveFilesTo(path, Collections.singletonList(file), aBoolean -> onMoveDone(position, aBoolean));
            }

            // The row is removed only when the move succeeded.
            private void onMoveDone(int position, Boolean aBoolean) {
                if (!aBoolean) return;
                removeVideoAt(position);
            }

            private void onCopySelected(File file, String path) {
                copyFilesTo(path, Collections.singletonList(file), aBoolean -> onCopyDone(aBoolean));
            }

            private static void onCopyDone(Boolean aBoolean) {
                // The event is posted whatever the copy result.
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.VIDEOS.getNameRes()));
            }

            private static void onCompressDone(Boolean aBoolean) {

            }

            private void onRenameDone(int position, String name) {
                // The rename returns the new path: the display name is its file name, and the path becomes it.
                adapter.getList().get(position).setDisplayName(FileUtils.getFileName(name));
                adapter.getList().get(position).setPath(name);
                adapter.notifyItemChanged(position);
            }

            private void onDeleteDone(int position, Boolean aBoolean) {
                if (!aBoolean) return;
                removeVideoAt(position);
                // The event carries a single-element list holding the videos category's name
                // resource.
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.VIDEOS.getNameRes()));
            }

            private static void onBookmarkDone(Boolean aBoolean) {

            }

            private void onSafeBoxDone(int position, Boolean aBoolean) {
                if (!aBoolean) return;
                removeVideoAt(position);
                ActionEvent.post(Collections.singletonList(CategoryHelper.FileCategory.VIDEOS.getNameRes()));
            }
        });

        binding.videoList.setAdapter(adapter);
    }

    private void reloadBucket() {
        // The swipe spinner is stopped right away, since the async load's progress is shown by the
        // loading observer instead.
        viewModel.loadVideos(((MediaBucket) getIntent().getParcelableExtra("KEY_PHOTO_BUCKET")).getBucketId());
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Removes the item at the position of the shown, possibly filtered, list from it and from the
     * full list, and re-posts the shown list, so a search filter stays in place.
     */
    public final void removeVideoAt(int position) {
        // Example: if the shown list is [A, B, C] and the position is 1, B is removed from the
        // copy, then removed from the full list by equality, and [A, C] is posted.
        List<MediaItemInfo> shown = new ArrayList<>(adapter.getList());
        viewModel.videoList.remove(shown.remove(position));
        viewModel.videos.setValue(shown);
    }

    @Override
    public VideosBinding inflateBinding() {
        return VideosBinding.inflate(LayoutInflater.from(this));
    }
}
