/*
 * Backs a Dropbox file browser: each remote operation (list, rename, delete, create folder, share
 * link, copy or move, upload, download, logout) runs as an RxJava Single or Observable on the io
 * scheduler and reports on the main thread. Short operations raise the shared loading flag on
 * subscribe and lower it in doFinally, then update the files list or answer a ResultCallback.
 * Uploads and downloads go through two queues, one transfer of each kind at a time, and each
 * finish handler dequeues the item and starts the next head. The live downloader and uploader sit
 * in fields so a CancelTransferEvent can close them.
 */
package com.cloud.filecloudmanager.cloud.dropbox;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.files.DeleteResult;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.RelocationResult;
import com.dropbox.core.v2.files.UploadUploader;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import auth.DropboxClientFactory;
import auth.DropboxPreferences;
import app.ui.base.BaseViewModel;
import model.FileAction;
import event.CancelTransferEvent;
import action.ScanAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import event.NotifyListener;
import event.EventBus;
import listener.ResultCallback;
import com.welnetix.fileguanlijh.R;
import util.ClipboardUtils;
import util.TransferNotification;

public class DropboxViewModel extends BaseViewModel implements NotifyListener {

    /**
     * Kept for string resources, toasts and the clipboard.
     */
    public Application application;
    /**
     * Owns every subscription started here; disposed in onCleared, which stops work that is still
     * pending.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Shared busy flag for all short operations; since they all write the same flag, one finishing
     * lowers it even while another still runs.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Entries of the folder last listed; rename and delete edit this list in place and set it
     * again.
     */
    public MutableLiveData<List<Metadata>> files = new MutableLiveData<>();
    /**
     * Pending downloads, head first; the running item stays in the list until finishDownload
     * removes it by reference.
     */
    public List<FileMetadata> downloadQueue = new ArrayList<>();
    /**
     * Local file paths waiting to upload; onUploadFinished removes every entry equal to the
     * finished path.
     */
    public List<String> uploadQueue = new ArrayList<>();
    /**
     * True while a download runs; written with setValue, so only from the main thread.
     */
    public MutableLiveData<Boolean> downloading = new MutableLiveData<>(false);
    /**
     * True while an upload runs; raised by uploadNextQueued and cleared in onUploadFinished.
     */
    public MutableLiveData<Boolean> uploading = new MutableLiveData<>(false);
    /**
     * File picked for copy or move; transferCurrentFile reads it and needs it to be set.
     */
    public MutableLiveData<Metadata> currentFile = new MutableLiveData<>();
    /**
     * Cut makes transferCurrentFile delete the source after copying, turning the copy into a move.
     */
    public FileAction clipboardMode = FileAction.None;

    /**
     * Set on the io thread by downloadFile and cleared by finishDownload; notifyAction closes it
     * to cancel.
     */
    public DbxDownloader downloadTask;
    /**
     * Set by uploadFile and cleared in onUploadFinished; while it is null, upload progress updates
     * are skipped.
     */
    public UploadUploader uploadTask;

    /**
     * The registration made here is paired with the unregister call in onCleared.
     */
    public DropboxViewModel(Application application) {
        super(application);
        this.application = application;

        // Register this view-model to receive action notifications
        EventBus.getInstance().register(this);
    }

    /**
     * Lists a folder in the background and replaces the files LiveData with its entries; a failure
     * leaves the list unchanged and shows a generic error toast.
     */
    public void listFilesAsync(String path) {
        disposables.add(listFilesSingle(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onListStart(disposable))
                .doFinally(() -> onListEnd())
                .subscribe(list -> setFiles(list),
                        e -> Toast.makeText(application, application.getString(R.string.app_error), Toast.LENGTH_SHORT).show())
        );
    }

    /**
     * Renames on Dropbox, then swaps the new metadata into the shown list at the old entry's
     * position and reports true; a failure reports false.
     */
    public void renameFileAsync(Metadata file, String newName, ResultCallback<Boolean> callback) {
        disposables.add(renameFileSingle(file, newName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onRenameStart(disposable))
                .doFinally(() -> onRenameEnd())
                .subscribe(f -> replaceFileInList(file, callback, f), e -> dispatchRenameError(callback, e))
        );
    }

