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

import fi.t_2;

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

import auth.AuthManager;

import base.BaseViewModel;
import base.PasteMode;

import bus.ActionBus;
import bus.ActionObserver;
import bus.ValueCallback;

import event.CancelTransferEvent;
import event.DownloadCompletedEvent;

import model.DriveItem;

import request.CopyRequest;
import request.CreateFolderRequest;
import request.MoveRequest;
import request.RenameRequest;
import request.ShareLinkRequest;

import res.RawRes;
import res.StringRes;

import response.ApiCallbacks;
import response.ChildrenResponse;
import response.DriveInfo;
import response.ShareLinkResponse;
import response.UploadSessionResponse;

import ue.f_2;
import ue.g_2;
import ue.l_2;
import ue.m_2;

import util.ShareUtils;
import util.TransferNotifier;

import ve.c_2;

import vg.f0_2;
import vg.h0_2;
import vg.z_2;

/**
 * Holds the OneDrive file list, the drive info and queued transfers, and reacts to
 * CancelTransferEvent through the ActionBus. Only one download and one upload run at a time; the
 * rest wait in downloadQueue and uploadQueue.
 */
public class OneDriveViewModel extends BaseViewModel implements ActionObserver {
    public Application application;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public MutableLiveData<List<DriveItem>> items = new MutableLiveData<>();
    public DriveInfo driveInfo;

    public List<DriveItem> downloadQueue = new ArrayList<>();
    public List<String> uploadQueue = new ArrayList<>();
    public MutableLiveData<Boolean> downloading = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> uploading = new MutableLiveData<>(false);
    public ve.a_2 disposables = new ve.a_2();
    public MutableLiveData<DriveItem> currentFolder = new MutableLiveData<>();
    public PasteMode clipboardMode = PasteMode.None;

    /**
     * The drive is fetched at construction because driveInfo is later passed into copy and move
     * requests. Until that reply arrives, driveInfo stays null.
     */
    public OneDriveViewModel(Application application) {
        super(application);
        this.application = application;
        fetchDrive();
        // The constructor registers with the ActionBus and onCleared unregisters. Keep the two
        // calls paired so no cleared instance is left registered.
        ActionBus.getInstance().register(this);
    }

    public final void fetchDrive() {
        OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
        apiInterface.getDrive()
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .k(this::onDriveLoadStart)
                .i(this::onDriveLoadEnd)
                .q(this::onDriveLoaded);
    }

    private void onCreateFolderStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onCreateFolderEnd() throws Throwable {
        loading.m(false);
    }

    private void onRootLoadStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onRootLoadEnd() throws Throwable {
        loading.m(false);
    }

    private void onRootLoaded(t_2<ChildrenResponse> response) throws Throwable {
        items.o(response.a().items);
    }

    private void onChildrenLoadStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onChildrenLoadEnd() throws Throwable {
        loading.m(false);
    }

    private void onChildrenLoaded(t_2<ChildrenResponse> response) throws Throwable {
        items.o(response.a().items);
    }

    private void onMoveStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onMoveEnd() throws Throwable {
        loading.m(false);
    }

    private void onUploadContentError(File uri, String path, DriveItem parentFolder, Throwable error) throws Throwable {
        TransferNotifier.getInstance(getApplication()).showFailed(false, uri.getName());
        finishUpload(path, parentFolder);
    }

    private void onUploadContentResult(File uri, String path, DriveItem parentFolder, t_2<DriveItem> response) throws Throwable {
        // Only HTTP 201 counts as a finished upload, and only then is the new item appended to the
        // shown list. Any other status shows a failure. Either way, finishUpload moves the queue
        // on.
        if (response.b() == HttpURLConnection.HTTP_CREATED) {
            List<DriveItem> fetchedList = items.f();
            // This edits the list held by items in place and then posts it again. It assumes a
            // list was already loaded, because with no value here the add would fail.
            fetchedList.add(response.a());
            items.o(fetchedList);

            TransferNotifier.getInstance(getApplication()).showProgress(false, 100, uri.getName());
        } else {
            TransferNotifier.getInstance(getApplication()).showFailed(false, uri.getName());
        }

        finishUpload(path, parentFolder);
    }

    /**
     * Only HTTP 200 reports success. Other statuses never invoke the callback, so callers must not
     * wait for a false result.
     */
    private void onMoveResult(ValueCallback<Boolean> callback, t_2<Void> response) throws Throwable {
        if (response.b() == HttpURLConnection.HTTP_OK) {
            if (callback != null) callback.onResult(true);
        }
    }

