/*
 * Tests start-up: on a first launch the dependency container starts only after a consent event and
 * default settings are written, and on a later launch onCreate starts it at once and keeps stored
 * settings. Each test ends with TestApp.reset.
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welnetix.fileguanlijh.model.FileFilterModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefUtils;
import repository.FileRepository;
import sharedprefs.SharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    @Test
    public void firstLaunchWaitsForConsentThenSetsDefaultsOnce() {
        // No TestApp.restart runs in this test, so the container must not be started yet.
        assertNull(GlobalContext.INSTANCE.getOrNull());

        SharedPreferencesUtil.put(app, "first_open", false);
        SharedPreferencesUtil.put(app, "first_open2", true);
        // With first_open false and first_open2 true, this string posted on the default EventBus
        // is expected to start the app.
        EventBus.getDefault().post("STAR");

        assertNotNull(KoinJavaComponent.get(FileRepository.class));
        // Each default argument differs from the expected value, so true, false and 5 can only
        // come from written defaults.
        assertTrue(PrefUtils.getBoolean("show hidden file", false));
        assertFalse(PrefUtils.getBoolean("show password app", true));
        assertEquals(5, PrefUtils.getInt("recent day limit", 0));
        // File types are stored as JSON: five entries, the first labelled .pdf with its colour
        // resource in the position field.
        FileFilterModel[] types = new Gson().fromJson(PrefUtils.getFileTypes(), FileFilterModel[].class);
        assertEquals(5, types.length);
        assertEquals(".pdf", types[0].getLabel());
        assertEquals(R.color.color_pdf, types[0].getPosition());
        // Storage is stored as a JSON array of four entries.
        assertEquals(4, new Gson().fromJson(PrefUtils.getStorage(), Object[].class).length);
    }

    @Test
    public void laterLaunchStartsAtOnceAndReadsSettingsBack() {
        TestApp.restart(app);
        PrefUtils.putBoolean("show hidden file", false);
        PrefUtils.putBoolean("firt install", false);

        // reset followed by a direct onCreate acts as a relaunch over the preferences written
        // above.
        TestApp.reset(app);
        app.onCreate();

        assertNotNull(GlobalContext.INSTANCE.getOrNull());
        // The default true makes false proof that the stored value was read back.
        assertFalse(PrefUtils.getBoolean("show hidden file", true));
    }
}
