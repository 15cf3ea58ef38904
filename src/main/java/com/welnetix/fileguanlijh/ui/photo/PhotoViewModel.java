/*
 * Loads image buckets and photos from MediaQueryHelper Rx sources on the io scheduler and posts
 * the results on the main thread into the buckets and photos LiveData. Buckets are sorted before
 * delivery using the sort settings from SettingsProvider; photos are not sorted. Each load shows
 * loading on subscribe and hides it when it ends, and errors are passed to showError. The latest
 * full results are kept in allBuckets and allPhotos. Search filters allBuckets after a delay and
 * posts the matches to buckets, so that LiveData can hold either the full list or a filtered one.
 */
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

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.model.Photo;
import app.model.MediaBucket;

import app.util.SettingsProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

public class PhotoViewModel extends BaseViewModel {
    public final MutableLiveData<List<MediaBucket>> buckets = new MutableLiveData<>();
    public final MutableLiveData<List<Photo>> photos = new MutableLiveData<>();

    /**
     * This is the unfiltered source for filterBuckets, replaced on every successful bucket load.
     */
    public final List<MediaBucket> allBuckets = new ArrayList<>();
    public final List<Photo> allPhotos = new ArrayList<>();

    public int currentIndex = 0;
    public ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<Pair<String, Integer>> slidePairs = new ArrayList<>();


    public PhotoViewModel(Application application) {
        super(application);
    }

    /**
     * Sorts the given list in place and returns the same object. The raw List type and the throws
     * clause let it be used directly in the Rx map step.
     */
    public static List sortBuckets(List list) throws Throwable {
        Collections.sort((List<MediaBucket>) list, (bucket1, bucket2) -> {
            return compareBuckets(bucket1, bucket2);
        });
        return list;
    }

    /**
     * A null name on either side returns -1 whatever the order, so such buckets sort ahead
     * of their partner; DESC swaps the arguments rather than negating.
     */
    public static int compareBuckets(MediaBucket bucket1, MediaBucket bucket2) {
        // The settings are read on every comparison, so a sort uses whatever is stored when it
        // runs.
        SortConfig config = SettingsProvider.getSortConfig();
        if (config.getOrder() == SortConfig.SortOrder.ASC) {
            switch (config.getField()) {
                case NAME:
                    return bucket1.getName() != null && bucket2.getName() != null ? bucket1.getName().compareTo(bucket2.getName()) : -1;
                case LAST_MODIFIED:
                    // Long.compare is used so large timestamps cannot overflow. For example, dates
                    // 100 and 200 give -1, so the older bucket comes first.
                    return Long.compare(bucket1.getDate(), bucket2.getDate());
                case SIZE:
                    // For example, counts 3 and 10 compare as negative, so the smaller bucket
                    // comes first here; the DESC branch puts 10 first.
                    return Integer.valueOf(bucket1.getCount()).compareTo(bucket2.getCount());
                default:
                    return bucket1.getName() != null && bucket2.getName() != null ? bucket1.getName().compareTo(bucket2.getName()) : -1;
            }
        } else {
            switch (config.getField()) {
                case NAME:
                    return bucket1.getName() != null && bucket2.getName() != null ? bucket2.getName().compareTo(bucket1.getName()) : -1;
                case LAST_MODIFIED:
                    // Descending order swaps the arguments, so the newest date comes first.
                    return Long.compare(bucket2.getDate(), bucket1.getDate());
                case SIZE:
                    return Integer.valueOf(bucket2.getCount()).compareTo(bucket1.getCount());
                default:
                    // Any other field falls back to a descending name order, the same as NAME.
                    return bucket1.getName() != null && bucket2.getName() != null ? bucket2.getName().compareTo(bucket1.getName()) : -1;
            }
        }
    }

    public void loadBuckets() {
        // doOnSubscribe shows loading and doFinally hides it, whether the load completes, fails or
        // is disposed.
        disposables.add(MediaQueryHelper.imageFoldersSource(getApplication())
                .subscribeOn(Schedulers.io())
                .map(list -> {
            // This runs before observeOn, so sorting happens on the io thread rather than the main
            // thread.
            return sortBuckets(list);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBucketsStart)
                .doFinally(this::hideLoading)
                .doOnError(this::showError)
                .subscribe(this::onBucketsLoaded));
    }

    private void onBucketsStart(Disposable d) throws Throwable {
        showLoading();
    }

    private void onBucketsLoaded(List<MediaBucket> bucketList) throws Throwable {
        // The cache is cleared before it is refilled, so a filter that runs after a reload
        // searches only the newest results.
        allBuckets.clear();
        allBuckets.addAll(bucketList);
        buckets.setValue(bucketList);
    }


    public void loadPhotos(final String bucketId) {
        // Unlike loadBuckets, there is no sort step, so photos arrive in the order the source
        // returns them.
        disposables.add(MediaQueryHelper.imagesInFolderSource(getApplication(), bucketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPhotosStart)
                .doFinally(this::hideLoading)
                .doOnError(this::showError)
                .subscribe(this::onPhotosLoaded));
    }

    private void onPhotosStart(Disposable disposable) throws Throwable {
        showLoading();
    }

    private void onPhotosLoaded(List<Photo> photoList) throws Throwable {
        allPhotos.clear();
        allPhotos.addAll(photoList);
        photos.setValue(photoList);
    }

    public void search(String s) {
        // Filters after a 100 ms delay; the pending search is disposed first
        Disposable d = Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe(aLong -> filterBuckets(s, aLong));
        // Only the previous search is disposed, so a load still running goes on and delivers its
        // list.
        replaceSearch(d);
        // The search subscription is also kept in disposables with the load subscriptions.
        disposables.add(d);
    }

    private void filterBuckets(String s, Long aLong) throws Throwable {
        List<MediaBucket> filteredList = new ArrayList<>();
        // An empty query runs a full reload instead of re-posting allBuckets, so clearing the
        // search fetches and sorts the buckets again.
        if (TextUtils.isEmpty(s)) {
            loadBuckets();
            return;
        }
        // Case-insensitive substring match; e.g. "cam" matches "Camera". A bucket with a null name
        // matches no query.
        for (int i = 0; i < allBuckets.size(); i++)
            if (allBuckets.get(i).getName() != null && allBuckets.get(i).getName().toLowerCase().contains(s.toLowerCase()))
                filteredList.add(allBuckets.get(i));
        // Matches keep their order from allBuckets, which is the sorted order of the last load.
        buckets.setValue(filteredList);
    }

}
