/*
 * Checks the settings screens under Robolectric: the switches of two screens against the PrefUtils
 * keys they write, the info dialog, the language picker across a screen re-creation, and cache
 * clearing. Two maps tie each switch view id to its preference key, and checkSwitches drives one
 * screen from such a map. The default Locale is captured when the test object is made and restored
 * after each test, because the language test changes it.
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.customview.ItemSetting;
import com.welnetix.fileguanlijh.ui.setting.AdditionalSettingActivity;
import com.welnetix.fileguanlijh.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import prefs.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before its test runs, so tearDown can undo a
     * changed default.
     */
    private final Locale locale = Locale.getDefault();

    /**
     * Map.of fixes no iteration order, and nothing below depends on which switch comes first.
     */
    private static final Map<Integer, String> SETTING_SWITCHES = Map.of(
            R.id.item_hidden_file, "show hidden file",
            R.id.item_file_size, "show file size",
            R.id.item_show_app_icon, "show app icon in folder",
            R.id.item_show_dividers, "show dividers in explorer",
            R.id.item_show_recent, "show recent",
            R.id.item_show_bookmark, "show bookmark");
    private static final Map<Integer, String> ADDITIONAL_SWITCHES = Map.of(
            R.id.item_folder_size, "show folder size",
            R.id.item_full_name, "show full name",
            R.id.item_full_date, "show full date",
            R.id.item_source_path, "show original source path");

    @Before
    public void setUp() {
        TestApp.restart(app);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TestApp.reset(app);
    }

    /** Each switch writes its key at a tap, and a new screen shows what was written. */
    private void checkSwitches(Class<? extends Activity> screen, Map<Integer, String> switches) {
        // Every key starts false, so a toggling tap must turn each one on and the later assertTrue
        // proves the tap was stored.
        for (String key : switches.values()) PrefUtils.putBoolean(key, false);
        Activity activity = Robolectric.setupActivity(screen);
        for (int id : switches.keySet()) {
            ((ItemSetting) activity.findViewById(id)).binding.switchView.performClick();
        }
        // With false as the default, a true result can only come from a stored value.
        for (String key : switches.values()) assertTrue(key, PrefUtils.getBoolean(key, false));

        // A second, fresh instance reads the stored values, so each switch is expected to show
        // checked.
        Activity again = Robolectric.setupActivity(screen);
        for (int id : switches.keySet()) {
            assertTrue(((ItemSetting) again.findViewById(id)).binding.switchView.isChecked());
        }
    }

    @Test
    public void settingSwitchesPersistAndReadBack() {
        checkSwitches(SettingActivity.class, SETTING_SWITCHES);
        checkSwitches(AdditionalSettingActivity.class, ADDITIONAL_SWITCHES);
    }

    @Test
    public void additionalSettingsInfoOpensItsDialog() {
        AdditionalSettingActivity activity = Robolectric.setupActivity(AdditionalSettingActivity.class);
        activity.findViewById(R.id.item_info).performClick();
        // The dialog is committed on the main looper, so it is in the fragment list only after
        // idling.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof dialog.InfoDialog);
    }

    @Test
    public void chosenLanguageIsSavedAndApplied() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        activity.findViewById(R.id.item_change_language).performClick();
        ShadowLooper.idleMainLooper();
        // The screen is re-created (a rotation) while the picker shows.
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        Fragment general = activity.getSupportFragmentManager().findFragmentById(R.id.setting_general_fragment);
        DialogFragment picker = (DialogFragment) general.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = picker.requireDialog().findViewById(R.id.rcv);
        // A RecyclerView creates no rows until measured and laid out; measure(0, 0) passes an
        // unspecified spec and layout gives a 1000 by 1000 box, so getChildAt(0) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The first row is expected to be the language saved as zh-rCN.
        list.getChildAt(0).performClick();
        picker.requireDialog().findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();

        // Done must both store the code and switch the default Locale.
        assertEquals("zh-rCN", PrefUtils.getString("language"));
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // One plain file plus a nested folder holding an apk, so emptying the cache must also
        // remove subfolders.
        assertTrue(new File(activity.getCacheDir(), "old.tmp").createNewFile());
        File shared = new File(activity.getCacheDir(), "apkShared/inner");
        assertTrue(shared.mkdirs());
        assertTrue(new File(shared, "app.apk").createNewFile());

        activity.findViewById(R.id.item_clean_cache).performClick();

        // Nothing is idled after the tap, so the cache is expected to be empty and the toast shown
        // at once.
        assertEquals(0, activity.getCacheDir().listFiles().length);
        assertEquals(activity.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
    }
}
