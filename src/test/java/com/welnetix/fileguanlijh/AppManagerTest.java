package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.ui.appmanager.AppManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.manager.AppManager;
import app.media.MediaStoreQuery;
import pager.AppListAdapter;
import pager.AppListFragment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    /** Installs a package the way a device has it: an APK file, a label, flags. */
    private File install(String packageName, String label, int flags) throws Exception {
        File apk = new File(activity.getCacheDir(), packageName + ".apk");
        Files.write(apk.toPath(), ("apk of " + packageName).getBytes());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(activity.getPackageManager()).installPackage(info);
        return apk;
    }

    private static List<String> labels(List<AppManager.AppInfo> apps) {
        List<String> labels = new ArrayList<>();
        for (AppManager.AppInfo app : apps) labels.add(app.getLabel());
        return labels;
    }

    /** The list the tab on screen shows, once the background load has reached it. */
    private static List<String> shownLabels(AppManagerActivity screen, int expected) throws Exception {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 300 && labels.size() != expected; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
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
        install("org.example.dialer", "Dialer", ApplicationInfo.FLAG_SYSTEM);
        List<String> user = labels(AppManager.getAppList(activity, AppManager.AppFilter.USER_INSTASLLED));
        assertTrue(user.contains("Notes") && !user.contains("Dialer"));
        assertEquals(List.of("Dialer"), labels(AppManager.getAppList(activity, AppManager.AppFilter.SYSTEM)));

        AppManagerActivity screen = Robolectric.setupActivity(AppManagerActivity.class);
        List<String> all = shownLabels(screen, 3);
        assertTrue(all.toString(), all.contains("Notes") && all.contains("Dialer"));

        screen.binding.actionBar.binding.searchBar.searchInput.setText("dial");
        assertEquals(List.of("Dialer"), shownLabels(screen, 1));
    }

    @Test
    public void backupCopiesTheApkIntoTheBackupFolder() throws Exception {
        File apk = install("org.example.notes", "Notes", 0);
        AppManager.AppInfo notes = null;
        for (AppManager.AppInfo app : AppManager.getAppList(activity, AppManager.AppFilter.USER_INSTASLLED)) {
            if ("org.example.notes".equals(app.getPackageName())) notes = app;
        }
        List<String> result = new ArrayList<>();

        AppManager.backupApk(activity, notes, (ok, path) -> {
            result.add(ok + " " + path);
            return null;
        });

        File backup = new File(MediaStoreQuery.StoragePaths.BackupFolderPath.INSTANCE.invoke(activity), "Notes.apk");
        assertEquals(List.of("true " + backup.getPath()), result);
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(backup.toPath()));
        assertTrue(AppManager.isBackedUp(activity, notes));
    }
}