    private void onUploadBodyError(File uri, String path, DriveItem parentFolder, Throwable error) throws Throwable {
        TransferNotifier.getInstance(getApplication()).showFailed(false, uri.getName());
        finishUpload(path, parentFolder);
    }

    @SuppressLint("CheckResult")
    private void sendUploadBody(String newUrl, File uri, String path, DriveItem parentFolder, f0_2 body) throws Throwable {
        // Upload bytes go to a different host from the Graph calls. newUrl is the session URL with
        // this host prefix removed in onUploadSessionCreated, so the two strings must match.
        OneDriveApi apiInterface = ApiClient.create("https://api.onedrive.com", OneDriveApi.class);
        apiInterface.uploadContent(newUrl, body)
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .r(response -> onUploadContentResult(uri, path, parentFolder, response),
                        error -> onUploadContentError(uri, path, parentFolder, error));
    }

    public void listChildren(String id, String path, ApiCallbacks.ErrorCallback errorCallback) {
        OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
        // A null id creates the folder under "root". The new folder is placed at the head of the
        // shown list, not appended.
        apiInterface.createFolder(id == null ? "root" : id, new CreateFolderRequest(path))
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .k(this::onCreateFolderStart)
                .i(this::onCreateFolderEnd)
                .r(response -> onFolderCreated(errorCallback, response),
                        error -> errorCallback.onError(error.getMessage()));

    }

    private void onFolderCreated(ApiCallbacks.ErrorCallback errorCallback, t_2<DriveItem> response) throws Throwable {
        // A reply with no body is treated as failure, and the value of e() is passed to the error
        // callback.
        if (response.a() != null) {
            List<DriveItem> fetchedList = items.f();
            fetchedList.add(0, response.a());
            items.o(fetchedList);
        } else {
            errorCallback.onError(response.e());
        }
    }

    private void onCopyEnd() throws Throwable {
        loading.m(false);
    }

    private void onItemDeleted(String id, ApiCallbacks.ResultCallback callback, t_2<Void> response) throws Throwable {
        // Deletion counts as done only on HTTP 204. Only the last matching id is removed, scanning
        // from the end, and the callback receives that status.
        if (response.b() == HttpURLConnection.HTTP_NO_CONTENT) {
            List<DriveItem> fetchedList = items.f();
            for (int i = fetchedList.size() - 1; i >= 0; i--) {
                if (fetchedList.get(i).id.equals(id)) {
                    fetchedList.remove(i);
                    break;
                }
            }
            items.o(fetchedList);
            callback.onSuccess(response.b());
        } else {
            callback.onError(response.e());
        }
    }

    private void onDeleteEnd() throws Throwable {
        loading.m(false);
    }

    private void onDeleteStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onDeleteError(ApiCallbacks.ResultCallback callback, Throwable error) throws Throwable {
        callback.onError(error.getMessage());
    }

    private void onCopyResult(ValueCallback<Boolean> callback, t_2<Void> response) throws Throwable {
        // Copy is accepted with 202 rather than 200, so success here means the server accepted the
        // request, not that the copy has finished.
        if (response.b() == HttpURLConnection.HTTP_ACCEPTED) { //202 == success
            if (callback != null) callback.onResult(true);
        }
    }

    /**
     * Both of these handlers ignore every error on purpose, so failures routed here produce no
     * message.
     */
    public static void swallowError(Throwable throwable) throws Throwable {
    }

    public static void swallowErrorQuiet(Throwable throwable) throws Throwable {
    }

    private void onDownloadResponse(DriveItem item, File folder, t_2<h0_2> response) throws Throwable {
        InputStream is = response.a().a();
        downloadFile(item, folder, is);
    }

    private void onDownloadError(DriveItem item, Throwable error) throws Throwable {
        TransferNotifier.getInstance(getApplication()).showFailed(true, item.name);
        finishDownload(item);
    }

    private void onShareLinkStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onShareLinkEnd() throws Throwable {
        loading.m(false);
    }

    private void onShareLinkCreated(t_2<ShareLinkResponse> response) throws Throwable {
        // Every link in the chain is checked because the reply, its body, the link or its URL may
        // each be absent. Only a non-empty URL triggers the toast and the share sheet.
        if (response != null
                && response.a() != null
                && response.a().getLink() != null
                && !TextUtils.isEmpty(response.a().getLink().getWebUrl())) {
            Toast.makeText(application, application.getString(StringRes.share_link_ready), Toast.LENGTH_SHORT).show();
            ShareUtils.shareLink(application, response.a().getLink().getWebUrl());
        }
    }

