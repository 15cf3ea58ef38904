/*
 * Tests the app manager against packages installed in Robolectric's shadow package manager. It
 * checks the filtered lists AppManager returns, the rows the AppManagerActivity tab shows and
 * narrows by search, and that the backup action on each row's sheet copies that row's APK byte for
 * byte into the backup folder. Each fake package is backed by a real file in the activity's cache
 * directory. Because the screen fills its list in the background, the helpers poll the first tab's
 * adapter while running the main looper until the expected row count appears.
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.ui.appmanager.AppManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AppActionSheet;
import app.manager.AppManager;
import app.media.MediaStoreQuery;
import pager.AppListAdapter;
import pager.AppListFragment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * Cast to FileManagerApp so it can be passed to the TestApp helpers.
     */
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();
    /**
     * A plain Activity, used only as a Context for the package manager, the cache directory and
     * the backup folder path.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // JUnit runs @After methods even when a test fails, so the application is always handed
        // back to TestApp.reset.
        TestApp.reset(app);
    }

    /** Installs a package the way a device has it: an APK file, a label, flags. */
    private File install(String packageName, String label, int flags) throws Exception {
        // The APK is a real file whose contents name its own package, so comparing bytes after a
        // backup tells one package's copy from another's.
        File apk = new File(activity.getCacheDir(), packageName + ".apk");
        Files.write(apk.toPath(), ("apk of " + packageName).getBytes());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // Both source-path fields point at the same file, so code that reads either field finds
        // it.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(activity.getPackageManager()).installPackage(info);
        return apk;
    }

    /**
     * Keeps list order and duplicate labels, so two apps both labelled Notes give two entries.
     */
    private static List<String> labels(List<AppManager.AppInfo> apps) {
        List<String> labels = new ArrayList<>();
        for (AppManager.AppInfo app : apps) labels.add(app.getLabel());
        return labels;
    }

    /** The list the tab on screen shows, once the background load has reached it. */
    private static List<String> shownLabels(AppManagerActivity screen, int expected) throws Exception {
        List<String> labels = new ArrayList<>();
        // Tries up to 300 times with a 10 ms sleep each time. If the count never matches, it
        // returns the last list read instead of failing, so the caller's assertion reports what
        // was actually shown.
        for (int i = 0; i < 300 && labels.size() != expected; i++) {
            Thread.sleep(10);
            // Runs pending main-looper work so results posted by the background load reach the
            // adapter.
            ShadowLooper.idleMainLooper();
            // The fragment, its list and its adapter are looked up again on each pass rather than
            // cached from the first pass.
            AppListFragment tab = (AppListFragment) screen.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = tab.requireView().findViewById(R.id.rcv);
            labels = labels(((AppListAdapter) list.getAdapter()).getItems());
        }
        return labels;
    }

    @Test
    public void installedAppsAreListedByKindAndSearched() throws Exception {
        TestApp.restart(app);
        install("org.example.notes", "Notes", 0);
        // FLAG_SYSTEM makes Dialer a system app, while flags of 0 leave Notes a user app.
        install("org.example.dialer", "Dialer", ApplicationInfo.FLAG_SYSTEM);
        List<String> user = labels(AppManager.getAppList(activity, AppManager.AppFilter.USER_INSTASLLED));
        // The user list is only checked for membership, but the system list must equal exactly
        // Dialer.
        assertTrue(user.contains("Notes") && !user.contains("Dialer"));
        assertEquals(List.of("Dialer"), labels(AppManager.getAppList(activity, AppManager.AppFilter.SYSTEM)));

        AppManagerActivity screen = Robolectric.setupActivity(AppManagerActivity.class);
        // Waits for three rows, one more than this test installs, and asserts only on the two
        // installed labels.
        List<String> all = shownLabels(screen, 3);
        assertTrue(all.toString(), all.contains("Notes") && all.contains("Dialer"));

        // The test expects the lowercase query "dial" to leave only the row labelled Dialer.
        screen.binding.actionBar.binding.searchBar.searchInput.setText("dial");
        assertEquals(List.of("Dialer"), shownLabels(screen, 1));
    }

    @Test
    public void backupFromEachAppsSheetCopiesItsApkIntoTheBackupFolder() throws Exception {
        TestApp.restart(app);
        // Two packages share the label Notes and a third is labelled "../Notes". Each backup is
        // still expected at the backup folder plus the package's own file name, e.g.
        // org.other.notes.apk, so backups can't collide or leave the folder.
        List<File> apks = List.of(install("org.example.notes", "Notes", 0),
                install("org.other.notes", "Notes", 0), install("org.example.odd", "../Notes", 0));
        AppManagerActivity screen = Robolectric.setupActivity(AppManagerActivity.class);
        // Four rows are awaited: the three installed here plus the extra row also seen in the
        // first test.
        shownLabels(screen, 4);
        AppListFragment tab = (AppListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = tab.requireView().findViewById(R.id.rcv);
        List<AppManager.AppInfo> rows = ((AppListAdapter) list.getAdapter()).getItems();
        String folder = MediaStoreQuery.StoragePaths.BackupFolderPath.INSTANCE.invoke(activity);
        for (File apk : apks) {
            // Labels repeat, so the row is found by matching package name plus ".apk" against the
            // APK's file name; a package with no row runs past the end of the list and throws.
            int row = 0;
            while (!apk.getName().equals(rows.get(row).getPackageName() + ".apk")) row++;
            // Measuring and laying out at 1000 by 4000 px makes the RecyclerView bind view holders
            // for its rows; without a layout, findViewHolderForAdapterPosition returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imvMenu).performClick();
            ShadowLooper.idleMainLooper();
            // The sheet is found under its class-name tag in the tab's child fragment manager, not
            // the activity's.
            AppActionSheet sheet = (AppActionSheet) tab.getChildFragmentManager().findFragmentByTag(AppActionSheet.class.getName());
            // The APK name is the assertion message, so a failure names the package whose sheet
            // lacked the backup action.
            assertEquals(apk.getName(), View.VISIBLE, sheet.binding.tvBackup.getVisibility());
            sheet.binding.tvBackup.performClick();

            File backup = new File(folder, apk.getName());
            // The copy finishes after the click returns, so the test waits until a toast has been
            // shown.
            TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(R.string.app_backup_success, backup.getPath()), ShadowToast.getTextOfLatestToast());
            assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(backup.toPath()));
            // Clears the recorded toast so the next pass waits for that package's own toast rather
            // than seeing this one.
            ShadowToast.reset();
        }
    }
}
