/*
 * Handles the interactive OneDrive sign-in that starts when no account was signed in. Success
 * stores the result in OneDriveAuthManager's shared instance and opens OneDriveActivity from the
 * login activity. An error or a cancel each shows a message and finishes that activity.
 */
package com.cloud.filecloudmanager.activity;

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

import com.welnetix.fileguanlijh.R;

import onedriveauth.OneDriveAuthManager;

public class SignInCallback implements AuthenticationCallback {
    final AccountCallback callback;

    public SignInCallback(AccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        OneDriveAuthManager.getInstance().setAuthenticationResult(authenticationResult);
        OneDriveActivity.start(callback.activity);
    }

    @Override
    public void onError(MsalException exception) {
        callback.activity.toast(exception.getMessage());
        callback.activity.finish();
    }

    @Override
    public void onCancel() {
        // A cancel gets no exception, so a fixed localized message is shown instead.
        callback.activity.toast(callback.activity.getString(R.string.loginCanceled));
        callback.activity.finish();
    }
}
