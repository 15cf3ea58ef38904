package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.manager.AppManager;
import app.media.MediaStoreQuery;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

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

    @Test
    public void tabsListInstalledAppsByKind() throws Exception {
        install("org.example.notes", "Notes", 0);
        install("org.example.dialer", "Dialer", ApplicationInfo.FLAG_SYSTEM);

        List<String> all = labels(AppManager.getAppList(activity, AppManager.AppFilter.ALL));
        List<String> user = labels(AppManager.getAppList(activity, AppManager.AppFilter.USER_INSTASLLED));
        List<String> system = labels(AppManager.getAppList(activity, AppManager.AppFilter.SYSTEM));

        assertTrue(all.contains("Notes") && all.contains("Dialer"));
        assertTrue(user.contains("Notes") && !user.contains("Dialer"));
        assertEquals(List.of("Dialer"), system);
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
