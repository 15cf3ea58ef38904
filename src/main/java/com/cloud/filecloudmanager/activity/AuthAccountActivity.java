/*
 * Runs the sign-in step for one of three cloud providers, chosen by the launching intent's action,
 * and opens that provider's screen once credentials exist. Google Drive asks for Drive and email
 * permissions, then builds a Drive client from the account returned to onActivityResult. OneDrive
 * creates an MSAL single-account application and hands off to AccountCallback and the callbacks it
 * chains. Dropbox is driven from onResume, across the trip out to authorization and back. Both
 * initView and onResume first check the network and finish when it is down.
 */
package com.cloud.filecloudmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity;
import com.cloud.filecloudmanager.cloud.googleDrive.DriveServiceHelper;
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import app.dialog2.BaseDialogActivity;

import com.cloud.filecloudmanager.util.CloudEndpoints;
import com.welnetix.fileguanlijh.R;

import auth.DropboxAuthHelper;
import auth.DropboxPreferences;

import prefs.PrefUtils;

import layout.AuthAccountBinding;

import network.NetworkUtils;

import java.util.Collections;

public class AuthAccountActivity extends BaseDialogActivity<AuthAccountBinding> {
    /**
     * Dropbox only: true until authorization has been launched, so onResume can tell the first
     * resume from the return after authorization.
     */
    public boolean firstAttempt = true;
    /**
     * Provider key taken from the intent action; only "google drive", "one drive" and "dropbox"
     * start a flow.
     */
    public String cloudType = "google drive";


    /**
     * Permissions requested in every OneDrive sign-in and token call.
     */
    public static final String[] SCOPES = {"Files.Read", "Files.ReadWrite"};

    /**
     * Returns the shared array itself, so a caller that edits it changes the scopes of all later
     * requests.
     */
    public static String[] getScopes() {
        return SCOPES;
    }

    public static void startAccountLookup(AuthAccountActivity activity, ISingleAccountPublicClientApplication sApplication) {
        activity.loadCurrentAccount(sApplication);
    }

    /**
     * Binds an OAuth2 credential with the full Drive scope to the chosen account and builds the
     * Drive client against CloudEndpoints.driveRootUrl. The client goes to DriveServiceHelper
     * before the Google Drive screen is opened.
     */
    private void onGoogleSignedIn(GoogleSignInAccount googleSignInAccount) {
        GoogleAccountCredential credential =
                GoogleAccountCredential.usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE));
        credential.setSelectedAccount(googleSignInAccount.getAccount());
        Drive googleDriveService =
                new Drive.Builder(
                        AndroidHttp.newCompatibleTransport(),
                        new GsonFactory(),
                        credential)
                        .setApplicationName(getApplication().getPackageName())
                        .setRootUrl(CloudEndpoints.driveRootUrl)
                        .build();
        DriveServiceHelper.init(googleDriveService);
        GoogleDriverActivity.openGoogle(this);
    }

    private void onGoogleSignInError(Exception exception) {
        Log.e("Login", "handleSignInResult: " + exception);
        toast(getString(R.string.loginFailed) + exception);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(getString(R.string.noInternetConnection));
            finish();
            return;
        }

        // Dropbox is not started here but in onResume, which also runs after returning from its
        // authorization.
        if (cloudType.equals("google drive")) {
            startGoogleSignIn();
        } else if (cloudType.equals("one drive")) {
            // Creation is asynchronous: the account lookup starts only in onCreated, and a
            // creation error ends the activity.
            PublicClientApplication.createSingleAccountPublicClientApplication(getApplicationContext(),
                    R.raw.msal_config,
                    new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            startAccountLookup(AuthAccountActivity.this, application);
                        }

                        @Override
                        public void onError(MsalException exception) {
                            toast(exception.getMessage());
                            finish();
                        }
                    });
        }
    }

    @Override
    public void initListener() {

    }

    public final void handleSignInResult(Intent data) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(this::onGoogleSignedIn)
                .addOnFailureListener(this::onGoogleSignInError);
    }

    /**
     * Starts the OneDrive chain: the current account is fetched asynchronously, and
     * AccountCallback chooses between an interactive and a silent token request.
     */
    public final void loadCurrentAccount(ISingleAccountPublicClientApplication sApplication) {
        sApplication.getCurrentAccountAsync(new AccountCallback(this, sApplication));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 111 is the request code startGoogleSignIn passes; a cancelled or empty result counts as
        // a failed login.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK && data != null) {
                handleSignInResult(data);
            } else {
                toast(getString(R.string.loginFailed));
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the provider is in place for any setup the base class runs;
        // without an action the default stays "google drive".
        if (getIntent() != null && getIntent().getAction() != null)
            cloudType = getIntent().getAction();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(getString(R.string.noInternetConnection));
            finish();
            return;
        }
        if (cloudType.equals("dropbox")) {
            // Skipped on the first resume, when no authorization has been started; on later
            // resumes it runs before the token check below.
            if (!firstAttempt)
                DropboxAuthHelper.getInstance(this).finishAuthentication();
            // Start Dropbox authorization once; if there is still no token after returning, give up.
            if (TextUtils.isEmpty(PrefUtils.getString(DropboxPreferences.KEY_TOKEN))) {
                if (firstAttempt) {
                    firstAttempt = false;
                    DropboxAuthHelper.getInstance(this).startAuthentication();
                } else
                    finish();
            } else {
                // Example: a token already stored on the first resume skips authorization and
                // comes straight here.
                DropboxActivity.start(this);
            }
        }
    }

    @Override
    public AuthAccountBinding viewBinding() {
        return AuthAccountBinding.inflate(LayoutInflater.from(this));
    }

    public final void startGoogleSignIn() {
        Scope driveScope = new Scope(DriveScopes.DRIVE);
        Scope emailScope = new Scope("email");

        // The last signed-in account, which may be null, goes into the permission request; the
        // outcome comes back through onActivityResult with code 111.
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
        GoogleSignIn.requestPermissions(
                this,
                111,
                signInAccount,
                driveScope,
                emailScope
        );
    }


}
