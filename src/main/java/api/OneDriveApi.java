/*
 * Describes the OneDrive calls as Retrofit methods, each returning an RxJava Observable of the
 * full Response, so callers can check the status code as well as the body. Items are addressed by
 * id under me/drive. The upload flow first creates a session for a drive path, then sends the
 * content with PUT to the absolute URL the session returned. FileOperationCallback lets callers
 * report failures and status codes.
 */
package api;

import io.reactivex.rxjava3.core.Observable;
import model.DriveItem;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import request.CopyRequest;
import request.CreateFolderRequest;
import request.MoveRequest;
import request.RenameRequest;
import request.ShareLinkRequest;
import response.ChildrenResponse;
import response.DriveInfo;
import response.ShareLinkResponse;
import response.UploadSessionResponse;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The Microsoft Graph drive calls, relative to the Graph base address (uploads and their cancel to
 * the upload host).
 */
public interface OneDriveApi {

    /**
     * Fetches the signed-in user's drive information.
     */
    @GET("me/drive")
    Observable<Response<DriveInfo>> getDrive();

    /**
     * The root's children have their own path with no id; deeper folders use listChildren.
     */
    @GET("me/drive/root/children")
    Observable<Response<ChildrenResponse>> listRootChildren();

    @GET("me/drive/items/{id}/children")
    Observable<Response<ChildrenResponse>> listChildren(@Path("id") String id);

    @POST("me/drive/items/{id}/children")
    Observable<Response<DriveItem>> createFolder(@Path("id") String parentId, @Body CreateFolderRequest request);

    /**
     * A Void body, so success can only be read from the response status.
     */
    @DELETE("me/drive/items/{id}")
    Observable<Response<Void>> deleteItem(@Path("id") String id);

    @PATCH("me/drive/items/{id}")
    Observable<Response<DriveItem>> renameItem(@Path("id") String id, @Body RenameRequest request);

    /**
     * Streaming means the body is not loaded into memory at once; the caller reads it from the
     * ResponseBody stream.
     */
    @Streaming
    @GET("me/drive/items/{id}/content")
    Observable<Response<ResponseBody>> downloadContent(@Path("id") String id);

    @POST("me/drive/items/{id}/createLink")
    Observable<Response<ShareLinkResponse>> createShareLink(@Path("id") String id, @Body ShareLinkRequest request);

    /**
     * Returns no body; success shows only in the status code.
     */
    @POST("me/drive/items/{id}/copy")
    Observable<Response<Void>> copyItem(@Path("id") String id, @Body CopyRequest request);

    /**
     * Same PATCH path as renameItem; only the request body tells a move from a rename.
     */
    @PATCH("me/drive/items/{id}")
    Observable<Response<Void>> moveItem(@Path("id") String id, @Body MoveRequest request);

    /** path is the drive path of the new file, beginning with "/". */
    @POST("me/drive/root:{path}:/createUploadSession")
    Observable<Response<UploadSessionResponse>> createUploadSession(@Path("path") String path);

    @PUT
    Observable<Response<DriveItem>> uploadContent(@Url String url, @Body RequestBody body);

    /**
     * A relative path resolved against whatever base address the service was built with.
     */
    @DELETE("up/session")
    Observable<Response<Void>> cancelUploadSession();

    /**
     * Lets a file operation report an error message or a numeric status code to its caller.
     */
    interface FileOperationCallback {
        void onError(String message);

        void onStatus(int code);
    }
}
