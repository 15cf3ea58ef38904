/*
 * Backs a OneDrive file browser. It loads drive info and folder listings through OneDriveApi,
 * publishes them in LiveData, and applies create, rename, delete, copy, move and share-link
 * results to the cached listing. Every request subscribes on the io scheduler and is handled on
 * the main thread, and most use doOnSubscribe and doFinally to toggle the shared loading flag.
 * Transfers are queued. startDownload and resumeUploads begin the head of downloadQueue or
 * uploadQueue, and finishDownload or finishUpload remove the finished entry and start the next
 * one. An upload opens a session, reads the file into memory and sends it to the session URL. A
 * CancelTransferEvent from the EventBus closes the running download's stream or sets the flag that
 * the upload reader checks.
 */
package com.cloud.filecloudmanager.cloud.oneDrive;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.OneDriveApi;

import com.cloud.filecloudmanager.util.CloudEndpoints;

import onedriveauth.OneDriveAuthManager;

import app.ui.base.BaseViewModel;
import model.FileAction;

import event.EventBus;
import event.NotifyListener;
import listener.ResultCallback;

import event.CancelTransferEvent;
import action.ScanAction;

import model.DriveItem;

import request.CopyRequest;
import request.CreateFolderRequest;
import request.MoveRequest;
import request.RenameRequest;
import request.ShareLinkRequest;

import com.welnetix.fileguanlijh.R;

import response.ApiCallbacks;
import response.ChildrenResponse;
import response.DriveInfo;
import response.ShareLinkResponse;
import response.UploadSessionResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import util.ShareUtils;
import util.TransferNotification;

import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;

/**
 * Holds the OneDrive file list, the drive info and queued transfers, and reacts to
 * CancelTransferEvent through the EventBus. Only one download and one upload run at a time; the
 * rest wait in downloadQueue and uploadQueue.
 */
public class OneDriveViewModel extends BaseViewModel implements NotifyListener {
    /**
     * Used for string resources, Toasts, the share intent and the download folder name.
     */
    public Application application;
    /**
     * Shared busy flag. Each request with doOnSubscribe sets it true and its doFinally sets it
     * false. postValue lets these run from any thread.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * The listing being shown. getRoot and getItem replace it. The create, delete, rename and
     * upload handlers edit the held list in place and set it again so observers are notified.
     * Those handlers expect a list to be present already.
     */
    public MutableLiveData<List<DriveItem>> items = new MutableLiveData<>();
    /**
     * Set by fetchDrive only on a 200 reply with a body. It is null until then, and copy and move
     * requests carry whatever value it holds.
     */
    public DriveInfo driveInfo;

    /**
     * DriveItems waiting to download, with the one in progress at the head. startDownload appends,
     * and finishDownload removes it and starts the next.
     */
    public List<DriveItem> downloadQueue = new ArrayList<>();
    /**
     * Local file paths waiting to upload, with the active one at the head. resumeUploads starts
     * the head, and finishUpload removes every entry equal to the finished path.
     */
    public List<String> uploadQueue = new ArrayList<>();
    /**
     * True from the moment startDownload sends its content request until finishDownload. Read
     * through isDownloading.
     */
    public MutableLiveData<Boolean> downloading = new MutableLiveData<>(false);
    /**
     * Set true by resumeUploads and false by finishUpload. notifyAction reads it to decide whether
     * to cancel an upload.
     */
    public MutableLiveData<Boolean> uploading = new MutableLiveData<>(false);
    /**
     * Holds the upload reads, download writes and sign-out so onCleared can dispose them. The
     * other requests are not added here.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The item that pasteItem copies or moves. Its id, and its name for a move, go into the
     * request.
     */
    public MutableLiveData<DriveItem> currentFile = new MutableLiveData<>();
    /**
     * Copy or Cut selects the request pasteItem sends. None makes pasteItem do nothing.
     */
    public FileAction clipboardMode = FileAction.None;

