/*
 * Loads archive items off the main thread, keeps the full set in allFiles and publishes what
 * should be shown on filesLiveData, which CompressedActivity observes. search waits on a short
 * timer and then republishes either the full set or the items whose names match
 * case-insensitively. Every subscription is added to the shared disposables.
 */
package com.welnetix.fileguanlijh.ui.compressed;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.welnetix.fileguanlijh.utils.MediaQueryHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.model.ArchiveItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CompressedFilesViewModel extends BaseViewModel {
    /**
     * Holds the rows to show: either every loaded item or the current search result.
     */
    public final MutableLiveData<List<ArchiveItem>> filesLiveData = new MutableLiveData<>();
    /**
     * Full result of the last load. Search filters from here, and the activity removes entries
     * from it directly.
     */
    public final List<ArchiveItem> allFiles = new ArrayList<>();

    public CompressedFilesViewModel(Application application) {
        super(application);
    }

    public void loadFiles() {
        // The query runs on the io scheduler and its result arrives on the main thread. The
        // loading indicator shows on subscribe and hides on completion or error.
        disposables.add(MediaQueryHelper.fileGroupsSource(getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::beginLoading)
                .doFinally(this::hideLoading)
                .doOnError(this::showError)
                .subscribe(this::updateList));
    }

    private void beginLoading(Disposable disposable) throws Throwable {
        showLoading();
    }

    private void updateList(List<ArchiveItem> groupFileList) throws Throwable {
        // allFiles keeps its own list of the items, while the loaded list itself is what gets
        // published.
        allFiles.clear();
        allFiles.addAll(groupFileList);
        filesLiveData.setValue(groupFileList);
    }

    public void search(String newText) {
        // filter after a short delay; a newer query cancels the pending one
        Disposable delayed = Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe(aLong -> filterList(newText, aLong));
        // The pending search is replaced before the new timer is tracked.
        replaceSearch(delayed);
        disposables.add(delayed);
    }

    private void filterList(String newText, Long aLong) throws Throwable {
        List<ArchiveItem> filterList = new ArrayList<>();
        // An empty query publishes allFiles itself rather than a filtered list.
        if (TextUtils.isEmpty(newText)) {
            filesLiveData.setValue(allFiles);
            return;
        }
        for (int i = 0; i < allFiles.size(); i++) {
            // Matches substrings ignoring case: the query "ZIP" keeps "backup.zip" and drops
            // "notes.rar".
            if (allFiles.get(i).getName().toLowerCase().contains(newText.toLowerCase())) {
                filterList.add(allFiles.get(i));
            }
        }
        filesLiveData.setValue(filterList);
    }
}
