package com.cloud.filecloudmanager.cloud.googleDrive;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.api.services.drive.model.File;

import resources.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.BaseViewModel;
import base.FileAction;

import ue.l_2;

import action.ActionListener;
import action.ActionNotifier;
import action.Callback;

import event.CancelEvent;
import event.DownloadedEvent;

import utils.FileTypes;
import utils.ProgressNotifier;

public class GoogleDriveViewmodel extends BaseViewModel implements ActionListener {

    public MutableLiveData<List<File>> lstFiles = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    public List<File> fileDownload = new ArrayList<>();
    public List<String> fileUpload = new ArrayList<>();
    public MutableLiveData<Boolean> isDownloading = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isUploading = new MutableLiveData<>(false);
    public ve.a_2 compositeDisposable = new ve.a_2();
    public MutableLiveData<File> fileSelect = new MutableLiveData<>();
    public FileAction action = FileAction.None;

    private DriveServiceHelper driveServiceHelper;
    private Application application;


    public GoogleDriveViewmodel(Application application) {
        super(application);
        this.application = application;
        driveServiceHelper = DriveServiceHelper.getInstance();
        ActionNotifier.getInstance().register(this);
    }

    private void checkDownloadFinish(File file) {
        for (int i = fileDownload.size() - 1; i >= 0; i--) {
            // Removal compares references, not ids, so only the same File instance that was queued
            // is dequeued.
            if (fileDownload.get(i) == file) {
                fileDownload.remove(i);
            }
        }
        // The flag is cleared before the next queued item starts, otherwise downloadFile would see
        // a download in progress and return without starting it.
        isDownloading.o(false);
        if (!fileDownload.isEmpty()) {
            downloadFile(fileDownload.get(0));
        }
    }

    private void checkUploadFinish(String folderId, String filePath) {
        for (int i = fileUpload.size() - 1; i >= 0; i--) {
            // Paths are compared by value, so every queued entry for this path is dropped at once.
            if (fileUpload.get(i).equals(filePath)) {
                fileUpload.remove(i);
            }
        }
        // Cleared before the next upload starts, for the same reason as with downloads.
        isUploading.o(false);
        if (!fileUpload.isEmpty()) {
            uploadFile(folderId);
        }
    }

    private l_2<List<File>> getFileByFolder(File folder) {

        return l_2.b(emitter -> {
            List<File> lstFile = new ArrayList<File>();
            for (File file : driveServiceHelper.getListFileById(folder)) {
                lstFile.add(file);
            }
            // folders first
            Collections.sort(lstFile, (file1, file2) -> {
                boolean isFile1Folder = FileTypes.getFileType(file1.getMimeType()).equals("folder");
                boolean isFile2Folder = FileTypes.getFileType(file2.getMimeType()).equals("folder");
                // Arguments are swapped so that true (a folder) sorts before false;
                // Collections.sort is stable, so the server order is kept within each group.
                return Boolean.compare(isFile2Folder, isFile1Folder);
            });
            emitter.a(lstFile);
        });
    }

    public void copyFile(String fileId, String newName, String folderIdNew, Callback<Boolean> callback) {
        isLoading.m(true);
        driveServiceHelper.copyFile(fileId, newName, folderIdNew)
                .f(file -> {
                    isLoading.m(false);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                })
                .d(throwable -> {
                    isLoading.m(false);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                });
    }

    public void createSubFolder(File parent, String newName) {
        isLoading.m(true);
        driveServiceHelper.createFolder(newName, parent == null ? null : parent.getId()).f(file -> {
            if (file != null) {
                // This assumes a listing has already been loaded into lstFiles; the new folder is
                // shown at the top, where folders sort.
                List<File> files = lstFiles.f();
                files.add(0, file);
                lstFiles.o(files);
            }
            isLoading.m(false);
        }).d(throwable -> isLoading.m(false));
    }