    /**
     * Deletes on Dropbox, then drops the matching entry from the shown list and reports true; a
     * failure reports false and leaves the list as is.
     */
    public void deleteFileAsync(Metadata file, ResultCallback<Boolean> callback) {
        disposables.add(deleteFileSingle(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onDeleteStart(disposable))
                .doFinally(() -> onDeleteEnd())
                .subscribe(f -> removeFileFromList(file, callback, f), e -> dispatchDeleteError(callback, e))
        );
    }

    public void createFolderAsync(String folderName, String parentPath, ResultCallback<FolderMetadata> callback) {
        // The path is built as parentPath + "/" + folderName, so "/docs" and "New" give
        // "/docs/New".
        disposables.add(createFolderSingle(parentPath + "/" + folderName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onCreateFolderStart(disposable))
                .doFinally(() -> onCreateFolderEnd())
                .subscribe(metadata -> dispatchMetadata(callback, metadata), e -> dispatchMetadata(callback, null))
        );
    }

    /**
     * Creates a shared link for the path and copies its URL to the clipboard; a failure shows the
     * link_failed toast.
     */
    public void copyShareLinkAsync(String pathLower) {
        disposables.add(Single.create(e -> createSharedLink(pathLower, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onShareLinkStart(disposable))
                .doFinally(() -> onShareLinkEnd())
                .subscribe(result -> copyLinkToClipboard(result),
                        e -> Toast.makeText(application, application.getString(R.string.link_failed), Toast.LENGTH_SHORT).show())
        );
    }

    /**
     * Starts uploading the queue head into the remote folder pathLower unless an upload already
     * runs; the result flows to onUploadFinished, which also chains the next item.
     */
    public void uploadNextQueued(String pathLower, ResultCallback<FileMetadata> callback) {
        if (uploadQueue.isEmpty())
            return;

        String localFilePath = uploadQueue.get(0);
        if (!uploadQueue.contains(localFilePath))
            uploadQueue.add(localFilePath);

        // One upload at a time: the running upload picks up the queue again when it finishes.
        if (isUploading())
            return;
        uploading.postValue(true);

        // Upload the queued item
        uploadQueue.add(localFilePath);
        File localFile = new File(localFilePath);
        // Subscribing with a BiConsumer delivers either the metadata or the error, so success and
        // failure both reach onUploadFinished.
        disposables.add(uploadSingle(localFile, pathLower)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((r, e) -> onUploadFinished(callback, localFilePath, pathLower, r, e))
        );
    }

    /**
     * Queues a file and, if no download runs, saves it to a folder named by the download_folder
     * string under the public Downloads directory.
     */
    public void startDownload(FileMetadata file) {
        // Prepare for the download
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + application.getString(R.string.download_folder));
        // The local name is the remote name, so a file with the same name in that folder gets
        // overwritten.
        File outputFile = new File(dir, file.getName());

        if (!dir.exists())
            dir.mkdirs();

        // Add the item if it isn't there
        if (!downloadQueue.contains(file))
            downloadQueue.add(file);

        // While a download runs, the file only waits in the queue; finishDownload starts it later.
        if (isDownloading())
            return;
        // Raised before the background work starts, so a second call right after returns early
        // instead of starting a parallel download.
        downloading.setValue(true);

        // Download the queued item
        disposables.add(downloadSingle(file, outputFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    // Any error from downloadFile shows a failed notice and still advances the
                    // queue through finishDownload.
                    @Override
                    public void onError(Throwable e) {
                        TransferNotification.getInstance(getApplication()).showFailed(true, file.getName());
                        finishDownload(file);
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    // Posts a ScanAction for the saved path and shows a full progress bar before
                    // moving the queue on.
                    @Override
                    public void onComplete() {
                        // Completion is signalled from onDownloadProgress once progress reaches
                        // 100 (an empty file: when its stream ends).
                        EventBus.getInstance().post(new ScanAction(outputFile.getPath()));
                        TransferNotification.getInstance(getApplication()).showProgress(true, 100, file.getName());
                        finishDownload(file);
                    }
                }));
    }

