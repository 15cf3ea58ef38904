// Stand-in for MSAL's IAuthenticationResult: the local account's access token.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();
}
