/*
 * Robolectric tests of AuthAccountActivity, which is started with an action string naming a cloud
 * service. The first test completes each service's sign-in and checks which screen class is
 * started next. Google's sign-in result is handed back through receiveResult, OneDrive goes
 * straight on, and Dropbox runs AuthActivity followed by a pause and resume. The second test
 * removes the active network and checks that the activity shows a toast, finishes and starts
 * nothing. Preferences are set up before each test, and app state and the Drive client are reset
 * after it.
 */
package com.cloud.filecloudmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dropbox.core.android.AuthActivity;
import com.cloud.filecloudmanager.cloud.googleDrive.DriveServiceHelper;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class AuthAccountActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PrefUtils.init(app);
    }

    @After
    public void tearDown() {
        TestApp.reset(app);
        DriveServiceHelper.clearInstance(); // the Drive client the sign-in built, as a process exit drops it
    }

    @Test
    public void eachServiceOpensItsScreenAfterTheStandInSignIn() {
        AuthAccountActivity google = start("google drive").get();
        // The Google path starts sign-in for a result. Building SignInHubActivity from that intent
        // and feeding its result code and intent back acts out the user finishing sign-in.
        Intent signIn = shadowOf(google).getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(google).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        assertEquals("com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity", nextScreen(google));

        assertEquals("com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity", nextScreen(start("one drive").get()));

        // Dropbox's sign-in is its AuthActivity, started without a result, so nothing is handed
        // back directly.
        ActivityController<AuthAccountActivity> dropbox = start("dropbox");
        Robolectric.buildActivity(AuthActivity.class, shadowOf(dropbox.get()).getNextStartedActivity()).setup();
        // The pause and resume gives the activity's resume step the chance to see the finished
        // Dropbox sign-in and move on.
        dropbox.pause().resume();
        assertEquals("com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity", nextScreen(dropbox.get()));
    }

    @Test
    public void withoutNetworkItSaysSoAndCloses() {
        // With a null active network the activity sees no connection before it does anything else.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AuthAccountActivity activity = start("dropbox").get();
        assertEquals(app.getString(R.string.noInternetConnection), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * setup() takes the activity through create, start and resume, so its handling of the action
     * has run when this returns.
     */
    private static ActivityController<AuthAccountActivity> start(String action) {
        return Robolectric.buildActivity(AuthAccountActivity.class, new Intent(action)).setup();
    }

    /**
     * Idling the main looper first runs posted work, so a screen started from a callback is
     * recorded before it is read.
     */
    private static String nextScreen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
