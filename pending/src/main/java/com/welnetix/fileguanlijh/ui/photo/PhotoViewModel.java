package com.welnetix.fileguanlijh.ui.photo;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.welnetix.fileguanlijh.model.SortConfig;
import com.welnetix.fileguanlijh.utils.MediaQueryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kf.a_2;

import app.model.Photo;
import app.model.PhotoBucket;

import prefs.SettingsProvider;

import te.b_2;

import ue.f_2;

import ve.c_2;

/**
 * Holds both the bucket and the photo state; the all* lists keep the last full load so search can
 * filter without querying again.
 */
public class PhotoViewModel extends BaseViewModel {
    public final MutableLiveData<List<PhotoBucket>> buckets = new MutableLiveData<>();
    public final MutableLiveData<List<Photo>> photos = new MutableLiveData<>();

    public final List<PhotoBucket> allBuckets = new ArrayList<>();
    public final List<Photo> allPhotos = new ArrayList<>();

    public int sortType = 0;
    public ArrayList<String> keywords = new ArrayList<>();
    public ArrayList<Pair<String, Integer>> sortPairs = new ArrayList<>();


    public PhotoViewModel(Application application) {
        super(application);
    }

    /**
     * Sorts in place and returns the same list, reading the sort config once per comparison.
     */
    public static List sortBuckets(List list) throws Throwable {
        Collections.sort((List<PhotoBucket>) list, (bucket1, bucket2) -> {
            return compareBuckets(bucket1, bucket2);
        });
        return list;
    }

    /**
     * A null name or date on either side returns -1 whatever the order, so such buckets sort ahead
     * of their partner; DESC swaps the arguments rather than negating.
     */
    public static int compareBuckets(PhotoBucket bucket1, PhotoBucket bucket2) {
        SortConfig config = SettingsProvider.getSortConfig();
        if (config.getOrder() == SortConfig.SortOrder.ASC) {
            switch (config.getSortType()) {
                case NAME:
                    return bucket1.getName() != null && bucket2.getName() != null ? bucket1.getName().compareTo(bucket2.getName()) : -1;
                case LAST_MODIFIED:
                    return bucket1.getLastModified() != null && bucket2.getLastModified() != null ? bucket1.getLastModified().compareTo(bucket2.getLastModified()) : -1;
                case SIZE:
                    return Integer.valueOf(bucket1.getSize()).compareTo(bucket2.getSize());
                default:
                    return bucket1.getName() != null && bucket2.getName() != null ? bucket1.getName().compareTo(bucket2.getName()) : -1;
            }
        } else {
            switch (config.getSortType()) {
                case NAME:
                    return bucket1.getName() != null && bucket2.getName() != null ? bucket2.getName().compareTo(bucket1.getName()) : -1;
                case LAST_MODIFIED:
                    return bucket1.getLastModified() != null && bucket2.getLastModified() != null ? bucket2.getLastModified().compareTo(bucket1.getLastModified()) : -1;
                case SIZE:
                    return Integer.valueOf(bucket2.getSize()).compareTo(bucket1.getSize());
                default:
                    return bucket1.getName() != null && bucket2.getName() != null ? bucket2.getName().compareTo(bucket1.getName()) : -1;
            }
        }
    }

    public void loadBuckets() {
        RxManager.c(MediaQueryHelper.imageFoldersSource(getApplication())
                .l(a_2.b())
                .f(list -> {
            // Sorting runs before the switch to the observer scheduler, so it stays off the main
            // thread.
            return sortBuckets(list);
        })
                .g(b_2.c())
                .e(this::onBucketsStart)
                .c(this::hideLoading)
                .d(this::handleError)
                .i(this::onBucketsLoaded));
    }

    private void onBucketsStart(c_2 d) throws Throwable {
        showLoading();
    }

    /**
     * Replaces the cache fully before publishing, so a later search sees exactly this result.
     */
    private void onBucketsLoaded(List<PhotoBucket> bucketList) throws Throwable {
        allBuckets.clear();
        allBuckets.addAll(bucketList);
        buckets.m(bucketList);
    }


    /**
     * Photos are published in query order; unlike buckets, no sort is applied.
     */
    public void loadPhotos(final String bucketId) {
        RxManager.c(MediaQueryHelper.imagesInFolderSource(getApplication(), bucketId)
                .l(a_2.b())
                .g(b_2.c())
                .e(this::onPhotosStart)
                .c(this::hideLoading)
                .d(this::handleError)
                .i(this::onPhotosLoaded));
    }

    private void onPhotosStart(c_2 disposable) throws Throwable {
        showLoading();
    }

    private void onPhotosLoaded(List<Photo> photoList) throws Throwable {
        allPhotos.clear();
        allPhotos.addAll(photoList);
        photos.m(photoList);
    }

    public void search(String s) {
        // Filters after a 100 ms delay; pending subscriptions are cleared first
        c_2 d = f_2.w(100L, TimeUnit.MILLISECONDS)
                .m(b_2.c())
                .g()
                .q(aLong -> filterBuckets(s, aLong));
        // Clearing the shared RxManager also drops any load still running, not only the previous
        // search.
        RxManager.e();
        RxManager.c(d);
    }

    private void filterBuckets(String s, Long aLong) throws Throwable {
        List<PhotoBucket> filteredList = new ArrayList<>();
        // An empty query reloads and re-sorts from storage instead of republishing the cache.
        if (TextUtils.isEmpty(s)) {
            loadBuckets();
            return;
        }
        // Case-insensitive substring match; e.g. "cam" matches "Camera". A bucket with a null name
        // throws here.
        for (int i = 0; i < allBuckets.size(); i++)
            if (allBuckets.get(i).getName().toLowerCase().contains(s.toLowerCase()))
                filteredList.add(allBuckets.get(i));
        buckets.m(filteredList);
    }

}
