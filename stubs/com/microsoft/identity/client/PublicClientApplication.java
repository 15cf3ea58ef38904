// Stand-in for MSAL's PublicClientApplication: a single-account client that reads the app's
// MSAL config resource and signs in at once as the local account (cloudserver.LocalAccount),
// handing out tokens that cloudserver.LocalCloudServer accepts. No real OAuth. Callbacks arrive
// on the main thread, as MSAL delivers them.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.identity.client.exception.MsalException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import cloudserver.LocalAccount;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final SharedPreferences prefs;
    private final String authority;

    private PublicClientApplication(Context context, String authority) {
        this.prefs = context.getApplicationContext().getSharedPreferences("msal_single_account", Context.MODE_PRIVATE);
        this.authority = authority;
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                   ISingleAccountApplicationCreatedListener listener) {
        JsonObject config;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            main.post(() -> listener.onError(new MsalException("Cannot read the MSAL configuration: " + e.getMessage())));
            return;
        }
        if (!config.has("client_id") || !config.has("account_mode") || !"SINGLE".equals(config.get("account_mode").getAsString())) {
            main.post(() -> listener.onError(new MsalException("A single-account application needs client_id and \"account_mode\": \"SINGLE\" in its configuration.")));
            return;
        }
        String audience = "AzureADandPersonalMicrosoftAccount";
        JsonArray authorities = config.has("authorities") ? config.getAsJsonArray("authorities") : null;
        if (authorities != null && authorities.size() > 0 && authorities.get(0).getAsJsonObject().has("audience")) {
            audience = authorities.get(0).getAsJsonObject().getAsJsonObject("audience").get("type").getAsString();
        }
        // Every audience except PersonalMicrosoftAccount and AzureADMultipleOrgs gives the common
        // authority in this stub, AzureADMyOrg included; MSAL uses the configured tenant for
        // AzureADMyOrg.
        String tenant = audience.equals("PersonalMicrosoftAccount") ? "consumers"
                : audience.equals("AzureADMultipleOrgs") ? "organizations" : "common";
        PublicClientApplication app = new PublicClientApplication(context, "https://login.microsoftonline.com/" + tenant);
        main.post(() -> listener.onCreated(app));
    }

    private IAccount account() {
        String signedIn = prefs.getString("authority", null);
        return signedIn == null ? null : () -> signedIn;
    }

    private IAuthenticationResult result() {
        String token = prefs.getString("token", null);
        if (!LocalAccount.isValid(token)) {
            token = LocalAccount.issueToken("graph");
            prefs.edit().putString("token", token).apply();
        }
        String accessToken = token;
        return () -> accessToken;
    }

    /**
     * This stub only ever calls onAccountLoaded, while MSAL also calls onAccountChanged when the
     * signed-in account has changed since the last check.
     */
    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        IAccount account = account();
        main.post(() -> callback.onAccountLoaded(account));
    }

    /**
     * This stub ignores loginHint, while MSAL fills the sign-in page with it.
     */
    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        if (account() != null) {
            main.post(() -> callback.onError(new MsalException("An account is already signed in.")));
            return;
        }
        acquireToken(activity, scopes, callback);
    }

    /**
     * This stub ignores the scopes and gives the one local token, where MSAL gets a token for the
     * requested scopes.
     */
    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        prefs.edit().putString("authority", authority).apply();
        IAuthenticationResult result = result();
        main.post(() -> callback.onSuccess(result));
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, String authority, SilentAuthenticationCallback callback) {
        IAccount account = account();
        if (account == null || !account.getAuthority().equals(authority)) {
            main.post(() -> callback.onError(new MsalException("No signed-in account for " + authority)));
            return;
        }
        IAuthenticationResult result = result();
        main.post(() -> callback.onSuccess(result));
    }

    @Override
    public boolean signOut() throws MsalException {
        if (account() == null) throw new MsalException("There is no signed-in account.");
        LocalAccount.revoke(prefs.getString("token", null));
        prefs.edit().remove("authority").remove("token").apply();
        return true;
    }
}
