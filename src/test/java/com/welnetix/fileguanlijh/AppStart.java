/*
 * Builds a device under Robolectric, then follows the chain of activities from the launcher. The
 * device has external storage, granted storage permissions, the media provider, six sample files
 * and fixed storage statistics. For each screen it reads the visible texts of the activity and of
 * any showing consent dialog, draws both into one bitmap, then clicks agree. It then steps an
 * intro until its permission step shows and moves on to whatever activity the app started next. At
 * most ten screens are visited, and the run stops early when no activity was started or a named
 * class can't be loaded.
 */
package com.welnetix.fileguanlijh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import common.FirstOpenDialog;
import dialog.DialogHelper;
import sharedprefs.SharedPreferencesUtil;

/**
 * The start command (mvn -B -q test -Dtest=AppStart): does the host's part. Robolectric creates
 * the Application from the manifest; this starts the launcher, then each activity the app asks
 * for, in turn, printing each screen's class and visible texts and saving a PNG of it under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads "first_open" with a default of true, so an unset preference prints true.
        System.out.println("Application: " + app.getClass().getName()
                + ", first_open=" + SharedPreferencesUtil.getBoolean(app, "first_open", true));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // With no launcher activity, next stays null and the screen loop never runs.
        Intent next = launchers.isEmpty() ? null
                : new Intent(main).setClassName(app, launchers.get(0).activityInfo.name);
        // The device has an external storage volume; its user grants the storage access the app
        // asks for.
        ShadowEnvironment.addExternalDir("external");
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Some files on the device, its media store and its storage size, as Home shows them.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        // Registers host.MediaStoreProvider under the MediaStore authority "media", so media
        // queries reach it instead of an empty provider.
        File storage = Environment.getExternalStorageDirectory();
        for (String made : new String[]{"Documents/notes.txt", "Documents/report.pdf", "Music/song.mp3", "Pictures/a.jpg", "Movies/clip.mp4", "Download/setup.apk"}) {
            File file = new File(storage, made);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file's size is 4096 bytes per character of its path, e.g. "Music/song.mp3"
                // has 14 characters and gets 57,344 bytes, so every sample file has a different
                // size.
                out.write(new byte[4096 * made.length()]);
            }
        }
        // 400,000 of 1,000,000 blocks are free and available, so storage reads as 60% used.
        ShadowStatFs.registerStats(storage, 1_000_000, 400_000, 400_000);
        // A path relative to the working directory, created before any screenshot is written.
        File dir = new File("target/screens");
        dir.mkdirs();
        // The ten-screen cap ends the run even when screens keep starting one another.
        for (int i = 0; next != null && i < 10; i++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // A component whose class can't be loaded ends the run with a printed note instead
                // of a failure.
                System.out.println("Next: " + next.getComponent().getClassName() + " (not in the build yet)");
                break;
            }
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            // A first launch asks for consent: the shot shows the dialog, then agree is clicked.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ShadowDialog reports the latest dialog across screens, so the type and showing
            // checks keep an earlier or dismissed dialog out of this screen's texts and shot.
            View dialogRoot = dialog instanceof FirstOpenDialog && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (dialogRoot != null) {
                collectTexts(dialogRoot, texts);
            }
            System.out.println("Screen " + (i + 1) + ": " + type.getName() + texts);
            // createBitmap rejects a zero width or height, so a decor view that was never laid out
            // gets no screenshot.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                root.draw(canvas);
                if (dialogRoot != null) {
                    // Centres the dialog over the screen. The vertical offset is clamped at 0, so
                    // a dialog taller than the screen is drawn from the top; e.g. a 1080 px wide
                    // screen and a 900 px wide dialog give an x offset of 90.
                    canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, Math.max(0, (root.getHeight() - dialogRoot.getHeight()) / 2f));
                    dialogRoot.draw(canvas);
                }
                // Files are named by the screen's position in the run, then the activity's simple
                // name, so two visits to the same activity don't overwrite each other.
                try (FileOutputStream out = new FileOutputStream(new File(dir, (i + 1) + "-" + type.getSimpleName() + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            if (dialogRoot != null) {
                dialogRoot.findViewById(R.id.btn_agree).performClick();
            }
            // The intro: next through its pages until the permission step shows, then allow.
            View nextButton = activity.findViewById(R.id.nextButton);
            // Tapping next at most five times stops an intro whose permission step never appears;
            // when the step is found, allow is clicked and the loop ends.
            for (int page = 0; nextButton != null && page < 5; page++) {
                DialogFragment step = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(DialogHelper.class.getName());
                if (step != null) {
                    step.getDialog().findViewById(R.id.btnAllow).performClick();
                    break;
                }
                nextButton.performClick();
                ShadowLooper.idleMainLooper();
            }
            // Runs work queued by the last click so any activity it starts is recorded before the
            // next one is read.
            ShadowLooper.idleMainLooper();
            // Takes the next intent the application recorded as started; null ends the loop.
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Walks the tree depth first, skipping any view that isn't visible along with all its
     * children, and adds each non-empty text on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
