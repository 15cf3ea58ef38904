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

import kf.a_2;

import app.model.AudioItem;
import app.model.FileItem;

import settings.SettingsProvider;

import te.b_2;

import ue.f_2;

import ve.c_2;

/**
 * Holds both album and song lists. allAlbums and allSongs keep the full unfiltered results so that
 * searches can filter them again and restore them.
 */
public class MusicViewModel extends BaseViewModel {

    public final MutableLiveData<List<FileItem>> albumsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<AudioItem>> songsLiveData = new MutableLiveData<>();

    public final List<FileItem> allAlbums = new ArrayList<>();
    public final List<AudioItem> allSongs = new ArrayList<>();


    public MusicViewModel(Application application) {
        super(application);
    }

    // ------------------- ALBUM ----------------

    public void loadAlbums() {
        c_2 disposable = MediaQueryHelper.volumesSource(getApplication())
                .l(a_2.b())
                .f((items) -> sortAlbums(items))
                .g(b_2.c())
                .e(this::beginLoading)
                .c(this::onError)
                .d(this::onComplete)
                .i(this::setAlbumsWithCovers);
        RxManager.add(disposable);
    }

    public static List<FileItem> sortAlbums(List<FileItem> files) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(files, MusicViewModel::compareAlbums);
        return files;
    }


    public static int compareAlbums(FileItem fileItem, FileItem fileItem1) {
        // The sort setting is read on every comparison; if it changes during a sort, the ordering
        // can become inconsistent.
        SortConfig currentSort = SettingsProvider.getSortConfig();

        if (currentSort.getOrder() == SortConfig.SortOrder.ASC) {
            switch (currentSort.getField()) {
                case NAME:

                    return fileItem.getTitle().compareTo(fileItem1.getTitle());

                case LAST_MODIFIED:

                    // Compares by id, not by a date field, so "last modified" order is id order.
                    int lastModified = Long.valueOf(fileItem.getId()).compareTo(Long.valueOf(fileItem1.getId()));
                    return lastModified;

                case SIZE:

                    // Size is the sum of the song sizes in the folder; for example, songs of 3 and
                    // 5 make 8, ranking above a folder of one 7-sized song in ascending order.
                    Long s1 = 0L;
                    for (int i = 0; i < fileItem.getSongs().size(); i++) {
                        s1 += fileItem.getSongs().get(i).getSize();
                    }

                    Long s2 = 0L;
                    for (int i = 0; i < fileItem1.getSongs().size(); i++) {
                        s2 += fileItem1.getSongs().get(i).getSize();
                    }

                    return Long.valueOf(s1).compareTo(s2);
                default:

                    return fileItem.getTitle().compareTo(fileItem1.getTitle());
            }

        } else {
            // The descending branch mirrors ascending by swapping the operands.
            switch (currentSort.getField()) {
                case NAME:

                    return fileItem1.getTitle().compareTo(fileItem.getTitle());

                case LAST_MODIFIED:

                    return Long.valueOf(fileItem1.getId()).compareTo(Long.valueOf(fileItem.getId()));

                case SIZE:

                    Long s1 = 0L;
                    for (int i = 0; i < fileItem.getSongs().size(); i++) {
                        s1 += fileItem.getSongs().get(i).getSize();
                    }

                    Long s2 = 0L;
                    for (int i = 0; i < fileItem1.getSongs().size(); i++) {
                        s2 += fileItem1.getSongs().get(i).getSize();
                    }

                    return Long.valueOf(s2).compareTo(s1);
                default:

                    return fileItem1.getTitle().compareTo(fileItem.getTitle());
            }
        }
    }

    private void beginLoading(c_2 disposable) {
        startLoading();
    }

    private void setAlbumsWithCovers(List<FileItem> items) {
        Integer[] randomImage = {R.drawable.bgr_album1, R.drawable.bgr_album2, R.drawable.bgr_album3, R.drawable.bgr_album4};
        // cycle through the four album backgrounds in order
        int index = -1;
        // The index goes -1→0,1,2,3,0…, so the folder at position i gets background i % 4; for
        // example, the fifth folder gets bgr_album1.
        for (int i = 0; i < items.size(); i++) {
            if (index == 3) {
                index = 0;
            } else {
                index++;
            }
            items.get(i).setCoverRes(randomImage[index]);
        }

        // Keeps the full list for filterAlbums before emitting.
        allAlbums.clear();
        allAlbums.addAll(items);
        albumsLiveData.m(items);
    }

    // ------------------- SONG ----------------

    public void loadSongs(long categoryId) {
        c_2 disposable = MediaQueryHelper.filesInCategorySource(getApplication(), categoryId)
                .l(a_2.b())
                .g(b_2.c())
                .e(this::beginLoadingSongs)
                .c(this::onError)
                .d(this::onComplete)
                .i(this::setSongs);
        RxManager.add(disposable);
    }

    private void beginLoadingSongs(c_2 disposable) {
        startLoading();
    }

    private void setSongs(List<AudioItem> items) {
        allSongs.clear();
        allSongs.addAll(items);
        songsLiveData.m(items);
    }

    public void searchAlbums(String query) {
        // short delay before filtering; any pending search is cleared first
        c_2 disposable = f_2.w(100, TimeUnit.MILLISECONDS)
                .m(b_2.c())
                .g()
                .q((l) -> filterAlbums(query, l));
        // Clearing disposes every subscription held in RxManager, including a load still running,
        // not only the previous search.
        RxManager.clear();
        RxManager.add(disposable);
    }

    private void filterAlbums(String query, Long aLong) {

        List<FileItem> result = new ArrayList<>();

        // An empty query emits the full cached list itself, not a copy.
        if (TextUtils.isEmpty(query)) {
            albumsLiveData.m(allAlbums);
        } else {
            for (int i = 0; i < allAlbums.size(); i++) {
                // Case-insensitive substring match on the title; for example, "roc" matches "Rock
                // Hits".
                if (allAlbums.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                    result.add(allAlbums.get(i));
                }
            }
            albumsLiveData.m(result);
        }

    }

    /**
     * Same 100 ms delay and clear-then-add handling as searchAlbums; a new keystroke cancels the
     * pending filter.
     */
    public void searchSongs(String query) {
        c_2 disposable = f_2.w(100, TimeUnit.MILLISECONDS)
                .m(b_2.c())
                .g()
                .q((l) -> filterSongs(query, l));
        RxManager.clear();
        RxManager.add(disposable);
    }

    private void filterSongs(String query, Long aLong) {

        List<AudioItem> result = new ArrayList<>();

        if (TextUtils.isEmpty(query)) {
            songsLiveData.m(allSongs);
        } else {
            for (int i = 0; i < allSongs.size(); i++) {
                if (allSongs.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                    result.add(allSongs.get(i));
                }
            }
            songsLiveData.m(result);
        }

    }
}
