/*
 * Holds the upload URL that comes back when an upload session is created.
 */
package response;

public class UploadSessionResponse {
    public String uploadUrl;
}
