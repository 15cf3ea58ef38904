// Stand-in for MSAL's AuthenticationCallback (interactive sign-in and token calls).
package com.microsoft.identity.client;

public interface AuthenticationCallback extends SilentAuthenticationCallback {
    void onCancel();
}
