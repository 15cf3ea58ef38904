/*
 * Holds the album and song lists for both music screens and loads them from MediaQueryHelper
 * sources with RxJava. Each load shows the loading state on subscribe, subscribes on the io
 * scheduler, delivers on the main thread and hides loading in doFinally. Its result replaces
 * allAlbums or allSongs and is posted to the matching LiveData. Searches wait 100 ms and then
 * filter the full list by case-insensitive substring, posting the matches without changing the
 * full list, so clearing the query restores everything. Subscriptions go into the inherited
 * disposables.
 */
package com.welnetix.fileguanlijh.ui.music;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.SortConfig;
import com.welnetix.fileguanlijh.utils.MediaQueryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.model.AudioItem;
import app.model.FileItem;

import app.util.SettingsProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

public class MusicViewModel extends BaseViewModel {

    /**
     * Carries what the screen shows: either the whole allAlbums list or a filtered copy.
     */
    public final MutableLiveData<List<FileItem>> albumsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<AudioItem>> songsLiveData = new MutableLiveData<>();

    /**
     * Full results of the last load; searches read these and never change them, but
     * ListAudioActivity.deleteAudioAt removes from allSongs directly.
     */
    public final List<FileItem> allAlbums = new ArrayList<>();
    public final List<AudioItem> allSongs = new ArrayList<>();


    public MusicViewModel(Application application) {
        super(application);
    }

    // ------------------- ALBUM ----------------

    public void loadAlbums() {
        // The sort in map sits before observeOn, so it runs with the query rather than after the
        // switch to the main thread.
        Disposable disposable = MediaQueryHelper.volumesSource(getApplication())
                .subscribeOn(Schedulers.io())
                .map((items) -> sortAlbums(items))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::beginLoading)
                .doOnError(this::showError)
                .doFinally(this::hideLoading)
                .subscribe(this::setAlbumsWithCovers);
        disposables.add(disposable);
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    public static List<FileItem> sortAlbums(List<FileItem> files) {
        Collections.sort(files, MusicViewModel::compareAlbums);
        return files;
    }


    public static int compareAlbums(FileItem fileItem, FileItem fileItem1) {
        // Read on every comparison, so a sort uses whatever the settings hold at that moment.
        SortConfig currentSort = SettingsProvider.getSortConfig();

        if (currentSort.getOrder() == SortConfig.SortOrder.ASC) {
            switch (currentSort.getField()) {
                case NAME:

                    return fileItem.getName().compareTo(fileItem1.getName());

                case LAST_MODIFIED:

                    // LAST_MODIFIED orders by getId values.
                    return Long.valueOf(fileItem.getId()).compareTo(Long.valueOf(fileItem1.getId()));

                case SIZE:

                    // Sums the track sizes of each album. Example: tracks of 3 and 5 against one
                    // track of 10 gives 8 vs 10, so ascending puts the first album ahead.
                    Long s1 = 0L;
                    for (int i = 0; i < fileItem.getTracks().size(); i++) {
                        s1 += fileItem.getTracks().get(i).getSize();
                    }

                    Long s2 = 0L;
                    for (int i = 0; i < fileItem1.getTracks().size(); i++) {
                        s2 += fileItem1.getTracks().get(i).getSize();
                    }

                    return Long.valueOf(s1).compareTo(s2);
                default:

                    // Any other field falls back to name order.
                    return fileItem.getName().compareTo(fileItem1.getName());
            }

        } else {
            // Descending swaps the operands of each ascending comparison, so names, ids and size
            // sums run from largest to smallest.
            switch (currentSort.getField()) {
                case NAME:

                    return fileItem1.getName().compareTo(fileItem.getName());

                case LAST_MODIFIED:

                    return Long.valueOf(fileItem1.getId()).compareTo(Long.valueOf(fileItem.getId()));

                case SIZE:

                    Long s1 = 0L;
                    for (int i = 0; i < fileItem.getTracks().size(); i++) {
                        s1 += fileItem.getTracks().get(i).getSize();
                    }

                    Long s2 = 0L;
                    for (int i = 0; i < fileItem1.getTracks().size(); i++) {
                        s2 += fileItem1.getTracks().get(i).getSize();
                    }

                    return Long.valueOf(s2).compareTo(s1);
                default:

                    return fileItem1.getName().compareTo(fileItem.getName());
            }
        }
    }

    private void beginLoading(Disposable disposable) {
        showLoading();
    }

    private void setAlbumsWithCovers(List<FileItem> items) {
        Integer[] albumBackgrounds = {R.drawable.bgr_album1, R.drawable.bgr_album2, R.drawable.bgr_album3, R.drawable.bgr_album4};
        // cycle through the four album backgrounds in order
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            // index goes -1, 0, 1, 2, 3 and then wraps to 0; six albums get backgrounds 1, 2, 3,
            // 4, 1, 2.
            if (index == 3) {
                index = 0;
            } else {
                index++;
            }
            items.get(i).setCoverRes(albumBackgrounds[index]);
        }

        // allAlbums keeps the full list for later searches, while albumsLiveData gets the same
        // list object.
        allAlbums.clear();
        allAlbums.addAll(items);
        albumsLiveData.setValue(items);
    }

    // ------------------- SONG ----------------

    public void loadSongs(long categoryId) {
        // Same load pattern as loadAlbums but without sorting, so songs keep the order the source
        // gives them.
        Disposable disposable = MediaQueryHelper.filesInCategorySource(getApplication(), categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::beginLoadingSongs)
                .doOnError(this::showError)
                .doFinally(this::hideLoading)
                .subscribe(this::setSongs);
        disposables.add(disposable);
    }

    private void beginLoadingSongs(Disposable disposable) {
        showLoading();
    }

    private void setSongs(List<AudioItem> items) {
        // Clears before adding, so repeated loads do not duplicate songs.
        allSongs.clear();
        allSongs.addAll(items);
        songsLiveData.setValue(items);
    }

    public void searchAlbums(String query) {
        // short delay before filtering; any pending search is cleared first
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe((l) -> filterAlbums(query, l));
        // Only the previous search is disposed, so a load still running goes on and delivers its
        // list.
        replaceSearch(disposable);
        disposables.add(disposable);
    }

    private void filterAlbums(String query, Long aLong) {

        List<FileItem> result = new ArrayList<>();

        // An empty or null query posts allAlbums itself rather than a copy.
        if (TextUtils.isEmpty(query)) {
            albumsLiveData.setValue(allAlbums);
        } else {
            for (int i = 0; i < allAlbums.size(); i++) {
                // Both sides are lowercased, so case is ignored; "rock" matches an album named
                // "Classic Rock".
                if (allAlbums.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                    result.add(allAlbums.get(i));
                }
            }
            albumsLiveData.setValue(result);
        }

    }

    /**
     * Same 100 ms delay and pending-search handling as searchAlbums; a new keystroke cancels the
     * pending filter.
     */
    public void searchSongs(String query) {
        Disposable disposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe((l) -> filterSongs(query, l));
        replaceSearch(disposable);
        disposables.add(disposable);
    }

    private void filterSongs(String query, Long aLong) {

        List<AudioItem> result = new ArrayList<>();

        if (TextUtils.isEmpty(query)) {
            songsLiveData.setValue(allSongs);
        } else {
            for (int i = 0; i < allSongs.size(); i++) {
                // Songs match on their title, with case ignored the same way albums match on name.
                if (allSongs.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                    result.add(allSongs.get(i));
                }
            }
            songsLiveData.setValue(result);
        }

    }
}