    /**
     * Defers the listing until subscription; the same pattern wraps each blocking Dropbox call
     * below into a Single.
     */
    public final Single<List<Metadata>> listFilesSingle(String pathLower) {
        return Single.create(e -> listFiles(pathLower, e));
    }

    public final Single<FolderMetadata> createFolderSingle(String pathLower) {
        return Single.create(e -> createFolder(pathLower, e));
    }

    public final Single<Metadata> deleteFileSingle(Metadata file) {
        return Single.create(e -> deleteRemote(file, e));
    }

    public final Single<Metadata> renameFileSingle(Metadata file, String newName) {
        return Single.create(e -> renameRemote(file, newName, e));
    }

    /**
     * Copies currentFile into the folder pathLower (deleting the source in Cut mode), then hands
     * the new metadata to the callback; any failure hands it null.
     */
    public void transferFileAsync(String pathLower, ResultCallback<Metadata> callback) {
        disposables.add(transferFile(pathLower)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onTransferStart(disposable))
                .doFinally(() -> onTransferEnd())
                .subscribe(f -> dispatchFile(callback, f), e -> dispatchFile(callback, null))
        );
    }

    public final Single<Metadata> transferFile(String pathLower) {
        return Single.create(e -> transferCurrentFile(pathLower, e));
    }

    public final Single<FileMetadata> uploadSingle(File file, String pathLower) {
        return Single.create(e -> uploadFile(file, pathLower, e));
    }

    /**
     * An Observable that only completes or fails; downloadFile never emits a value through onNext.
     */
    public final Observable<Integer> downloadSingle(FileMetadata file, File outputFile) {
        return Observable.create(s -> downloadFile(file, outputFile, s));
    }

    /**
     * A LiveData holds null until it is first set, so null is read as not busy; the two checks
     * below work the same way.
     */
    public boolean isLoading() {
        if (loading.getValue() == null)
            return false;

        return loading.getValue();
    }

    public boolean isUploading() {
        if (uploading.getValue() == null)
            return false;

        return uploading.getValue();
    }

    public boolean isDownloading() {
        if (downloading.getValue() == null)
            return false;

        return downloading.getValue();
    }

    private void onShareLinkStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onShareLinkEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onCreateFolderStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onCreateFolderEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onListStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onTransferStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onTransferEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onDeleteStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onDeleteEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onRenameStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onRenameEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onLogoutStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    /**
     * Turns bytes sent into a whole percent for the upload notice, e.g. 300 of 1200 bytes gives
     * 300*100/1200 = 25; an empty file counts as 100 so nothing is divided by zero.
     */
    private void onUploadProgress(long fileLen, String fileName, long uploaded) {
        if (uploadTask == null)
            return;
        int progress = fileLen > 0 ? (int) (uploaded * 100 / fileLen) : 100;
        TransferNotification.getInstance(getApplication()).showProgress(false, progress, fileName);
    }

    /**
     * Runs on the io thread from the downloader's progress listener and only updates the
     * notification while below 100.
     */
    private void onDownloadProgress(long fileLen, ObservableEmitter<Integer> e, FileMetadata file, long downloaded) {
        // Multiplying before dividing keeps small fractions from rounding to zero: 512 of 2048
        // bytes gives 51200/2048 = 25; a zero size counts as done.
        int progress = fileLen > 0 ? (int) (downloaded * 100 / fileLen) : 100;
        // Completion comes from the first progress callback at 100%.
        if (progress >= 100) {
            if (!e.isDisposed())
                e.onComplete();
        } else
            TransferNotification.getInstance(getApplication()).showProgress(true, progress, file.getName());
    }

    /**
     * Runs on the main thread after each upload attempt; file is null when the upload failed, so
     * the callback hears only of successes.
     */
    private void onUploadFinished(ResultCallback<FileMetadata> callback, String localFilePath, String pathLower, FileMetadata file, Throwable e) throws Throwable {
        uploadTask = null;
        // Cleared before the queue check below; otherwise uploadNextQueued would see an upload in
        // progress and return without starting the next item.
        uploading.setValue(false);

        if (file != null && callback != null)
            callback.onResult(file);

        // Remove file from list of files to upload
        for (int i = uploadQueue.size() - 1; i >= 0; i--) {
            // Removes every entry equal to the finished path, not only the first one.
            if (uploadQueue.get(i).equals(localFilePath))
                uploadQueue.remove(i);
        }

        // Trigger the next file to upload
        if (!uploadQueue.isEmpty())
            uploadNextQueued(pathLower, callback);
        else
            NotificationManagerCompat.from(application).cancel(TransferNotification.UPLOAD_ID);
    }

    public static void onUploadCancelled(Object result) throws Throwable {
    }

    public static void onDownloadCancelled(Object result) throws Throwable {
    }

    private void onListEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onLogoutEnd() throws Throwable {
        loading.postValue(false);
    }

    /**
     * Wipes the stored Dropbox preferences; logout routes both of its outcomes here.
     */
    private void onLogoutSuccess(Object result) throws Throwable {
        DropboxPreferences.getInstance(application).clear();
    }

    private void setFiles(List<Metadata> list) throws Throwable {
        files.setValue(list);
    }

    /**
     * Removes the file by reference, so only the object that startDownload queued goes, then frees
     * the download slot and starts the new head.
     */
    public final void finishDownload(FileMetadata file) {
        for (int i = downloadQueue.size() - 1; i >= 0; i--) {
            if (downloadQueue.get(i) == file)
                downloadQueue.remove(i);
        }

        // Must be false before startDownload below, or that call would only queue the file and
        // return.
        downloading.setValue(false);
        downloadTask = null;
        if (!downloadQueue.isEmpty())
            startDownload(downloadQueue.get(0));
    }

    /**
     * Replaces the entry whose lowercase path matches the renamed file, keeping its index; expects
     * files to already hold a list.
     */
    private void replaceFileInList(Metadata file, ResultCallback<Boolean> callback, Metadata f) throws Throwable {
        List<Metadata> list = files.getValue();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getPathLower().equals(file.getPathLower())) {
                list.remove(i);
                list.add(i, f);
                break;
            }
        }

        // Setting the same list object again makes observers see the in-place change.
        files.setValue(list);
        loading.postValue(false);
        if (callback != null)
            callback.onResult(true);
    }

    /**
     * Removes the first entry, scanning from the end, whose lowercase path matches the deleted
     * file; expects files to already hold a list.
     */
    private void removeFileFromList(Metadata file, ResultCallback<Boolean> callback, Metadata f) throws Throwable {
        List<Metadata> list = files.getValue();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getPathLower().equals(file.getPathLower())) {
                list.remove(i);
                break;
            }
        }

        files.setValue(list);
        if (callback != null)
            callback.onResult(true);
    }

    private static void dispatchMetadata(ResultCallback<FolderMetadata> callback, FolderMetadata metadata) throws Throwable {
        if (callback != null)
            callback.onResult(metadata);
    }

    /**
     * An empty URL copies nothing and shows no toast.
     */
    private void copyLinkToClipboard(Object result) throws Throwable {
        if (!TextUtils.isEmpty(result.toString())) {
            Toast.makeText(application, application.getString(R.string.link_copied), Toast.LENGTH_SHORT).show();
            ClipboardUtils.copyText(application, result.toString());
        }
    }

    private static void dispatchRenameError(ResultCallback<Boolean> callback, Throwable e) throws Throwable {
        if (callback != null)
            callback.onResult(false);
    }

    private static void dispatchDeleteError(ResultCallback<Boolean> callback, Throwable e) throws Throwable {
        if (callback != null)
            callback.onResult(false);
    }

    private static void dispatchFile(ResultCallback<Metadata> callback, Metadata f) throws Throwable {
        if (callback != null)
            callback.onResult(f);
    }

    /**
     * Handles cancel events from the EventBus; each transfer is cancelled only when both its
     * stored task exists and its busy flag is up.
     */
    @Override
    public void notifyAction(Object action) {
        if (action instanceof CancelTransferEvent) {
            if (downloadTask != null && isDownloading()) {
                disposables.add(Single.create(e -> cancelDownload(e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onDownloadCancelled(result)));
            }

            if (uploadTask != null && isUploading()) {
                disposables.add(Single.create(e -> cancelUpload(e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onUploadCancelled(result)));
            }
        }
    }

    /**
     * Disposing ends every chain started here, so no result handler runs after the view-model is
     * cleared.
     */
    @Override
    public void onCleared() {
        // Stop any background task that are still going on
        disposables.dispose();

        // Unregister this view-model from the action notifications
        EventBus.getInstance().unregister(this);

        super.onCleared();
    }

    /**
     * Signs out in the background with the loading flag raised; the stored preferences are cleared
     * afterwards on the main thread.
     */
    public void logout() {
        disposables.add(Single.create(e -> doLogout(e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onLogoutStart(disposable))
                .doFinally(() -> onLogoutEnd())
                // A failed revoke (no network) still ends the sign-in that logout() already dropped.
                .subscribe(result -> onLogoutSuccess(result), e -> onLogoutSuccess(e)));
    }

    /**
     * Reports success once DropboxClientFactory.logout returns; if that call throws, the Single
     * fails instead.
     */
    public static void doLogout(SingleEmitter<Object> emitter) throws Throwable {
        DropboxClientFactory.logout();
        emitter.onSuccess(true);
    }

    /**
     * Streams the listed revision of the file to outputFile while updating the notification; the
     * isDisposed checks skip signals once the Observable has already ended, as after the 100%
     * progress callback.
     */
    private void downloadFile(FileMetadata file, File outputFile, ObservableEmitter<Integer> emitter) throws Throwable {
        long length = file.getSize();
        // FileOutputStream creates or truncates the target, and try-with-resources closes it even
        // when the download fails.
        try (OutputStream outputStream = new FileOutputStream(outputFile)) {
            TransferNotification.getInstance(getApplication()).showProgress(true, 0, file.getName());
            // Stored so notifyAction can close it; passing the revision fetches exactly the
            // version that was listed.
            downloadTask = DropboxClientFactory.getClient().files().download(file.getPathLower(), file.getRev());
            downloadTask.download(outputStream, (downloaded) -> onDownloadProgress(length, emitter, file, downloaded));
            // An empty file gets no progress callback, and a stream closed by a cancel may end
            // short instead of throwing: either way the download ends here.
            if (outputFile.length() < length)
                throw new IOException("Download cancelled");
            if (!emitter.isDisposed())
                emitter.onComplete();
        } catch (Exception e) {
            if (!emitter.isDisposed())
                emitter.onError(e);
        }
    }

    /**
     * Uploads the local file into pathLower under its own name, replacing any file already there;
     * a failure shows a failed notice and reaches the subscriber without metadata.
     */
    private void uploadFile(File file, String pathLower, SingleEmitter<FileMetadata> emitter) throws Throwable {
        if (file != null) {
            // For example, pathLower /photos and a file a.jpg give /photos/a.jpg.
            String url = pathLower + "/" + file.getName();
            long length = file.length();
            try (InputStream inputStream = new FileInputStream(file)) {
                TransferNotification.getInstance(getApplication()).showProgress(false, 0, file.getName());
                // Stored so progress updates run and notifyAction can abort it.
                uploadTask = DropboxClientFactory.getClient().files().uploadBuilder(url).withMode(WriteMode.OVERWRITE).start();
                FileMetadata result = uploadTask.uploadAndFinish(inputStream, (uploaded) -> onUploadProgress(length, file.getName(), uploaded));
                if (!emitter.isDisposed())
                    emitter.onSuccess(result);
            } catch (Exception e) {
                TransferNotification.getInstance(getApplication()).showFailed(false, file.getName());
                if (!emitter.isDisposed())
                    emitter.onSuccess(null);
            }
        }
    }

    private void cancelUpload(SingleEmitter<Object> emitter) throws Throwable {
        uploadTask.abort();
        uploadTask.close();
    }

    /**
     * Closing the downloader stops the download that downloadFile is running.
     */
    private void cancelDownload(SingleEmitter<Object> emitter) throws Throwable {
        downloadTask.close();
    }

    /**
     * Emits the URL of a newly created shared link; anything thrown here fails the Single.
     */
    private static void createSharedLink(String pathLower, SingleEmitter<Object> emitter) throws Throwable {
        emitter.onSuccess(DropboxClientFactory.getClient().sharing().createSharedLinkWithSettings(pathLower).getUrl());
    }

    private static void createFolder(String pathLower, SingleEmitter<FolderMetadata> emitter) throws Throwable {
        // If creating the folder throws (a taken name, no network), the error goes to the Single,
        // whose subscriber hands the callback null.
        try {
            emitter.onSuccess(DropboxClientFactory.getClient().files().createFolderV2(pathLower).getMetadata());
        } catch (Exception e) {
            if (!emitter.isDisposed())
                emitter.onError(e);
        }
    }

    /**
     * Emits the entries returned by one listFolder call for the path.
     */
    private static void listFiles(String pathLower, SingleEmitter<List<Metadata>> emitter) throws Throwable {
        emitter.onSuccess(DropboxClientFactory.getClient().files().listFolder(pathLower).getEntries());
    }

    /**
     * Deletes the path and emits the deleted item's metadata; a DbxException is logged and fails
     * the Single.
     */
    private static void deleteRemote(Metadata file, SingleEmitter<Metadata> emitter) throws Throwable {
        try {
            DeleteResult metadata = DropboxClientFactory.getClient().files().deleteV2(file.getPathLower());
            if (!emitter.isDisposed())
                emitter.onSuccess(metadata.getMetadata());
        } catch (DbxException e) {
            e.printStackTrace();
            if (!emitter.isDisposed())
                emitter.onError(e);
        }
    }

    /**
     * Moves the item to a sibling path with the new name, which renames it where it is.
     */
    private static void renameRemote(Metadata file, String newName, SingleEmitter<Metadata> emitter) throws Throwable {
        try {
            // get the old file path
            String oldPathDisplay = file.getPathDisplay();

            // get the parent folder path
            int index = oldPathDisplay.lastIndexOf("/");
            // Keeps the trailing slash: in /Docs/a.txt the last slash is at index 5, so the parent
            // is /Docs/ and renaming to b.txt targets /Docs/b.txt; a top-level /a.txt gives /.
            String oldPath = oldPathDisplay.substring(0, index + 1);

            RelocationResult metadata = DropboxClientFactory.getClient().files().moveV2(oldPathDisplay, oldPath + newName);
            if (!emitter.isDisposed())
                emitter.onSuccess(metadata.getMetadata());
        } catch (DbxException e) {
            e.printStackTrace();
            if (!emitter.isDisposed())
                emitter.onError(e);
        }
    }

    /**
     * Copies currentFile into newDirDisplay under the same name, and in Cut mode then deletes the
     * original, so the whole step becomes a move.
     */
    private void transferCurrentFile(String newDirDisplay, SingleEmitter<Metadata> emitter) throws Throwable {
        RelocationResult metadata = DropboxClientFactory.getClient().files().copyV2(currentFile.getValue().getPathDisplay(), newDirDisplay + File.separator + currentFile.getValue().getName());

        // The source is deleted only after the copy has returned, so a copy that throws leaves it
        // in place.
        if (metadata != null && clipboardMode == FileAction.Cut)
            DropboxClientFactory.getClient().files().deleteV2(currentFile.getValue().getPathLower());

        // Emits the metadata of the new copy, not of the deleted source.
        emitter.onSuccess(metadata.getMetadata());
    }
}