    public void deleteFile(String fileId, Callback<Boolean> callback) {
        isLoading.m(true);
        driveServiceHelper.deleteFile(fileId).f(delete -> {
            List<File> files = lstFiles.f();
            // The first match from the end is removed, and only that one, since ids are unique in
            // a listing.
            for (int i = files.size() - 1; i >= 0; i--) {
                if (files.get(i).getId().equals(fileId)) {
                    files.remove(i);
                    break;
                }
            }
            lstFiles.o(files);
            isLoading.m(false);
            if (callback != null) {
                callback.onResult(true);
            }
        }).d(throwable -> {
            isLoading.m(false);
            if (callback != null) {
                callback.onResult(false);
            }
        });
    }

    public void downloadFile(File file) {
        java.io.File filePath = new java.io.File(Environment.getExternalStorageDirectory() + java.io.File.separator + Environment.DIRECTORY_DOWNLOADS
                + java.io.File.separator
                + application.getString(StringIds.download_folder_name));
        java.io.File fileDownloaded = new java.io.File(filePath, file.getName() + DriveServiceHelper.getExtensionFileDownload(file));
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The file is queued first, so a call made while another download runs is not lost;
        // checkDownloadFinish starts it later.
        if (!fileDownload.contains(file)) {
            fileDownload.add(file);
        }
        // Only one download runs at a time; the queued item is picked up when the current one
        // finishes or fails.
        if (isDownloading()) {
            return;
        }
        // The file name comes from Drive, so a name that escapes the download folder is reported
        // as failed and dropped from the queue before anything is written.
        if (!isInsideFolder(filePath, fileDownloaded)) {
            ProgressNotifier.getInstance(getApplication()).showFailed(true, file.getName());
            checkDownloadFinish(file);
            return;
        }
        isDownloading.o(true);
        ProgressNotifier.getInstance(getApplication()).showProgress(true, 0, file.getName());
        driveServiceHelper.downloadFile(fileDownloaded, file, progress -> {
            ProgressNotifier.getInstance(getApplication()).showProgress(true, progress.intValue(), file.getName());
        }).f(file1 -> {
            ActionNotifier.getInstance().post(new DownloadedEvent(fileDownloaded.getPath()));
            ProgressNotifier.getInstance(getApplication()).showProgress(true, 100, file.getName());
            checkDownloadFinish(file);
        }).d(throwable -> {
            ProgressNotifier.getInstance(getApplication()).showFailed(true, file.getName());
            checkDownloadFinish(file);
        });

    }

