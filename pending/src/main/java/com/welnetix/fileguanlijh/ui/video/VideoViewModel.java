package com.welnetix.fileguanlijh.ui.video;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.welnetix.fileguanlijh.model.SortConfig;
import com.welnetix.fileguanlijh.utils.MediaQueryHelper;

import kf.a_2;

import app.model.MediaBucket;
import app.model.MediaItemInfo;

import prefs.SettingsProvider;

import te.b_2;

import ue.f_2;

import ve.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Loads video folders and the videos within one folder, and filters both by search text.
 * bucketList and videoList keep the unfiltered results for that filtering.
 */
public class VideoViewModel extends BaseViewModel {

    public final MutableLiveData<List<MediaBucket>> buckets = new MutableLiveData<>();
    public final MutableLiveData<List<MediaItemInfo>> videos = new MutableLiveData<>();

    public final List<MediaBucket> bucketList = new ArrayList<>();
    public final List<MediaItemInfo> videoList = new ArrayList<>();

    public VideoViewModel(Application application) {
        super(application);
    }

    // ----------- Load buckets -----------
    public void loadBuckets() {
        rxManager.c(MediaQueryHelper.videoFoldersSource(getApplication())
                .l(a_2.b())
                .g(b_2.c())
                .e(this::onSubscribe)
                .c(this::onError)
                .d(this::onComplete)
                .i(this::postBuckets));
    }

    private void onSubscribe(c_2 disposable) throws Throwable {
        showLoading();
    }

    /**
     * The list is sorted by the current settings before it is cached, so searches filter the
     * sorted order.
     */
    private void postBuckets(List<MediaBucket> list) throws Throwable {
        sortBuckets(list);
        bucketList.clear();
        bucketList.addAll(list);
        buckets.m(list);
    }

    private static void sortBuckets(List<MediaBucket> list) {
        Collections.sort(list, VideoViewModel::compareBuckets);
    }

    /**
     * Sorts by the saved field and order. SIZE compares item counts, not bytes. An unmatched field
     * falls back to name in the same direction.
     */
    public static int compareBuckets(MediaBucket o1, MediaBucket o2) {
        SortConfig sort = SettingsProvider.getSortConfig();

        if (sort.getOrder() == SortConfig.SortOrder.ASC) {
            switch (sort.getField()) {
                case NAME -> {
                    return o1.getName().compareTo(o2.getName());
                }
                case LAST_MODIFIED -> {
                    // Assumes getLastModified is never null on either bucket.
                    return o1.getLastModified().compareTo(o2.getLastModified());
                }
                case SIZE -> {
                    return Integer.valueOf(o1.getCount()).compareTo(o2.getCount());
                }
            }
            return o1.getName().compareTo(o2.getName());
        } else {
            switch (sort.getField()) {
                case NAME -> {
                    return o2.getName().compareTo(o1.getName());
                }
                case LAST_MODIFIED -> {
                    return o2.getLastModified().compareTo(o1.getLastModified());
                }
                case SIZE -> {
                    return Integer.valueOf(o2.getCount()).compareTo(o1.getCount());
                }
            }
            return o2.getName().compareTo(o1.getName());
        }
    }

    // ----------- Load videos in bucket -----------
    public void loadVideos(String bucketPath) {
        rxManager.c(MediaQueryHelper.videosInFolderSource(getApplication(), bucketPath)
                .l(a_2.b())
                .g(b_2.c())
                .e(this::onSubscribeVideos)
                .c(this::onError)
                .d(this::onComplete)
                .i(this::postVideos));
    }

    private void onSubscribeVideos(c_2 disposable) throws Throwable {
        showLoading();
    }

    private void postVideos(List<MediaItemInfo> list) throws Throwable {
        videoList.clear();
        videoList.addAll(list);
        videos.m(list);
    }

    // ----------- Search -----------
    public void searchVideos(String query) {
        // Each search waits 100 ms before filtering. Earlier subscriptions are cleared first, so
        // only the latest query applies, but the clear also drops any load still in progress.
        c_2 filter = f_2.w(100, TimeUnit.MILLISECONDS)
                .m(b_2.c())
                .g()
                .q((Long aLong) -> filterVideos(query, aLong));
        rxManager.e();
        rxManager.c(filter);
    }

    private void filterVideos(String query, Long t) throws Throwable {
        List<MediaItemInfo> filtered = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            // An empty query shows the cached full list without querying again.
            videos.m(videoList);
        } else {
            for (int i = 0; i < videoList.size(); i++) {
                // The match is a case-insensitive substring of the title. For example, the query
                // "Cat" matches the title "my_cat.mp4".
                if (videoList.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                    filtered.add(videoList.get(i));
                }
            }
            videos.m(filtered);
        }
    }

    public void searchBuckets(String query) {
        c_2 filter = f_2.w(100, TimeUnit.MILLISECONDS)
                .m(b_2.c())
                .g()
                .q((Long aLong) -> filterBuckets(query, aLong));
        rxManager.e();
        rxManager.c(filter);
    }

    private void filterBuckets(String query, Long t) throws Throwable {
        List<MediaBucket> filtered = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            // Clearing the bucket search reloads from the media query instead of using the cache.
            loadBuckets();
        } else {
            for (int i = 0; i < bucketList.size(); i++) {
                if (bucketList.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                    filtered.add(bucketList.get(i));
                }
            }
            buckets.m(filtered);
        }
    }
}
