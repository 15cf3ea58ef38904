/*
 * Loads video buckets and the videos of one bucket through MediaQueryHelper on the io scheduler,
 * and delivers them on the main thread. Full copies are kept in bucketList and videoList, while
 * the LiveData fields hold what is shown, which may be a search result. The loading flag is shown
 * on subscribe and hidden in doFinally, so it clears on success or error. Each search waits for a
 * short timer and then filters the full copies on the main thread.
 */
package com.welnetix.fileguanlijh.ui.video;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.welnetix.fileguanlijh.model.SortConfig;
import com.welnetix.fileguanlijh.utils.MediaQueryHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.model.MediaBucket;
import app.model.MediaItemInfo;

import app.util.SettingsProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoViewModel extends BaseViewModel {

    public final MutableLiveData<List<MediaBucket>> buckets = new MutableLiveData<>();
    public final MutableLiveData<List<MediaItemInfo>> videos = new MutableLiveData<>();

    /**
     * These full, unfiltered lists are the source every filter reads from. The LiveData values may
     * be subsets of them.
     */
    public final List<MediaBucket> bucketList = new ArrayList<>();
    public final List<MediaItemInfo> videoList = new ArrayList<>();

    public VideoViewModel(Application application) {
        super(application);
    }

    // ----------- Load buckets -----------
    public void loadBuckets() {
        disposables.add(MediaQueryHelper.videoFoldersSource(getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribe)
                .doOnError(this::showError)
                .doFinally(this::hideLoading)
                .subscribe(this::postBuckets));
    }

    private void onSubscribe(Disposable disposable) throws Throwable {
        showLoading();
    }

    private void postBuckets(List<MediaBucket> list) throws Throwable {
        // The list is sorted in place before it is copied, so bucketList and the posted list share
        // one order. The posted value is that same instance.
        sortBuckets(list);
        bucketList.clear();
        bucketList.addAll(list);
        buckets.setValue(list);
    }

    private static void sortBuckets(List<MediaBucket> list) {
        Collections.sort(list, VideoViewModel::compareBuckets);
    }

    /**
     * The sort config is read again for every comparison. SIZE compares the item count, not bytes:
     * with counts 3 and 7, ascending puts 3 first and descending puts 7 first.
     */
    public static int compareBuckets(MediaBucket o1, MediaBucket o2) {
        SortConfig sort = SettingsProvider.getSortConfig();

        if (sort.getOrder() == SortConfig.SortOrder.ASC) {
            switch (sort.getField()) {
                case NAME -> {
                    return o1.getName().compareTo(o2.getName());
                }
                case LAST_MODIFIED -> {
                    return Long.compare(o1.getDate(), o2.getDate());
                }
                case SIZE -> {
                    return Integer.valueOf(o1.getCount()).compareTo(o2.getCount());
                }
            }
            // Any field not matched above falls back to ordering by name in the same direction.
            return o1.getName().compareTo(o2.getName());
        } else {
            switch (sort.getField()) {
                case NAME -> {
                    return o2.getName().compareTo(o1.getName());
                }
                case LAST_MODIFIED -> {
                    return Long.compare(o2.getDate(), o1.getDate());
                }
                case SIZE -> {
                    return Integer.valueOf(o2.getCount()).compareTo(o1.getCount());
                }
            }
            return o2.getName().compareTo(o1.getName());
        }
    }

    // ----------- Load videos in bucket -----------
    public void loadVideos(String bucketId) {
        disposables.add(MediaQueryHelper.videosInFolderSource(getApplication(), bucketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribeVideos)
                .doOnError(this::showError)
                .doFinally(this::hideLoading)
                .subscribe(this::postVideos));
    }

    private void onSubscribeVideos(Disposable disposable) throws Throwable {
        showLoading();
    }

    private void postVideos(List<MediaItemInfo> list) throws Throwable {
        // Videos are not sorted here and keep the order the query returned.
        videoList.clear();
        videoList.addAll(list);
        videos.setValue(list);
    }

    // ----------- Search -----------
    public void searchVideos(String query) {
        // Each search waits 100 ms before filtering. The pending search is disposed first, so
        // only the latest query applies, while a load still in progress goes on.
        Disposable filter = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe((Long aLong) -> filterVideos(query, aLong));
        replaceSearch(filter);
        disposables.add(filter);
    }

    private void filterVideos(String query, Long t) throws Throwable {
        List<MediaItemInfo> filtered = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            // An empty query posts the full videoList instance itself. Otherwise the match is a
            // case-insensitive substring test on the display name, so "Cat" matches "my_cat.mp4".
            videos.setValue(videoList);
        } else {
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).getDisplayName().toLowerCase().contains(query.toLowerCase())) {
                    filtered.add(videoList.get(i));
                }
            }
            videos.setValue(filtered);
        }
    }

    public void searchBuckets(String query) {
        // This uses the same timer-and-replace pattern as searchVideos, but for buckets.
        Disposable filter = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe((Long aLong) -> filterBuckets(query, aLong));
        replaceSearch(filter);
        disposables.add(filter);
    }

    private void filterBuckets(String query, Long t) throws Throwable {
        List<MediaBucket> filtered = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            // Unlike videos, an empty query reloads buckets from the media store rather than
            // posting the kept list.
            loadBuckets();
        } else {
            for (int i = 0; i < bucketList.size(); i++) {
                // Buckets with a null name are skipped instead of matched.
                if (bucketList.get(i).getName() != null && bucketList.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                    filtered.add(bucketList.get(i));
                }
            }
            buckets.setValue(filtered);
        }
    }
}
