// Stand-in for Play services' com.google.android.gms.auth.GoogleAuthUtil: the OAuth token source
// behind GoogleAccountCredential. It hands out a token of the local account (signed in by the
// GoogleSignIn stand-in) that cloudserver.LocalCloudServer accepts. No real OAuth.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.io.IOException;

import cloudserver.LocalAccount;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        SharedPreferences prefs = GoogleSignIn.prefs(context);
        if (accountName == null || !accountName.equals(prefs.getString("email", null))) {
            throw new GoogleAuthException("BadUsername");
        }
        String token = prefs.getString("token", null);
        if (!LocalAccount.isValid(token)) {
            token = LocalAccount.issueToken("google");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** Drops a token from the cache, so the next getToken hands out a fresh one. */
    public static void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {
        SharedPreferences prefs = GoogleSignIn.prefs(context);
        if (token != null && token.equals(prefs.getString("token", null))) {
            prefs.edit().remove("token").apply();
        }
    }
}
