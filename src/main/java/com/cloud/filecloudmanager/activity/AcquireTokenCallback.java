/*
 * Receives the outcome of the interactive OneDrive token request made after a silent request
 * failed. On success it stores the result in OneDriveAuthManager's shared instance and opens
 * OneDriveActivity. On error it shows the message and finishes the login activity, which it
 * reaches through the silent callback's AccountCallback.
 */
package com.cloud.filecloudmanager.activity;

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

import onedriveauth.OneDriveAuthManager;

public class AcquireTokenCallback implements AuthenticationCallback {

    final SilentAcquireCallback silentCallback;

    public AcquireTokenCallback(SilentAcquireCallback silentCallback) {
        this.silentCallback = silentCallback;
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        OneDriveAuthManager.getInstance().setAuthenticationResult(authenticationResult);
        OneDriveActivity.start(silentCallback.callback.activity);
    }

    @Override
    public void onError(MsalException exception) {
        silentCallback.callback.activity.toast(exception.getMessage());
        silentCallback.callback.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
