// Stand-in for MSAL's IAuthenticationResult: the local account and its access token.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();
}
