package com.welnetix.fileguanlijh.ui.compressed;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

import com.welnetix.fileguanlijh.utils.MediaQueryHelper;

import disposal.SubscriptionHandle;
import app.model.ArchiveItem;
import reactive.EventStream;
import scheduling.MainScheduler;
import threading.IoScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the full archive list in allFiles and publishes either that list or a filtered subset
 * through filesLiveData.
 */
public class CompressedFilesViewModel extends BaseViewModel {
    public final MutableLiveData<List<ArchiveItem>> filesLiveData = new MutableLiveData<>();
    public final List<ArchiveItem> allFiles = new ArrayList<>();

    public CompressedFilesViewModel(Application application) {
        super(application);
    }

    public void loadFiles() {
        // Each call starts a fresh query. Its result replaces allFiles completely, so a reload
        // also drops any search filter currently shown.
        disposables.c(MediaQueryHelper.fileGroupsSource(getApplication())
                .l(IoScheduler.b())
                .g(MainScheduler.c())
                .e(this::reload)
                .c(this::hideLoading)
                .d(this::showError)
                .i(this::updateList));
    }

    private void reload(SubscriptionHandle disposable) throws Throwable {
        showLoading();
    }

    /**
     * allFiles is final and shared with CompressedActivity.removeItem, so it is cleared and
     * refilled rather than reassigned.
     */
    private void updateList(List<ArchiveItem> groupFileList) throws Throwable {
        allFiles.clear();
        allFiles.addAll(groupFileList);
        filesLiveData.m(groupFileList);
    }

    public void search(String newText) {
        // filter after a short delay; a newer query cancels the pending one
        SubscriptionHandle delayed = EventStream.w(100L, TimeUnit.MILLISECONDS)
                .m(MainScheduler.c())
                .g()
                .q(aLong -> filterList(newText, aLong));
        disposables.e();
        disposables.c(delayed);
    }

    private void filterList(String newText, Long aLong) throws Throwable {
        List<ArchiveItem> filterList = new ArrayList<>();
        // A null or empty query republishes the whole list.
        if (TextUtils.isEmpty(newText)) {
            filesLiveData.m(allFiles);
            return;
        }
        for (int i = 0; i < allFiles.size(); i++) {
            // Case-insensitive substring match on the name only. For example, "ZIP" matches
            // "backup.zip".
            if (allFiles.get(i).getName().toLowerCase().contains(newText.toLowerCase())) {
                filterList.add(allFiles.get(i));
            }
        }
        filesLiveData.m(filterList);
    }
}
