package auth;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.oauth.DbxCredential;
import com.welnetix.fileguanlijh.R;

import images.ImageLoader;
import prefs.PrefUtils;

/**
 * Dropbox sign-in: starts the OAuth flow, keeps its token under "dropbox token" and builds the
 * client from it.
 */
public class DropboxAuthHelper {
    private final Context context;

    private DropboxAuthHelper(Context context) {
        this.context = context;
    }

    public static DropboxAuthHelper getInstance(Context context) {
        return new DropboxAuthHelper(context);
    }

    public static DropboxAuthHelper create(Activity activity) {
        return new DropboxAuthHelper(activity);
    }

    public void startAuthentication() {
        Auth.startOAuth2PKCE(context, context.getString(R.string.dropbox_app_key), DbxRequestConfig.newBuilder("fileguanlijh").build());
    }

    /** Keeps the token of a finished sign-in; nothing is kept when the sign-in did not finish. */
    public void finishAuthentication() {
        DbxCredential credential = Auth.getDbxCredential();
        if (credential == null)
            return;
        PrefUtils.putString(DropboxPreferences.KEY_TOKEN, credential.getAccessToken());
        DropboxClientFactory.init(credential.getAccessToken());
    }

    /**
     * Run by the Dropbox screen before it builds: with a token the client is made (and the image
     * loader that reads dropbox:// thumbnails through it), without one the screen is closed.
     */
    public void check() {
        String token = PrefUtils.getString(DropboxPreferences.KEY_TOKEN);
        if (TextUtils.isEmpty(token)) {
            if (context instanceof Activity)
                ((Activity) context).finish();
            return;
        }
        DropboxClientFactory.init(token);
        ImageLoader.init(context, DropboxClientFactory.getClient());
    }
}
