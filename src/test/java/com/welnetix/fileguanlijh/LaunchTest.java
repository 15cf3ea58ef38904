/*
 * Checks the first-launch flow under Robolectric. StartActivity shows a consent dialog. Its
 * agreement text starts LinsActivity, and its agree button stores the two launch flags, leaves a
 * Koin context running, finishes the start screen and starts SplashActivity3, which starts
 * IntroActivity once the main looper runs. A stored first_open of false skips the dialog. Refusing
 * needs two taps: the first only shows a toast, and the second finishes the activity with nothing
 * started. Every test assigns start, which tearDown destroys before resetting the app.
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.welnetix.fileguanlijh.ui.dialog.LinsActivity;
import com.welnetix.fileguanlijh.ui.intro.IntroActivity;
import com.welnetix.fileguanlijh.ui.mystart.SplashActivity3;
import com.welnetix.fileguanlijh.ui.mystart.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sharedprefs.SharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The cast requires the Robolectric application to be a FileManagerApp.
     */
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();
    /**
     * tearDown dereferences this, so a new test that never builds StartActivity would throw a
     * NullPointerException there.
     */
    private ActivityController<StartActivity> start;

    @After
    public void tearDown() {
        start.destroy();
        TestApp.reset(app);
    }

    /**
     * Pops the next recorded start intent from the shadow application and returns its class name,
     * or null when none is queued; each call consumes one intent, so calls must follow the order
     * the screens were started.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchConsentStoresFlagsThenSplashThenIntro() {
        start = Robolectric.buildActivity(StartActivity.class).setup();
        // The latest dialog is the consent dialog shown during setup.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement).performClick();
        assertEquals(LinsActivity.class.getName(), nextStarted());
        // Robolectric only records the started intent, so LinsActivity is built by hand and its
        // webView, url and progressBar fields are read directly.
        LinsActivity page = Robolectric.buildActivity(LinsActivity.class).setup().get();
        assertEquals("file:///android_asset/aa", shadowOf(page.webView).getLastLoadedUrl());
        // The page's loading shows the progress bar until it is done.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, page.url, null);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, page.url);
        assertEquals(View.INVISIBLE, page.progressBar.getVisibility());
        // The agree button is on the same consent dialog that is still showing on the start
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();

        // The defaults are the opposite of the expected values, so a missing key fails both
        // assertions.
        assertFalse(SharedPreferencesUtil.getBoolean(app, "first_open", true));
        assertTrue(SharedPreferencesUtil.getBoolean(app, "first_open2", false));
        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        assertTrue(start.get().isFinishing());
        assertEquals(SplashActivity3.class.getName(), nextStarted());

        SplashActivity3 splash = Robolectric.buildActivity(SplashActivity3.class).setup().get();
        // Running the main looper's pending tasks is what lets the splash start IntroActivity;
        // without it nextStarted would still return null.
        ShadowLooper.idleMainLooper();
        assertEquals(IntroActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchSkipsConsent() {
        // Writing first_open as false before setup is what selects the path without the dialog.
        SharedPreferencesUtil.put(app, "first_open", false);
        start = Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity3.class.getName(), nextStarted());
    }

    @Test
    public void refusingTwiceWithinTwoSecondsExits() {
        start = Robolectric.buildActivity(StartActivity.class).setup();
        View refuse = ShadowDialog.getLatestDialog().findViewById(R.id.btn_refuse);
        refuse.performClick();
        // The first refusal keeps the screen open and only shows a toast.
        assertFalse(start.get().isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        refuse.performClick();
        assertTrue(start.get().isFinishing());
        // A refusal starts no other screen.
        assertNull(nextStarted());
    }
}
