package auth;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.cloud.filecloudmanager.util.CloudEndpoints;

/**
 * Holds the one Dropbox client of the signed-in account; init builds it from the token kept under
 * "dropbox token".
 */
public class DropboxClientFactory {
    private static DbxClientV2 client;
    private static String accessToken;

    public static void init(String token) {
        if (client != null && token.equals(accessToken))
            return;
        DbxRequestConfig config = DbxRequestConfig.newBuilder("fileguanlijh")
                .withHttpRequestor(CloudEndpoints.dropboxRequestor)
                .build();
        client = new DbxClientV2(config, token, CloudEndpoints.dropboxHost);
        accessToken = token;
    }

    public static DbxClientV2 getClient() {
        if (client == null)
            throw new IllegalStateException("Dropbox client not initialized");
        return client;
    }

    /** Revokes the token on the server (blocking) and drops the client. */
    public static void logout() throws DbxException {
        DbxClientV2 old = getClient();
        client = null;
        accessToken = null;
        old.auth().tokenRevoke();
    }
}
