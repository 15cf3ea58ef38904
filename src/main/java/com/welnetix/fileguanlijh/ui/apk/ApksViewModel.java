/*
 * Loads APK items from MediaQueryHelper on an io thread and delivers them on the main thread,
 * keeping the full result in fileList and the list being shown in files. Search filters fileList
 * by a case-insensitive substring of each item's name and publishes the matches to files. An empty
 * key publishes the full list again.
 */
package com.welnetix.fileguanlijh.ui.apk;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.welnetix.fileguanlijh.utils.MediaQueryHelper;

import app.model.ApkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ApksViewModel extends BaseViewModel {
    public final MutableLiveData<List<ApkItem>> files = new MutableLiveData<>();
    public final List<ApkItem> fileList = new ArrayList<>();

    public ApksViewModel(Application application) {
        super(application);
    }

    public void loadFiles() {
        // The subscription joins disposables so clearing the view model stops it; loading shows on
        // subscribe and hides on completion or error.
        Disposable d = MediaQueryHelper.apkFilesSource(getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .doOnError(this::showError)
                .subscribe(l -> {
                    // fileList is a separate copy of the result, so later removals from it do not
                    // change the list first published to files.
                    fileList.clear();
                    fileList.addAll(l);
                    files.setValue(l);
                });
        disposables.add(d);
    }

    public void searchFiles(String key) {
        // A 100 ms timer delays the filter; removing the pending search first cancels it, so only
        // the latest key is applied, while a load still in progress goes on.
        Disposable d = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct().subscribe(time -> {
                    List<ApkItem> list = new ArrayList<>();
                    if (TextUtils.isEmpty(key)) {
                        // An empty or null key publishes fileList itself, so the shown list
                        // becomes the same object as the master list.
                        files.setValue(fileList);
                        return;
                    }
                    for (int i = 0; i < fileList.size(); i++) {
                        // Both sides are lowercased before matching, so the key "Chrome" matches
                        // an item named "chrome_beta.apk".
                        String fileName = fileList.get(i).getName().toLowerCase();
                        if (fileName.contains(key.toLowerCase())) {
                            list.add(fileList.get(i));
                        }
                    }
                    files.setValue(list);
                });
        replaceSearch(d);
        disposables.add(d);
    }
}