    private static boolean isInsideFolder(java.io.File folder, java.io.File target) {
        try {
            // Appending the separator stops a sibling folder whose name merely starts with the
            // download folder's name from counting as inside, and canonical paths resolve any ".."
            // in the file name first.
            String base = folder.getCanonicalPath() + java.io.File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (java.io.IOException e) {
            // If either path cannot be resolved, the target is treated as outside, so the download
            // is refused.
            return false;
        }
    }

    public void getListFile(File folder) {
        compositeDisposable.c(getFileByFolder(folder).l(kf.a_2.b())
                .g(te.b_2.c())
                .e(disposable -> isLoading.m(true))
                .c(() -> isLoading.m(false))
                .i(kind -> {
                    lstFiles.o(kind);
                }));

    }

    public void getShareLink(File file) {
        compositeDisposable.c(l_2.b(emitter -> {
            driveServiceHelper.setLinkSharePublic(file.getId());
            emitter.a(file.getWebViewLink());

        }).l(kf.a_2.b())
                .g(te.b_2.c())
                .e(disposable -> isLoading.m(true))
                .c(() -> isLoading.m(false))
                .i(response -> {
                    // The toast appears and the link is copied only when a non-empty link is
                    // returned.
                    if (!TextUtils.isEmpty(response.toString())) {
                        Toast.makeText(application, application.getString(StringIds.share_link_message), Toast.LENGTH_SHORT).show();
                        FileTypes.copyToClipboard(application, response.toString());
                    }
                }));
    }

    /**
     * A LiveData with no value yet counts as not downloading.
     */
    public boolean isDownloading() {
        if (isDownloading.f() == null) {
            return false;
        }
        return isDownloading.f();
    }

    public boolean isUploading() {
        if (isUploading.f() == null) {
            return false;
        }
        return isUploading.f();
    }

    public void logout() {
        // Both calls on the sign-in client run before the cached Drive helper is cleared, so the
        // next helper is created for a fresh sign-in.
        d8.a_2 googleSignInClient = com.google.android.gms.auth.api.signin.a_2.a(getApplication(), GoogleSignInOptions.l);
        googleSignInClient.t();
        googleSignInClient.s();
        DriveServiceHelper.clearInstance();
    }

    @Override
    public void notifyAction(Object objAction) {
        if (objAction instanceof CancelEvent) {
            // Cancelling affects only an active download; uploads are not interrupted here.
            if (isDownloading()) {
                driveServiceHelper.cancelDownloadProgress();
            }
            if (isUploading()) {

            }
        }
    }

    @Override
    public void onCleared() {
        // Pending list and share-link work is disposed and the listener unregistered, so no
        // callbacks reach a cleared view model.
        compositeDisposable.e();
        ActionNotifier.getInstance().unregister(this);
        super.onCleared();
    }

    public void pasteFile(File folder, Callback<Boolean> callback) {
        isLoading.m(true);
        driveServiceHelper.copyFile(fileSelect.f().getId(), fileSelect.f().getName(), folder.getId())
                .f(file -> {
                    // With any action other than Copy or Cut, the callback is never called after a
                    // successful copy, and isLoading stays true.
                    if (action == FileAction.Copy) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else if (action == FileAction.Cut) {
                        // a cut is a copy followed by deleting the source
                        new Handler().postDelayed(() -> {
                            // fileSelect is read again when the delay runs, so it must still hold
                            // the cut item at that point.
                            deleteFile(fileSelect.f().getId(), aBoolean -> {
                                if (callback != null) {
                                    callback.onResult(aBoolean);
                                }
                            });
                        }, 300);

                    }
                }).d(throwable -> {
            if (callback != null) {
                callback.onResult(false);
            }
        });

    }

    public void renameFile(File file, String name, Callback<Boolean> callback) {
        isLoading.m(true);
        driveServiceHelper.renameFile(file, name).f(file1 -> {
            List<File> files = lstFiles.f();
            for (File file2 : files) {
                if (file2.getId().equals(file.getId())) {
                    // The cached File is renamed in place rather than reloaded, so the list shows
                    // the new name without another request.
                    file2.setName(name);
                    break;
                }
            }
            lstFiles.o(files);
            isLoading.m(false);
            if (callback != null) {
                callback.onResult(true);
            }
        }).d(throwable -> {
            isLoading.m(false);
            if (callback != null) {
                callback.onResult(false);
            }

        });
    }

    public void uploadFile(String folderId) {
        if (fileUpload.isEmpty()) {
            return;
        }
        // Uploads always take the head of the queue, so callers add the path to fileUpload before
        // calling this; an empty queue does nothing.
        String file = fileUpload.get(0);
        if (!fileUpload.contains(file)) {
            fileUpload.add(file);
        }
        if (isUploading()) {
            return;
        }
        isUploading.m(true);
        // This appends a second copy of the head path while the upload runs; checkUploadFinish
        // removes every equal entry, so both copies go once it ends.
        fileUpload.add(file);
        java.io.File fileCache = new java.io.File(file);
        String mineType = "." + jh.a_2.d(fileCache.getName());
        ProgressNotifier.getInstance(getApplication()).showProgress(false, 0, fileCache.getName());
        driveServiceHelper.uploadFile(fileCache, DriveServiceHelper.getMineTypeUpload(mineType), folderId, progress -> {
            ProgressNotifier.getInstance(getApplication()).showProgress(false, progress.intValue(), fileCache.getName());
        }).f(file1 -> {
            ProgressNotifier.getInstance(getApplication()).showProgress(false, 100, fileCache.getName());
            // The queue advances before the new file is added to the list, so the next upload is
            // already under way while the list updates.
            checkUploadFinish(folderId, file);
            lstFiles.f().add(0, file1);
            lstFiles.o(lstFiles.f());
        }).d(throwable -> {
            ProgressNotifier.getInstance(getApplication()).showFailed(false, fileCache.getName());
            checkUploadFinish(folderId, file);

        });

    }
}