    /**
     * Starts loading driveInfo at once, since copy and move requests include it.
     */
    public OneDriveViewModel(Application application) {
        super(application);
        this.application = application;
        fetchDrive();
        // The constructor registers with the EventBus and onCleared unregisters. Keep the two
        // calls paired so no cleared instance is left registered.
        EventBus.getInstance().register(this);
    }

    /**
     * Failures go to swallowError, which does nothing. A failed load therefore only resets loading
     * and leaves driveInfo unchanged.
     */
    public final void fetchDrive() {
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
        apiInterface.getDrive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDriveLoadStart)
                .doFinally(this::onDriveLoadEnd)
                .subscribe(this::onDriveLoaded, error -> swallowError(error));
    }

    private void onCreateFolderStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onCreateFolderEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onRootLoadStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onRootLoadEnd() throws Throwable {
        loading.postValue(false);
    }

    /**
     * Replaces the whole listing with the reply's items. A body is assumed to be present.
     */
    private void onRootLoaded(Response<ChildrenResponse> response) throws Throwable {
        items.setValue(response.body().items);
    }

    private void onChildrenLoadStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onChildrenLoadEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onChildrenLoaded(Response<ChildrenResponse> response) throws Throwable {
        items.setValue(response.body().items);
    }

    private void onMoveStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onMoveEnd() throws Throwable {
        loading.postValue(false);
    }

    /**
     * Serves both a failed session request and a failed byte upload. The error may be null and is
     * never read. finishUpload moves the queue on in every case.
     */
    private void onUploadContentError(File file, String path, DriveItem parentFolder, Throwable error) throws Throwable {
        TransferNotification.getInstance(getApplication()).showFailed(false, file.getName());
        finishUpload(path, parentFolder);
    }

    /**
     * 201 means the file was created. The new item is appended to the listing and the notification
     * is set to 100 percent. Any other status shows a failure. Either way, finishUpload removes
     * the path and starts the next queued one.
     */
    private void onUploadContentResult(File file, String path, DriveItem parentFolder, Response<DriveItem> response) throws Throwable {
        if (response.code() == HttpURLConnection.HTTP_CREATED) {
            List<DriveItem> fetchedList = items.getValue();
            fetchedList.add(response.body());
            items.setValue(fetchedList);

            TransferNotification.getInstance(getApplication()).showProgress(false, 100, file.getName());
        } else {
            TransferNotification.getInstance(getApplication()).showFailed(false, file.getName());
        }

        finishUpload(path, parentFolder);
    }

    /**
     * Only 200 counts as a finished move and reports true. Other statuses call nothing, and
     * callback may be null.
     */
    private void onMoveResult(ResultCallback<Boolean> callback, Response<Void> response) throws Throwable {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            if (callback != null) callback.onResult(true);
        }
    }

    private void onUploadBodyError(File file, String path, DriveItem parentFolder, Throwable error) throws Throwable {
        TransferNotification.getInstance(getApplication()).showFailed(false, file.getName());
        finishUpload(path, parentFolder);
    }

    @SuppressLint("CheckResult")
    private void sendUploadBody(String newUrl, File file, String path, DriveItem parentFolder, RequestBody body) throws Throwable {
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.oneDriveUploadUrl, OneDriveApi.class);
        apiInterface.uploadContent(newUrl, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUploadContentResult(file, path, parentFolder, response),
                        error -> onUploadContentError(file, path, parentFolder, error));
    }

    /**
     * A null parentId creates the folder at the drive root. Transport errors pass the exception
     * message to errorCallback, and a reply with no body reaches it through onFolderCreated.
     */
    public void createFolder(String parentId, String name, ApiCallbacks.ErrorCallback errorCallback) {
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
        apiInterface.createFolder(parentId == null ? "root" : parentId, new CreateFolderRequest(name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCreateFolderStart)
                .doFinally(this::onCreateFolderEnd)
                .subscribe(response -> onFolderCreated(errorCallback, response),
                        error -> errorCallback.onError(error.getMessage()));

    }

    private void onFolderCreated(ApiCallbacks.ErrorCallback errorCallback, Response<DriveItem> response) throws Throwable {
        // A reply with no body is treated as failure, and its message() is passed to the error
        // callback.
        if (response.body() != null) {
            List<DriveItem> fetchedList = items.getValue();
            // Inserted at index 0 so the new folder appears at the top of the listing.
            fetchedList.add(0, response.body());
            items.setValue(fetchedList);
        } else {
            errorCallback.onError(response.message());
        }
    }

    private void onCopyEnd() throws Throwable {
        loading.postValue(false);
    }

    /**
     * A delete is confirmed by 204. On that status the matching entry is removed, the list is set
     * again, and the status code goes to onStatus. Other statuses pass the reply message to
     * onError.
     */
    private void onItemDeleted(String id, OneDriveApi.FileOperationCallback callback, Response<Void> response) throws Throwable {
        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            List<DriveItem> fetchedList = items.getValue();
            // Scans from the end and stops at the first hit, so at most one entry with this id is
            // removed and index shifts never matter.
            for (int i = fetchedList.size() - 1; i >= 0; i--) {
                if (fetchedList.get(i).id.equals(id)) {
                    fetchedList.remove(i);
                    break;
                }
            }
            items.setValue(fetchedList);
            callback.onStatus(response.code());
        } else {
            callback.onError(response.message());
        }
    }

    private void onDeleteEnd() throws Throwable {
        loading.postValue(false);
    }

    private void onDeleteStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onDeleteError(OneDriveApi.FileOperationCallback callback, Throwable error) throws Throwable {
        callback.onError(error.getMessage());
    }

    /**
     * The listing is not updated after a copy. Statuses other than 202 call nothing, and callback
     * may be null.
     */
    private void onCopyResult(ResultCallback<Boolean> callback, Response<Void> response) throws Throwable {
        if (response.code() == HttpURLConnection.HTTP_ACCEPTED) { //202 == success
            if (callback != null) callback.onResult(true);
        }
    }

    /**
     * Error consumer that discards the throwable. A failure then leaves no trace beyond the
     * doFinally reset of loading.
     */
    public static void swallowError(Throwable throwable) throws Throwable {
    }

    public static void swallowErrorQuiet(Throwable throwable) throws Throwable {
    }

    /**
     * Hands the body stream to downloadFile, which writes it on the io scheduler. A body is
     * assumed to be present.
     */
    private void onDownloadResponse(DriveItem item, File file, Response<ResponseBody> response) throws Throwable {
        downloadFile(item, file, response.body().byteStream());
    }

    /**
     * A failed content request shows a failure and removes the item, so the next queued download
     * starts.
     */
    private void onDownloadError(DriveItem item, Throwable error) throws Throwable {
        TransferNotification.getInstance(getApplication()).showFailed(true, item.name);
        finishDownload(item);
    }

    private void onShareLinkStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onShareLinkEnd() throws Throwable {
        loading.postValue(false);
    }

    /**
     * Shares only when the reply holds a non-empty web URL. Any other reply is dropped without
     * notice.
     */
    private void onShareLinkCreated(Response<ShareLinkResponse> response) throws Throwable {
        if (response != null
                && response.body() != null
                && response.body().getLink() != null
                && !TextUtils.isEmpty(response.body().getLink().getWebUrl())) {
            Toast.makeText(application, application.getString(R.string.share_link_ready), Toast.LENGTH_SHORT).show();
            ShareUtils.shareLink(application, response.body().getLink().getWebUrl());
        }
    }

    /**
     * Stream of the download being written. notifyAction closes it to cancel. The next
     * FileOutputStream write then throws IOException, which ends the download through its error
     * path.
     */
    public OutputStream os = null;
    /**
     * Set by notifyAction while uploading. readFileForUpload checks it before each read and resets
     * it at the end, and finishUpload resets it too.
     */
    public Boolean cancelled = false;

    /**
     * Reads the whole file into memory in 4096-byte chunks, updating the upload notification, then
     * emits it as an application/octet-stream body. A cancel stops the loop and emits an error
     * instead, which reaches onUploadBodyError.
     */
    private void readFileForUpload(File file, SingleEmitter<RequestBody> emitter) throws Throwable {
        RequestBody requestBody = null;
        try {
            long fileSize = file.length();
            long bytesTransferred = 0;
            InputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead = 0;

            // bytesRead is tested only at the top, so the last pass reads -1, adds nothing and
            // still recomputes the same progress.
            while (bytesRead != -1) {
                if (cancelled) {
                    break;
                }
                bytesRead = inputStream.read(buffer);
                if (bytesRead > 0) {
                    content.write(buffer, 0, bytesRead);
                    bytesTransferred += bytesRead;
                }
                // files under 100 bytes report no intermediate progress
                int progress = fileSize >= 100 ? (int) (bytesTransferred / (fileSize / 100)) : 0;
                // Integer division. For a 10,000-byte file the divisor is 100, so progress is 40
                // after 4096 bytes, 81 after 8192 and 100 at the end. 100 is not shown here;
                // onUploadContentResult shows it on 201. Truncation can also give values above
                // 100, such as 199 for a 199-byte file, and this check hides those as well.
                if (progress < 100) {
                    TransferNotification.getInstance(getApplication()).showProgress(false, progress, file.getName());
                }
            }
            inputStream.close();
            requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), content.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
        // A cancel is reported as an error, so sendUploadBody never runs. onUploadBodyError shows
        // the failure and moves the queue on.
        if (cancelled) {
            if (!emitter.isDisposed()) {
                emitter.onError(null);
            }
        } else {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(requestBody);
            }
        }
        // Reset so the next upload starts without the cancel.
        cancelled = false;
    }

    /**
     * Copies the response stream to the file in 4096-byte chunks on the io scheduler, updating the
     * download notification, then completes. It emits no items; only completion or an error
     * reaches downloadFile.
     */
    private void writeDownloadedFile(DriveItem item, File file, InputStream inputStream, ObservableEmitter<Integer> emitter) throws Throwable {
        long fileSize = item.size;
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int bytesRead = 0;
            long bytesTransferred = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
                bytesTransferred += bytesRead;
                // files under 100 bytes report no intermediate progress
                int progress = fileSize >= 100 ? (int) (bytesTransferred / (fileSize / 100)) : 0;
                // For example, an item.size of 1,000,000 gives a divisor of 10,000, so after
                // 409,600 bytes the notification shows 40.
                TransferNotification.getInstance(getApplication()).showProgress(true, progress, item.name);
            }
            os.flush();
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        } finally {
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }
    }

    /**
     * Builds an MSAL single-account client from R.raw.msal_config and calls the blocking signOut()
     * on the io scheduler. It clears OneDriveAuthManager once signOut returns; the boolean result
     * is not checked. If client creation fails, onError does nothing and no state is cleared.
     */
    public void logout() {
        PublicClientApplication.createSingleAccountPublicClientApplication(getApplication(), R.raw.msal_config,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        disposables.add(Single.create(emitter -> emitter.onSuccess(application.signOut()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> loading.postValue(true))
                                .doFinally(() -> loading.postValue(false))
                                .subscribe(o -> OneDriveAuthManager.getInstance().clear()));
                    }

                    @Override
                    public void onError(MsalException exception) {
                    }
                });
    }

    //region Requests

    public void getItem(DriveItem item, ApiCallbacks.ErrorCallback errorCallback) {
        // A null item means the top level, served by getRoot. Otherwise the item's children
        // replace the listing, and failures pass the exception message to errorCallback.
        if (item == null) {
            getRoot(errorCallback);
        } else {
            OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
            apiInterface.listChildren(item.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onChildrenLoadStart)
                    .doFinally(this::onChildrenLoadEnd)
                    .subscribe(this::onChildrenLoaded, error -> errorCallback.onError(error.getMessage()));
        }
    }

    /**
     * Lists the drive's top level and replaces items with the result.
     */
    public void getRoot(ApiCallbacks.ErrorCallback errorCallback) {
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
        apiInterface.listRootChildren()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRootLoadStart)
                .doFinally(this::onRootLoadEnd)
                .subscribe(this::onRootLoaded, error -> errorCallback.onError(error.getMessage()));
    }


    /**
     * The listing changes only after the server confirms with 204, in onItemDeleted. Transport
     * errors pass their message to the callback.
     */
    public void deleteItem(String id, OneDriveApi.FileOperationCallback callback) {
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
        apiInterface.deleteItem(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeleteStart)
                .doFinally(this::onDeleteEnd)
                .subscribe(response -> onItemDeleted(id, callback, response), error -> onDeleteError(callback, error));
    }

    public void renameItem(DriveItem item, String newName, OneDriveApi.FileOperationCallback callback) {
        // The old extension is appended to the new name. For example, renaming "report.pdf" to
        // "final" sends "final.pdf" when getExtension returns "pdf". An empty result adds nothing.
        String extension = FilenameUtils.getExtension(item.name);
        if (!TextUtils.isEmpty(extension)) {
            newName += "." + extension;
        }
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
        apiInterface.renameItem(item.id, new RenameRequest(newName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRenameStart)
                .doFinally(this::onRenameEnd)
                .subscribe(response -> onItemRenamed(callback, response), error -> onRenameError(callback, error));
    }

    private void onRenameStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onRenameEnd() throws Throwable {
        loading.postValue(false);
    }

    /**
     * Copies only the new name onto the cached item with the same id and leaves its other fields
     * as they were. The list is set again so observers redraw. A reply with no body sends the
     * status message to onError.
     */
    private void onItemRenamed(OneDriveApi.FileOperationCallback callback, Response<DriveItem> response) throws Throwable {
        DriveItem item = response.body();
        if (item != null) {
            List<DriveItem> fetchedList = items.getValue();
            for (DriveItem existing : fetchedList) {
                if (existing.id.equals(item.id)) {
                    existing.name = item.name;
                    break;
                }
            }
            items.setValue(fetchedList);
            callback.onStatus(response.code());
        } else {
            callback.onError(response.message());
        }
    }

    private void onRenameError(OneDriveApi.FileOperationCallback callback, Throwable error) throws Throwable {
        callback.onError(error.getMessage());
    }

    /**
     * Files go to external storage, then Download, then the download_folder string, then the item
     * name. The item joins the queue unless contains finds it there. If a download is running, the
     * item waits, and finishDownload starts it later.
     */
    public void startDownload(DriveItem item) {
        File downloadFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + application.getString(R.string.download_folder));
        File file = new File(downloadFolder, item.name);
        if (!downloadFolder.exists())
            downloadFolder.mkdirs();

        // finishDownload removes entries by reference, not equals, so the same DriveItem object
        // must reach both methods for its entry to leave the queue.
        if (!downloadQueue.contains(item)) {
            downloadQueue.add(item);
        }
        if (isDownloading()) {
            return;
        }
        // Set before the request so a second startDownload call only queues its item.
        downloading.setValue(true);

        TransferNotification.getInstance(getApplication()).showProgress(true, 0, item.name);

        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
        apiInterface.downloadContent(item.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDownloadResponse(item, file, response), error -> onDownloadError(item, error));
    }

    /**
     * Requests a link with a default ShareLinkRequest. Errors are discarded, and only loading
     * shows that anything ran.
     */
    public void createShareLink(String id) {
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
        apiInterface.createShareLink(id, new ShareLinkRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onShareLinkStart)
                .doFinally(this::onShareLinkEnd)
                .subscribe(response -> onShareLinkCreated(response), error -> swallowError(error));
    }

    /**
     * Asks the server to cancel through CloudEndpoints.oneDriveCancelUrl, ignoring both the reply
     * and any error. notifyAction stops the local read separately through the cancelled flag.
     */
    public final void cancelUploads() {
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.oneDriveCancelUrl, OneDriveApi.class);
        apiInterface.cancelUploadSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, error -> {
                });
    }

    public void pasteItem(DriveItem targetFolder, ResultCallback<Boolean> callback) {
        // A copy succeeds on 202 and a move on 200. Other statuses call nothing, transport errors
        // report false through onPasteError, and neither path updates items.
        if (clipboardMode == FileAction.Copy) {
            OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
            // Copy and cut both act on currentFile, which must hold a value. With
            // FileAction.None, nothing is sent and the callback is never called.
            apiInterface.copyItem(currentFile.getValue().id, new CopyRequest(targetFolder, driveInfo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onCopyStart)
                    .doFinally(this::onCopyEnd)
                    .subscribe(response -> onCopyResult(callback, response), error -> onPasteError(callback, error));
        } else if (clipboardMode == FileAction.Cut) {
            OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
            // MoveRequest also carries the item's current name along with the target folder and
            // driveInfo.
            apiInterface.moveItem(currentFile.getValue().id, new MoveRequest(currentFile.getValue().name, targetFolder, driveInfo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onMoveStart)
                    .doFinally(this::onMoveEnd)
                    .subscribe(response -> onMoveResult(callback, response), error -> onPasteError(callback, error));
        }
    }

    private void onCopyStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    /**
     * callback may be null. The error itself is not passed on.
     */
    private void onPasteError(ResultCallback<Boolean> callback, Throwable error) throws Throwable {
        if (callback != null) callback.onResult(false);
    }

    /**
     * Reads the file into a request body on the io scheduler, then sends it with sendUploadBody
     * from the main thread. A read failure or cancel ends in onUploadBodyError, and that call is
     * kept in disposables.
     */
    public void uploadFile(String newUrl, String path, DriveItem parentFolder) {
        File file = new File(path);

        TransferNotification.getInstance(getApplication()).showProgress(false, 0, file.getName());

        disposables.add(createUploadObservable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> sendUploadBody(newUrl, file, path, parentFolder, body), error -> onUploadBodyError(file, path, parentFolder, error)));
    }

    public final void uploadFromPath(String path, DriveItem folder) {
        File file = new File(path);

        String route = "";
        if (folder != null) {
            // The route is the folder's parent path without the "/drive/root:" prefix, plus its
            // name. For example, "/drive/root:/Docs" with folder "Work" gives "/Docs/Work". A null
            // folder uploads to the top level.
            route = folder.parentReference.path.replace("/drive/root:", "");

            route += "/" + folder.name;
        }
        OneDriveApi apiInterface = ApiClient.create(CloudEndpoints.graphUrl, OneDriveApi.class);
        // For folder "Work" under "/Docs" and file photo.jpg, the session path is
        // "/Docs/Work/photo.jpg". With a null folder it is "/photo.jpg". A failed request shows a
        // failure and moves the queue on.
        apiInterface.createUploadSession(route + File.separator + file.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUploadSessionCreated(path, folder, response), error -> onUploadContentError(file, path, folder, error));
    }

    /**
     * Runs after every upload attempt, whether it succeeded, failed or was cancelled. It clears
     * the flag, removes the path and sends the new head with the same folder.
     */
    public final void finishUpload(String path, DriveItem folder) {
        uploading.setValue(false);
        // A cancel that came after the file was read ends with this upload, not with the next.
        cancelled = false;
        //remove from queue
        for (int i = uploadQueue.size() - 1; i >= 0; i--) {
            // Removal uses equals and checks every entry, so a path present twice, as
            // resumeUploads leaves it, leaves the queue completely.
            if (uploadQueue.get(i).equals(path)) {
                uploadQueue.remove(i);
            }
        }
        if (!uploadQueue.isEmpty()) {
            // uploadFromPath does not touch uploading, so the flag stays false while following
            // queued paths are sent.
            uploadFromPath(uploadQueue.get(0), folder);
        }
    }

    private void onUploadSessionCreated(String path, DriveItem parentFolder, Response<UploadSessionResponse> response) throws Throwable {
        // Only a 200 reply starts the byte upload. Other statuses show a failure and move the queue
        // on.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            // The prefix is removed because sendUploadBody's client already uses oneDriveUploadUrl
            // as its base. A body with an uploadUrl is assumed on 200.
            String newUrl = response.body().uploadUrl;
            newUrl = newUrl.replace(CloudEndpoints.oneDriveUploadUrl, "");
            uploadFile(newUrl, path, parentFolder);
        } else {
            // No throwable exists here, so null is passed; the handler does not read it.
            onUploadContentError(new File(path), path, parentFolder, null);
        }
    }


    private void onDriveLoadStart(Disposable disposable) throws Throwable {
        loading.postValue(true);
    }

    private void onDriveLoadEnd() throws Throwable {
        loading.postValue(false);
    }

    /**
     * A failed or empty reply keeps the earlier driveInfo.
     */
    private void onDriveLoaded(Response<DriveInfo> response) throws Throwable {
        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
            driveInfo = response.body();
        }
    }

    /**
     * Removes every entry that is this exact object, clears the flag, and starts the new head.
     * This chains the queue one download at a time.
     */
    public final void finishDownload(DriveItem item) {
        for (int i = downloadQueue.size() - 1; i >= 0; i--) {
            if (downloadQueue.get(i) == item) {
                downloadQueue.remove(i);
            }
        }
        downloading.setValue(false);
        if (!downloadQueue.isEmpty()) {
            startDownload(downloadQueue.get(0));
        }
    }

    /**
     * Nothing is written until downloadFile subscribes; each subscription writes the stream again.
     */
    public final Observable<Integer> createDownloadObservable(DriveItem item, File file, InputStream inputStream) {
        return Observable.create(emitter -> {
            writeDownloadedFile(item, file, inputStream, emitter);
        });
    }

    /**
     * On completion it posts a ScanAction with the file's path on the EventBus, then moves the
     * queue on. On error, including a cancel that closed os, it shows a failure and moves the
     * queue on.
     */
    public void downloadFile(DriveItem item, File file, InputStream inputStream) {
        disposables.add(createDownloadObservable(item, file, inputStream)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer item) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        TransferNotification.getInstance(getApplication()).showFailed(true, item.name);
                        finishDownload(item);
                    }

                    @Override
                    public void onComplete() {
                        EventBus.getInstance().post(new ScanAction(file.getPath()));
                        finishDownload(item);
                    }
                }));
    }

    public boolean isDownloading() {
        // A null value counts as not downloading.
        if (downloading.getValue() == null)
            return false;

        return downloading.getValue();
    }

    public boolean isUploading() {
        // A null value counts as not uploading.
        if (uploading.getValue() == null)
            return false;

        return uploading.getValue();
    }

    /**
     * Nothing is read until uploadFile subscribes.
     */
    public final Single<RequestBody> createUploadObservable(File file) {
        return Single.create(emitter -> {
            readFileForUpload(file, emitter);
        });
    }

    /**
     * Starts the head of uploadQueue unless an upload is running. Callers fill uploadQueue; this
     * method only starts its first path.
     */
    public void resumeUploads(DriveItem folder) {
        if (uploadQueue.isEmpty()) {
            return;
        }

        String path = uploadQueue.get(0);
        if (!uploadQueue.contains(path)) {
            uploadQueue.add(path);
        }
        if (isUploading()) {
            return;
        }
        uploading.postValue(true);
        // The path is already at the head, so this leaves it in the queue twice. finishUpload
        // removes both entries together because it drops every entry equal to the path.
        uploadQueue.add(path);
        uploadFromPath(path, folder);
    }

    @Override
    public void notifyAction(Object action) {
        // Only CancelTransferEvent is handled, and a running download and a running upload are
        // each cancelled. A download stops because closing os makes writeDownloadedFile fail on
        // its next write. An upload is cancelled on the server and through the cancelled flag that
        // readFileForUpload checks before each read.
        if (action instanceof CancelTransferEvent) {
            if (isDownloading()) {
                try {
                    if (os != null) {
                        os.flush();
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isUploading()) {
                cancelUploads(); //cancel uploads on server too
                cancelled = true;
            }
        }
    }

    @Override
    public void onCleared() {
        // Disposing stops the reads, writes and sign-out held in disposables. Unregistering pairs
        // with the register call in the constructor.
        disposables.dispose();
        EventBus.getInstance().unregister(this);
        super.onCleared();
    }

    //endregion
}
