// Stand-in for the Dropbox Android SDK's com.dropbox.core.android.Auth: starting authentication
// opens the AuthActivity stand-in, which signs in at once as the local account; the token it
// hands out is one that cloudserver.LocalCloudServer accepts. No real OAuth.
package com.dropbox.core.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.oauth.DbxCredential;

public final class Auth {
    private Auth() {
    }

    public static void startOAuth2Authentication(Context context, String appKey) {
        AuthActivity.accessToken = null;
        Intent intent = new Intent(context, AuthActivity.class).putExtra("CONSUMER_KEY", appKey);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startOAuth2PKCE(Context context, String appKey, DbxRequestConfig requestConfig) {
        startOAuth2Authentication(context, appKey);
    }

    /** The token of the last finished authentication, or null. */
    public static String getOAuth2Token() {
        return AuthActivity.accessToken;
    }

    public static DbxCredential getDbxCredential() {
        String token = AuthActivity.accessToken;
        return token == null ? null : new DbxCredential(token);
    }
}
