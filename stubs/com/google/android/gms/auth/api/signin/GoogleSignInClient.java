// Stand-in for Play services' GoogleSignInClient: signs the local account out of this app.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import cloudserver.LocalAccount;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs(context).edit().remove("email").apply();
        return Tasks.forResult(null);
    }

    /** Signs out and revokes the token handed out for this app. */
    public Task<Void> revokeAccess() {
        LocalAccount.revoke(GoogleSignIn.prefs(context).getString("token", null));
        GoogleSignIn.prefs(context).edit().remove("email").remove("token").apply();
        return Tasks.forResult(null);
    }
}
