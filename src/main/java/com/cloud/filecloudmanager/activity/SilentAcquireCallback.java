/*
 * Handles the silent OneDrive token request made for an account that is already signed in. Success
 * stores the result and opens OneDriveActivity, just as the interactive paths do.
 */
package com.cloud.filecloudmanager.activity;

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalException;

import onedriveauth.OneDriveAuthManager;

public class SilentAcquireCallback implements SilentAuthenticationCallback {

    final AccountCallback callback;

    public SilentAcquireCallback(AccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        OneDriveAuthManager.getInstance().setAuthenticationResult(authenticationResult);
        OneDriveActivity.start(callback.activity);
    }

    @Override
    public void onError(MsalException exception) {
        // Any silent failure falls back to an interactive request with the same scopes, and
        // AcquireTokenCallback receives its result.
        callback.application.acquireToken(callback.activity, AuthAccountActivity.getScopes(),
                new AcquireTokenCallback(this));
    }
}
