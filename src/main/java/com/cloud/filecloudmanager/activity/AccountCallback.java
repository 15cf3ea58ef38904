/*
 * Decides how a OneDrive login continues once the current MSAL account has been looked up. With no
 * account it starts an interactive sign-in handled by SignInCallback. With an account it starts a
 * silent token request handled by SilentAcquireCallback, which keeps this object to reach the
 * activity and the application. A lookup error shows the message and ends the activity.
 */
package com.cloud.filecloudmanager.activity;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public class AccountCallback implements ISingleAccountPublicClientApplication.CurrentAccountCallback {
    final AuthAccountActivity activity;
    final ISingleAccountPublicClientApplication application;

    public AccountCallback(AuthAccountActivity activity, ISingleAccountPublicClientApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onAccountLoaded(IAccount activeAccount) {
        // Null means no account is signed in, so only the interactive flow can produce a token.
        if (activeAccount == null) {
            application.signIn(activity, null, AuthAccountActivity.getScopes(), new SignInCallback(this));
        } else {
            application.acquireTokenSilentAsync(AuthAccountActivity.getScopes(), activeAccount.getAuthority(), new SilentAcquireCallback(this));
        }
    }

    @Override
    public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
    }

    @Override
    public void onError(MsalException exception) {
        activity.toast(exception.getMessage());
        activity.finish();
    }
}
