/*
 * Backs a Google Drive browsing screen. It loads a folder's listing off the main thread, sorts
 * folders ahead of files, and publishes the result through lstFiles. Copy, create, rename, delete,
 * paste and share results are applied to that same list. Downloads and uploads run one at a time
 * from the fileDownload and fileUpload queues: each finished transfer removes its entry, clears
 * its busy flag and starts the next queued item. Progress and failures go to the transfer
 * notification, and a CancelTransferEvent from the event bus stops an active download.
 */
package com.cloud.filecloudmanager.cloud.googleDrive;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.api.services.drive.model.File;

import com.welnetix.fileguanlijh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.ApkChecker;

import app.ui.base.BaseViewModel;
import model.FileAction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.apache.commons.io.FilenameUtils;

import event.EventBus;
import event.NotifyListener;
import listener.ResultCallback;

import action.ScanAction;
import event.CancelTransferEvent;

import mime.MimeTypeUtils;
import util.ClipboardUtils;
import util.TransferNotification;

public class GoogleDriveViewmodel extends BaseViewModel implements NotifyListener {

    /**
     * Current folder listing; mutating methods edit this list in place and then set it again so
     * observers redraw.
     */
    public MutableLiveData<List<File>> lstFiles = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);

    /**
     * Pending downloads; the entry at index 0 is the next one started when a download finishes.
     */
    public List<File> fileDownload = new ArrayList<>();
    /**
     * Pending upload paths; uploadFile always works on index 0.
     */
    public List<String> fileUpload = new ArrayList<>();
    public MutableLiveData<Boolean> isDownloading = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isUploading = new MutableLiveData<>(false);
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public MutableLiveData<File> fileSelect = new MutableLiveData<>();
    /**
     * Tells pasteFile whether fileSelect was copied or cut, and so whether the source is deleted
     * after the copy.
     */
    public FileAction action = FileAction.None;

    private DriveServiceHelper driveServiceHelper;
    private Application application;


    public GoogleDriveViewmodel(Application application) {
        super(application);
        this.application = application;
        driveServiceHelper = DriveServiceHelper.getInstance();
        // Registration lets notifyAction receive cancel events; onCleared undoes it.
        EventBus.getInstance().register(this);
    }

    /**
     * Matches by reference, not equals, and removes every copy of that instance. The flag is
     * cleared before calling downloadFile because downloadFile returns early while isDownloading
     * is true, so the chain continues until the queue is empty.
     */
    private void checkDownloadFinish(File file) {
        for (int i = fileDownload.size() - 1; i >= 0; i--) {
            if (fileDownload.get(i) == file) {
                fileDownload.remove(i);
            }
        }
        isDownloading.setValue(false);
        if (!fileDownload.isEmpty()) {
            downloadFile(fileDownload.get(0));
        }
    }

    /**
     * Matches paths with equals and removes every duplicate; the next queued upload goes to the
     * same folderId.
     */
    private void checkUploadFinish(String folderId, String filePath) {
        for (int i = fileUpload.size() - 1; i >= 0; i--) {
            if (fileUpload.get(i).equals(filePath)) {
                fileUpload.remove(i);
            }
        }
        isUploading.setValue(false);
        if (!fileUpload.isEmpty()) {
            uploadFile(folderId);
        }
    }

    private Single<List<File>> getFileByFolder(File folder) {

        // Wrapping the blocking Drive listing in Single.create lets the subscriber choose the
        // thread; getListFile runs it on the io scheduler.
        return Single.create(emitter -> {
            List<File> lstFile = new ArrayList<File>();
            for (File file : driveServiceHelper.getListFileById(folder)) {
                lstFile.add(file);
            }
            // folders first
            Collections.sort(lstFile, (file1, file2) -> {
                boolean isFile1Folder = MimeTypeUtils.getFileType(file1.getMimeType()).equals("folder");
                boolean isFile2Folder = MimeTypeUtils.getFileType(file2.getMimeType()).equals("folder");
                // Passing file2 first puts true ahead of false. For file1 a folder and file2 not,
                // Boolean.compare(false, true) is -1, so file1 comes first. Collections.sort is
                // stable, so the helper's order holds within folders and within files.
                return Boolean.compare(isFile2Folder, isFile1Folder);
            });
            emitter.onSuccess(lstFile);
        });
    }

    public void copyFile(String fileId, String newName, String folderIdNew, ResultCallback<Boolean> callback) {
        // postValue lets the flag be set from any thread; both success and failure clear it.
        isLoading.postValue(true);
        driveServiceHelper.copyFile(fileId, newName, folderIdNew)
                .addOnSuccessListener(file -> {
                    isLoading.postValue(false);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                })
                .addOnFailureListener(throwable -> {
                    isLoading.postValue(false);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                });
    }

    public void createSubFolder(File parent, String newName) {
        isLoading.postValue(true);
        // A null parent passes a null parent id on to the helper.
        driveServiceHelper.createFolder(newName, parent == null ? null : parent.getId()).addOnSuccessListener(file -> {
            if (file != null) {
                List<File> files = lstFiles.getValue();
                // The new folder is inserted at the top of the shown list without reloading the
                // folder.
                files.add(0, file);
                lstFiles.setValue(files);
            }
            isLoading.postValue(false);
        }).addOnFailureListener(throwable -> isLoading.postValue(false));
    }

    public void deleteFile(String fileId, ResultCallback<Boolean> callback) {
        isLoading.postValue(true);
        driveServiceHelper.deleteFile(fileId).addOnSuccessListener(delete -> {
            List<File> files = lstFiles.getValue();
            // Scans by id and stops at the first match, so at most one entry leaves the shown
            // list.
            for (int i = files.size() - 1; i >= 0; i--) {
                if (files.get(i).getId().equals(fileId)) {
                    files.remove(i);
                    break;
                }
            }
            lstFiles.setValue(files);
            isLoading.postValue(false);
            if (callback != null) {
                callback.onResult(true);
            }
        }).addOnFailureListener(throwable -> {
            isLoading.postValue(false);
            if (callback != null) {
                callback.onResult(false);
            }
        });
    }

    public void downloadFile(File file) {
        // Target folder is Downloads plus the app's folder name on external storage; the local
        // name is the Drive name plus the extension the helper picks for that file.
        java.io.File downloadFolder = new java.io.File(Environment.getExternalStorageDirectory() + java.io.File.separator + Environment.DIRECTORY_DOWNLOADS
                + java.io.File.separator
                + application.getString(R.string.download_folder_name));
        java.io.File fileDownloaded = new java.io.File(downloadFolder, file.getName() + DriveServiceHelper.getExtensionFileDownload(file));
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        // Queued before the busy check, so a request made during another download waits and is
        // started later by checkDownloadFinish.
        if (!fileDownload.contains(file)) {
            fileDownload.add(file);
        }
        if (isDownloading()) {
            return;
        }
        // The Drive name becomes part of a local path, so a name containing separators or ".."
        // could resolve outside the folder. Such an item is reported failed and dropped from the
        // queue, which also starts the next one.
        if (!isInsideFolder(downloadFolder, fileDownloaded)) {
            TransferNotification.getInstance(getApplication()).showFailed(true, file.getName());
            checkDownloadFinish(file);
            return;
        }
        isDownloading.setValue(true);
        TransferNotification.getInstance(getApplication()).showProgress(true, 0, file.getName());
        driveServiceHelper.downloadFile(fileDownloaded, file, progress -> {
            TransferNotification.getInstance(getApplication()).showProgress(true, progress.intValue(), file.getName());
        }).addOnSuccessListener(file1 -> {
            // Posts the saved path so event bus listeners can pick up the new local file.
            EventBus.getInstance().post(new ScanAction(fileDownloaded.getPath()));
            TransferNotification.getInstance(getApplication()).showProgress(true, 100, file.getName());
            checkDownloadFinish(file);
        }).addOnFailureListener(throwable -> {
            TransferNotification.getInstance(getApplication()).showFailed(true, file.getName());
            checkDownloadFinish(file);
        });

    }

    private static boolean isInsideFolder(java.io.File folder, java.io.File target) {
        try {
            // The trailing separator stops a sibling such as ".../App2/x" from matching the base
            // ".../App". Canonical paths resolve "..", so a name like "../x" lands in the parent
            // and fails the prefix test. Any I/O error counts as outside.
            String base = folder.getCanonicalPath() + java.io.File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public void getListFile(File folder) {
        // Kept in compositeDisposable so onCleared disposes it. doFinally clears the loading flag
        // on success, error or disposal.
        compositeDisposable.add(getFileByFolder(folder).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(files -> {
                    lstFiles.setValue(files);
                }));

    }

    public void getShareLink(File file) {
        // Makes the file public on the io thread, then emits the webViewLink already held by the
        // passed File object.
        compositeDisposable.add(Single.create(emitter -> {
            driveServiceHelper.setLinkSharePublic(file.getId());
            emitter.onSuccess(file.getWebViewLink());

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(response -> {
                    // Only a non-empty link is copied to the clipboard with a confirmation toast;
                    // an error from the share call shows the error toast instead.
                    if (!TextUtils.isEmpty(response.toString())) {
                        Toast.makeText(application, application.getString(R.string.share_link_message), Toast.LENGTH_SHORT).show();
                        ClipboardUtils.copyText(application, response.toString());
                    }
                }, throwable -> Toast.makeText(application, application.getString(R.string.share_link_error), Toast.LENGTH_SHORT).show()));
    }

    /**
     * LiveData may hold null, which is treated as not busy.
     */
    public boolean isDownloading() {
        if (isDownloading.getValue() == null) {
            return false;
        }
        return isDownloading.getValue();
    }

    public boolean isUploading() {
        if (isUploading.getValue() == null) {
            return false;
        }
        return isUploading.getValue();
    }

    public void logout() {
        // Signs out and revokes access, then clears the shared helper instance; this view model
        // keeps the reference it took at construction.
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getApplication(), GoogleSignInOptions.DEFAULT_SIGN_IN);
        googleSignInClient.signOut();
        googleSignInClient.revokeAccess();
        DriveServiceHelper.clearInstance();
    }

    @Override
    public void notifyAction(Object objAction) {
        // Only an active download is cancelled, through the helper.
        if (objAction instanceof CancelTransferEvent) {
            if (isDownloading()) {
                driveServiceHelper.cancelDownloadProgress();
            }
            if (isUploading()) {

            }
        }
    }

    @Override
    public void onCleared() {
        // Pending Rx work is disposed before unregistering from the event bus.
        compositeDisposable.dispose();
        EventBus.getInstance().unregister(this);
        super.onCleared();
    }

    public void pasteFile(File folder, ResultCallback<Boolean> callback) {
        isLoading.postValue(true);
        // Requires fileSelect to be set. It copies under the original name, and a null folder
        // passes a null target id.
        driveServiceHelper.copyFile(fileSelect.getValue().getId(), fileSelect.getValue().getName(), folder == null ? null : folder.getId())
                .addOnSuccessListener(file -> {
                    // Copy reports success right after the copy; Cut goes on to delete the source.
                    if (action == FileAction.Copy) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    } else if (action == FileAction.Cut) {
                        // a cut is a copy followed by deleting the source
                        new Handler().postDelayed(() -> {
                            deleteFile(fileSelect.getValue().getId(), aBoolean -> {
                                if (callback != null) {
                                    callback.onResult(aBoolean);
                                }
                            });
                        }, 300);

                    }
                }).addOnFailureListener(throwable -> {
            if (callback != null) {
                callback.onResult(false);
            }
        });

    }

    public void renameFile(File file, String name, ResultCallback<Boolean> callback) {
        isLoading.postValue(true);
        // Only the first shown entry with the same id is renamed locally; the list is set again so
        // observers redraw.
        driveServiceHelper.renameFile(file, name).addOnSuccessListener(file1 -> {
            List<File> files = lstFiles.getValue();
            for (File file2 : files) {
                if (file2.getId().equals(file.getId())) {
                    file2.setName(name);
                    break;
                }
            }
            lstFiles.setValue(files);
            isLoading.postValue(false);
            if (callback != null) {
                callback.onResult(true);
            }
        }).addOnFailureListener(throwable -> {
            isLoading.postValue(false);
            if (callback != null) {
                callback.onResult(false);
            }

        });
    }

    /**
     * Always uploads the head of fileUpload, so callers add the path to the queue before calling.
     */
    public void uploadFile(String folderId) {
        if (fileUpload.isEmpty()) {
            return;
        }
        String filePath = fileUpload.get(0);
        if (!fileUpload.contains(filePath)) {
            fileUpload.add(filePath);
        }
        // While busy, the new request stays queued and checkUploadFinish starts it later.
        if (isUploading()) {
            return;
        }
        isUploading.postValue(true);
        fileUpload.add(filePath);
        java.io.File localFile = new java.io.File(filePath);
        // Yields the extension with a leading dot: "report.pdf" gives ".pdf", and a name with no
        // extension gives "." alone. The category found from it selects the upload MIME type.
        String extension = "." + FilenameUtils.getExtension(localFile.getName());
        TransferNotification.getInstance(getApplication()).showProgress(false, 0, localFile.getName());
        driveServiceHelper.uploadFile(localFile, DriveServiceHelper.getMimeTypeUpload(ApkChecker.getCategory(extension)), folderId, progress -> {
            TransferNotification.getInstance(getApplication()).showProgress(false, progress.intValue(), localFile.getName());
        }).addOnSuccessListener(uploadedFile -> {
            TransferNotification.getInstance(getApplication()).showProgress(false, 100, localFile.getName());
            // Removes every copy of this path from the queue and may start the next upload before
            // the uploaded file is added to the top of the listing.
            checkUploadFinish(folderId, filePath);
            lstFiles.getValue().add(0, uploadedFile);
            lstFiles.setValue(lstFiles.getValue());
        }).addOnFailureListener(throwable -> {
            // A failure also continues the queue, so one bad file does not stop the remaining
            // uploads.
            TransferNotification.getInstance(getApplication()).showFailed(false, localFile.getName());
            checkUploadFinish(folderId, filePath);

        });

    }
}