    /**
     * os is shared so that notifyAction can close the stream of a running download from outside
     * writeDownloadedFile. cancelled is the flag the upload reader polls between chunks.
     */
    public OutputStream os = null;
    public Boolean cancelled = false;

    /**
     * This reads the whole file into memory before any request is built, so memory use grows with
     * file size. The file is read in 4096-byte chunks.
     */
    private void readFileForUpload(File file, m_2<f0_2> emitter) throws Throwable {
        f0_2 requestBody = null;
        try {
            long fileSize = file.length();
            long bytesTransferred = 0;
            InputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int bytesRead = 0;

            while (bytesRead != -1) {
                // Cancellation is checked before each read. A cancel therefore stops at most one 4
                // KB chunk later.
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
                // fileSize / 100 truncates, so progress can pass 100. For example, a 150-byte file
                // gives a divisor of 1 and ends at 150. This check keeps 100 and above out of the
                // intermediate updates; the 100 mark is shown only after the server confirms.
                if (progress < 100) {
                    TransferNotifier.getInstance(getApplication()).showProgress(false, progress, file.getName());
                }
            }
            inputStream.close();
            requestBody = f0_2.p(z_2.e("application/octet-stream"), content.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            if (!emitter.b()) {
                emitter.onError(e);
            }
        }
        // A cancelled read reports an error, not a body, so no upload request is sent.
        if (cancelled) {
            if (!emitter.b()) {
                emitter.onError(null);
            }
        } else {
            if (!emitter.b()) {
                emitter.a(requestBody);
            }
        }
        // The flag is reset on every run, so one cancel affects only the current file.
        cancelled = false;
    }

    private void writeDownloadedFile(DriveItem item, File file, InputStream inputStream, g_2<Integer> emitter) throws Throwable {
        // Progress is based on the size the drive reported, not the bytes received. If those
        // differ, the percentage is off.
        long fileSize = item.size;
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int bytesRead = 0;
            long bytesTransferred = 0;
            // Closing os from notifyAction makes the next write throw IOException. That ends the
            // loop and reaches the error path, which finishDownload then follows.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
                bytesTransferred += bytesRead;
                // files under 100 bytes report no intermediate progress
                int progress = fileSize >= 100 ? (int) (bytesTransferred / (fileSize / 100)) : 0;
                TransferNotifier.getInstance(getApplication()).showProgress(true, progress, item.name);
            }
            os.flush();
            // Each emit is guarded so nothing is signalled after the subscriber has gone or after
            // an earlier terminal signal.
            if (!emitter.b()) {
                emitter.a();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (!emitter.b()) {
                emitter.onError(e);
            }
        } finally {
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (!emitter.b()) {
                    emitter.onError(e);
                }
            }
        }
    }

    public void logout() {
        PublicClientApplication.createSingleAccountPublicClientApplication(getApplication(), RawRes.msal_config,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        // Sign-out runs through the disposables, so clearing the ViewModel also
                        // drops a pending sign-out. Stored auth is cleared only after a successful
                        // sign-out, and MSAL setup errors are ignored.
                        disposables.c(l_2.b(emitter -> application.signOut())
                                .l(kf.a_2.b())
                                .g(te.b_2.c())
                                .e(disposable -> loading.m(true))
                                .c(() -> loading.m(false))
                                .i(o -> AuthManager.getInstance().clear()));
                    }

                    @Override
                    public void onError(MsalException exception) {
                    }
                });
    }

    //region Requests

    public void getItem(DriveItem item, ApiCallbacks.ErrorCallback errorCallback) {
        // A null item means the root, which uses a separate listing request.
        if (item == null) {
            getRoot(errorCallback);
        } else {
            OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
            apiInterface.listChildren(item.id)
                    .u(kf.a_2.b())
                    .m(te.b_2.c())
                    .k(this::onChildrenLoadStart)
                    .i(this::onChildrenLoadEnd)
                    .r(this::onChildrenLoaded, error -> errorCallback.onError(error.getMessage()));
        }
    }

    public void getRoot(ApiCallbacks.ErrorCallback errorCallback) {
        OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
        apiInterface.listRootChildren()
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .k(this::onRootLoadStart)
                .i(this::onRootLoadEnd)
                .r(this::onRootLoaded, error -> errorCallback.onError(error.getMessage()));
    }


    public void deleteItem(String id, ApiCallbacks.ResultCallback callback) {
        OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
        apiInterface.deleteItem(id)
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .k(this::onDeleteStart)
                .i(this::onDeleteEnd)
                .r(response -> onItemDeleted(id, callback, response), error -> onDeleteError(callback, error));
    }

    public void renameItem(DriveItem item, String newName, ApiCallbacks.ResultCallback callback) {
        // The old extension is appended to the new name. For example, renaming "report.pdf" to
        // "final" sends "final.pdf" when jh.a_2.d returns "pdf". An empty result adds nothing.
        String extension = jh.a_2.d(item.name);
        if (!TextUtils.isEmpty(extension)) {
            newName += "." + extension;
        }
        OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
        apiInterface.renameItem(item.id, new RenameRequest(newName))
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .k(this::onRenameStart)
                .i(this::onRenameEnd)
                .r(response -> onItemRenamed(callback, response), error -> onRenameError(callback, error));
    }

    private void onRenameStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onRenameEnd() throws Throwable {
        loading.m(false);
    }

    private void onItemRenamed(ApiCallbacks.ResultCallback callback, t_2<DriveItem> response) throws Throwable {
        DriveItem item = response.a();
        if (item != null) {
            List<DriveItem> fetchedList = items.f();
            // Only the name of the matching entry is updated in place; the rest of the entry is
            // kept.
            for (DriveItem existing : fetchedList) {
                if (existing.id.equals(item.id)) {
                    existing.name = item.name;
                    break;
                }
            }
            items.o(fetchedList);
            callback.onSuccess(response.b());
        } else {
            callback.onError(response.e());
        }
    }

    private void onRenameError(ApiCallbacks.ResultCallback callback, Throwable error) throws Throwable {
        callback.onError(error.getMessage());
    }

    public void startDownload(DriveItem item) {
        // Files are saved under Downloads in the app's own folder, which is created if it is
        // absent. An existing file of the same name is overwritten.
        File downloadFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + application.getString(StringRes.download_folder));
        File file = new File(downloadFolder, item.name);
        if (!downloadFolder.exists())
            downloadFolder.mkdirs();

        // Every call queues the item, then returns if a download is running. finishDownload later
        // starts the next queued item.
        if (!downloadQueue.contains(item)) {
            downloadQueue.add(item);
        }
        if (isDownloading()) {
            return;
        }
        downloading.o(true);

        TransferNotifier.getInstance(getApplication()).showProgress(true, 0, item.name);

        OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
        apiInterface.downloadContent(item.id)
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .r(response -> onDownloadResponse(item, file, response), error -> onDownloadError(item, error));
    }

    public void createShareLink(String id) {
        OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
        apiInterface.createShareLink(id, new ShareLinkRequest())
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .k(this::onShareLinkStart)
                .i(this::onShareLinkEnd)
                .r(response -> onShareLinkCreated(response), error -> swallowError(error));
    }

    public final void cancelUploads() {
        // This sends a cancel to a fixed upload host, and both the result and any error are
        // ignored.
        OneDriveApi apiInterface = ApiClient.create("https://sn3302.up.1drv.com/", OneDriveApi.class);
        apiInterface.cancelUploadSession()
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .r(response -> {
                }, error -> {
                });
    }

    public void pasteItem(DriveItem item, ValueCallback<Boolean> callback) {
        if (clipboardMode == PasteMode.Copy) {
            OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
            // Copy and cut both target currentFolder, which must hold a value. With
            // PasteMode.None, nothing is sent and the callback is never called.
            apiInterface.copyItem(currentFolder.f().id, new CopyRequest(item, driveInfo))
                    .u(kf.a_2.b())
                    .m(te.b_2.c())
                    .u(kf.a_2.b())
                    .m(te.b_2.c())
                    .k(this::onCopyStart)
                    .i(this::onCopyEnd)
                    .r(response -> onCopyResult(callback, response), error -> onPasteError(callback, error));
        } else if (clipboardMode == PasteMode.Cut) {
            OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
            apiInterface.moveItem(currentFolder.f().id, new MoveRequest(currentFolder.f().name, item, driveInfo))
                    .u(kf.a_2.b())
                    .m(te.b_2.c())
                    .u(kf.a_2.b())
                    .m(te.b_2.c())
                    .k(this::onMoveStart)
                    .i(this::onMoveEnd)
                    .r(response -> onMoveResult(callback, response), error -> onPasteError(callback, error));
        }
    }

    private void onCopyStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onPasteError(ValueCallback<Boolean> callback, Throwable error) throws Throwable {
        if (callback != null) callback.onResult(false);
    }

    public void uploadFile(String newUrl, String path, DriveItem parentFolder) {
        File file = new File(path);

        TransferNotifier.getInstance(getApplication()).showProgress(false, 0, file.getName());

        disposables.c(createUploadObservable(file)
                .l(kf.a_2.b())
                .g(te.b_2.c())
                .j(body -> sendUploadBody(newUrl, file, path, parentFolder, body), error -> onUploadBodyError(file, path, parentFolder, error)));
    }

    public final void uploadFromPath(String path, DriveItem folder) {
        File file = new File(path);

        String route = "";
        if (folder != null) {
            // The route is the folder's parent path without the "/drive/root:" prefix, plus its
            // name. For example, "/drive/root:/Docs" with folder "Work" gives "/DocsWork". A null
            // folder uploads to the top level.
            route = folder.parentReference.path.replace("/drive/root:", "");

            route += folder.name;
        }
        OneDriveApi apiInterface = ApiClient.create("https://graph.microsoft.com/v1.0/", OneDriveApi.class);
        apiInterface.createUploadSession(route + File.separator + file.getName())
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .r(response -> onUploadSessionCreated(path, folder, response), error -> swallowErrorQuiet(error));
    }

    public final void finishUpload(String path, DriveItem folder) {
        uploading.o(false);
        //remove from queue
        for (int i = uploadQueue.size() - 1; i >= 0; i--) {
            if (uploadQueue.get(i).equals(path)) {
                uploadQueue.remove(i);
            }
        }
        if (!uploadQueue.isEmpty()) {
            uploadFromPath(uploadQueue.get(0), folder);
        }
    }

    private void onUploadSessionCreated(String path, DriveItem parentFolder, t_2<UploadSessionResponse> response) throws Throwable {
        // Only a 200 reply starts the byte upload. Other statuses stop the chain silently.
        if (response.b() == HttpURLConnection.HTTP_OK) {
            String newUrl = response.a().uploadUrl;
            newUrl = newUrl.replace("https://api.onedrive.com", "");
            uploadFile(newUrl, path, parentFolder);
        }
    }


    private void onDriveLoadStart(c_2 disposable) throws Throwable {
        loading.m(true);
    }

    private void onDriveLoadEnd() throws Throwable {
        loading.m(false);
    }

    private void onDriveLoaded(t_2<DriveInfo> response) throws Throwable {
        if (response.b() == HttpURLConnection.HTTP_OK && response.a() != null) {
            driveInfo = response.a();
        }
    }

    public final void finishDownload(DriveItem item) {
        for (int i = downloadQueue.size() - 1; i >= 0; i--) {
            // Items are matched by reference here, while startDownload checks the queue with
            // contains.
            if (downloadQueue.get(i) == item) {
                downloadQueue.remove(i);
            }
        }
        // The flag is cleared before the next start, because startDownload returns early while a
        // download is marked running.
        downloading.o(false);
        if (!downloadQueue.isEmpty()) {
            startDownload(downloadQueue.get(0));
        }
    }

    public final f_2<Integer> createDownloadObservable(DriveItem item, File file, InputStream inputStream) {
        return f_2.f(emitter -> {
            writeDownloadedFile(item, file, inputStream, emitter);
        });
    }

    public void downloadFile(DriveItem item, File file, InputStream inputStream) {
        disposables.c(createDownloadObservable(item, file, inputStream)
                .u(kf.a_2.b())
                .m(te.b_2.c())
                .v(new if_.a_2<Integer>() {
                    @Override
                    public void c(Integer item) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        TransferNotifier.getInstance(getApplication()).showFailed(true, item.name);
                        finishDownload(item);
                    }

                    @Override
                    public void a() {
                        ActionBus.getInstance().post(new DownloadCompletedEvent(file.getPath()));
                        finishDownload(item);
                    }
                }));
    }

    public boolean isDownloading() {
        // A LiveData with no value yet counts as idle.
        if (downloading.f() == null)
            return false;

        return downloading.f();
    }

    public boolean isUploading() {
        if (uploading.f() == null)
            return false;

        return uploading.f();
    }

    public final l_2<f0_2> createUploadObservable(File file) {
        return l_2.b(emitter -> {
            readFileForUpload(file, emitter);
        });
    }

    public void resumeUploads(DriveItem folder) {
        // An upload resumes only when something is already queued. It always resumes the head of
        // the queue.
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
        uploading.m(true);
        uploadQueue.add(path);
        uploadFromPath(path, folder);
    }

    @Override
    public void notifyAction(Object action) {
        if (action instanceof CancelTransferEvent) {
            // A download is stopped by closing its output stream, which makes the writer loop
            // fail. An upload is stopped with a server-side cancel plus the local flag.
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
        // Pending transfers and sign-out are disposed before unregistering from the bus.
        disposables.e();
        ActionBus.getInstance().unregister(this);
        super.onCleared();
    }

    //endregion
}
