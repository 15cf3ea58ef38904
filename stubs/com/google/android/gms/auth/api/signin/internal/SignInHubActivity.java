// Stand-in for Play services' sign-in screen (SignInHubActivity): signs in at once as the local
// account (cloudserver.LocalAccount) and returns it to the caller. No real OAuth.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import cloudserver.LocalAccount;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignIn.prefs(this).edit().putString("email", LocalAccount.EMAIL).apply();
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, LocalAccount.EMAIL));
        finish();
    }
}
