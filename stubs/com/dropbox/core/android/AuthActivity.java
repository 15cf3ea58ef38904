// Stand-in for the Dropbox Android SDK's AuthActivity: signs in at once as the local account
// (cloudserver.LocalAccount) and keeps the token for Auth to pick up. No real OAuth.
package com.dropbox.core.android;

import android.app.Activity;
import android.os.Bundle;

import cloudserver.LocalAccount;

public class AuthActivity extends Activity {
    static volatile String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessToken = LocalAccount.issueToken("dropbox");
        finish();
    }
}
