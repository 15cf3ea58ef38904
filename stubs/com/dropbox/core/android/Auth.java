// Stand-in for the Dropbox Android SDK's com.dropbox.core.android.Auth: starting authentication
// opens the AuthActivity stand-in, which signs in at once as the local account; the token it
// hands out is one that cloudserver.LocalCloudServer accepts. No real OAuth.
package com.dropbox.core.android;

import android.content.Context;
import android.content.Intent;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.oauth.DbxCredential;

public final class Auth {
    private Auth() {
    }

    /** context is the app's sign-in screen, an Activity. */
    public static void startOAuth2PKCE(Context context, String appKey, DbxRequestConfig requestConfig) {
        AuthActivity.accessToken = null;
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    /** The credential of the last finished authentication, or null. */
    public static DbxCredential getDbxCredential() {
        String token = AuthActivity.accessToken;
        return token == null ? null : new DbxCredential(token);
    }
}
