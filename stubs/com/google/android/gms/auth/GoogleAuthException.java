// Stand-in for Play services' com.google.android.gms.auth.GoogleAuthException (play-services-auth-base),
// which google-api-client-android's GoogleAccountCredential catches.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
