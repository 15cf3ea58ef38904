// Stand-in for MSAL's IAccount: the signed-in local account.
package com.microsoft.identity.client;

public interface IAccount {
    String getAuthority();
}
