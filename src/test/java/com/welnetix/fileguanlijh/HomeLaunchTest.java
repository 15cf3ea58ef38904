/*
 * Follows the app's launch chain activity by activity, then checks Home. The checks cover the app
 * lock, file search with a rename from the results, the storage legend colours, the quick access
 * tiles, a view intent for a media file and the float button's options. follow builds each
 * requested activity, agrees to a consent dialog, pages through any intro with its next button and
 * allows permission steps. It then takes the next started activity until none is left. Files are
 * made in Robolectric's external storage, and host.MediaStoreProvider serves them where the app
 * queries media.
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.ui.main.HomeStorageFragment;
import com.welnetix.fileguanlijh.ui.main.MainActivity;
import com.welnetix.fileguanlijh.ui.mystart.StartActivity;
import com.welnetix.fileguanlijh.ui.passcode.PassCodeActivity;
import com.welnetix.fileguanlijh.ui.splash.SplashActivity;
import com.welnetix.fileguanlijh.ui.storage.StorageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.dialog.FileOptionsSheet;
import app.model.QuickAccessItem;
import app.util.SettingsProvider;
import dialog.DialogHelper;
import prefs.PrefUtils;
import ui.dialog.RequestDialog;

/** The launch path to Home, the app lock, and Home's search. */
@RunWith(RobolectricTestRunner.class)
public class HomeLaunchTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Adds an external dir and grants the storage permissions, all-files access included,
        // before any screen starts.
        ShadowEnvironment.addExternalDir("external");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    /** Starts each activity the app asks for, as the host does; the intro is paged through and allowed. */
    private List<String> follow(Intent next) {
        List<String> screens = new ArrayList<>();
        // Stops after eight screens, so a loop in the launch chain cannot run forever.
        while (next != null && screens.size() < 8) {
            screens.add(next.getComponent().getShortClassName());
            try {
                // Builds the activity named by the intent, with that intent, as the system would
                // start it.
                Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                // A showing dialog with an agree button is the consent prompt, and it is agreed
                // to.
                if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree) != null
                        && ShadowDialog.getLatestDialog().isShowing()) {
                    ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
                }
                // Pages through at most five pages while the screen stays open; a permission step
                // shown after a page is allowed through its dialog fragment.
                for (int page = 0; activity.findViewById(R.id.nextButton) != null && !activity.isFinishing() && page < 5; page++) {
                    activity.findViewById(R.id.nextButton).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    DialogFragment step = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(DialogHelper.class.getName());
                    if (step != null) {
                        step.getDialog().findViewById(R.id.btnAllow).performClick();
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // null ends the walk once the last screen started nothing.
            next = shadowOf(app).getNextStartedActivity();
        }
        return screens;
    }

    @Test
    public void firstLaunchReachesHomeAndSecondSkipsConsentAndIntro() {
        Intent launcher = new Intent(app, StartActivity.class);
        // The first launch goes through consent and the intro before Splash and Main.
        assertEquals("[.ui.mystart.StartActivity, .ui.mystart.SplashActivity3, .ui.intro.IntroActivity, "
                + ".ui.splash.SplashActivity, .ui.main.MainActivity]", follow(launcher).toString());
        // The "firt install" flag, read with the default true, has been cleared by the first run.
        assertFalse(PrefUtils.getBoolean("firt install", true));
        // Clearing the dialogs lets the second run show that no dialog, and so no consent prompt,
        // appears.
        ShadowDialog.reset();

        List<String> second = follow(launcher);
        assertNull(ShadowDialog.getLatestDialog());
        // The second run still ends with Splash and then Main.
        assertEquals(".ui.main.MainActivity", second.get(second.size() - 1));
        assertEquals(".ui.splash.SplashActivity", second.get(second.size() - 2));
    }

    @Test
    public void appLockSendsLaunchToPasscode() {
        follow(new Intent(app, StartActivity.class));
        // After a first launch, a stored passcode with the lock turned on makes SplashActivity
        // start PassCodeActivity.
        PrefUtils.putString("password open app", "1234");
        PrefUtils.putBoolean("show password app", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PassCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsMatchesOfMadeFiles() throws Exception {
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        File root = Environment.getExternalStorageDirectory();
        // Two names contain "report" and one does not, so exactly two paths must be found.
        for (String name : new String[]{"report_may.txt", "report_june.pdf", "holiday.jpg"}) {
            new File(root, name).createNewFile();
        }
        follow(new Intent(app, StartActivity.class));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.edtSearch)).setText("report");

        RecyclerView results = home.findViewById(R.id.rcvSearch);
        // Polls up to 300 times, about 10 ms apart, until results are shown.
        for (int i = 0; i < 300 && (results.getAdapter() == null || results.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> found = new ArrayList<>(((adapter.SearchResultAdapter) results.getAdapter()).getList());
        // Sorted so the comparison does not depend on the order of results.
        found.sort(null);
        assertEquals("[" + new File(root, "report_june.pdf") + ", " + new File(root, "report_may.txt") + "]", found.toString());

        // A rename from the results: the row shows the new name and keeps the new path.
        adapter.SearchResultAdapter shown = (adapter.SearchResultAdapter) results.getAdapter();
        // Position of report_may.txt, which is renamed through its more button, the options sheet
        // and the rename dialog.
        int at = shown.getList().indexOf(new File(root, "report_may.txt").getPath());
        // Laid out tall enough that both result rows get holders.
        results.measure(1080, 4000);
        results.layout(0, 0, 1080, 4000);
        results.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.more_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FileOptionsSheet) home.getSupportFragmentManager().findFragmentByTag(FileOptionsSheet.class.getName()))
                .getView().findViewById(R.id.tvRename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RequestDialog rename = (RequestDialog) home.getSupportFragmentManager().findFragmentByTag(RequestDialog.class.getName());
        rename.binding.editText.setText("report_july.txt");
        rename.binding.submitView.performClick();
        File renamed = new File(root, "report_july.txt");
        // Waits for both the file on disk and the adapter entry at the same position to hold the
        // new path.
        TestApp.waitFor(() -> renamed.exists() && renamed.getPath().equals(shown.getList().get(at)));
        // Laid out again so the holder at that position shows the rebound row.
        results.measure(1080, 4000);
        results.layout(0, 0, 1080, 4000);
        assertEquals(renamed.getPath(), shown.getList().get(at));
        assertEquals("report_july.txt", ((TextView) results.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void storageLegendDotsTakeTheColoursOfTheirSlices() {
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        follow(new Intent(app, StartActivity.class));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The storage fragment sits in the Home layout's frm_home_storage container.
        HomeStorageFragment storage = (HomeStorageFragment) home.getSupportFragmentManager().findFragmentById(R.id.frm_home_storage);
        // Waits until the legend has more than one row.
        TestApp.waitFor(() -> storage.binding.containerValue.getChildCount() > 1);
        List<QuickAccessItem> items = storage.viewModel.getQuickAccessList().getValue();
        // Each legend row's left compound drawable is a GradientDrawable whose colour must equal
        // its item's colour resource, row for row.
        assertEquals(items.size(), storage.binding.containerValue.getChildCount());
        for (int i = 0; i < items.size(); i++) {
            TextView row = (TextView) storage.binding.containerValue.getChildAt(i);
            assertEquals(app.getColor(items.get(i).getColorRes()), ((GradientDrawable) row.getCompoundDrawables()[0]).getColor().getDefaultColor());
        }
    }

    @Test
    public void quickAccessTilesOpenTheirScreens() throws Exception {
        follow(new Intent(app, StartActivity.class));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = home.findViewById(R.id.frm_home_quick_access).findViewById(R.id.rcv);
        List<String> opened = new ArrayList<>();
        // Clicks the eight tiles in order and records the screen each one starts.
        for (int i = 0; i < 8; i++) {
            // A second tap within 500 ms is taken as a double tap and dropped.
            Thread.sleep(510);
            ShadowLooper.idleMainLooper();
            // Laid out again each round so the tile holders exist.
            tiles.measure(1080, 4000);
            tiles.layout(0, 0, 1080, 4000);
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            opened.add(shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals("[.ui.music.MusicActivity, .ui.video.VideoBucketActivity, .ui.photo.PhotoBucketActivity, "
                + ".ui.recentfile.RecentFilesActivity, .ui.storage.StorageActivity, .ui.document.DocumentActivity, "
                + ".ui.appmanager.AppManagerActivity, .ui.apk.ApksActivity]", opened.toString());
    }

    @Test
    public void quickAccessTileShowsTheSizeOfMadeImages() throws Exception {
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        // 5000 zero bytes make an image whose size, in the app's formatting, the tile must show.
        Files.write(new File(Environment.getExternalStorageDirectory(), "holiday.jpg").toPath(), new byte[5000]);
        follow(new Intent(app, StartActivity.class));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = home.findViewById(R.id.frm_home_quick_access).findViewById(R.id.rcv);
        String size = SettingsProvider.formatFileSize(5000L);
        android.view.View images = null;
        // Polls until the tile at position 2 shows that size; the asserts confirm it is the photos
        // tile.
        for (int i = 0; i < 300 && (images == null || !size.contentEquals(((TextView) images.findViewById(R.id.tvSize)).getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            tiles.measure(1080, 4000);
            tiles.layout(0, 0, 1080, 4000);
            images = tiles.findViewHolderForAdapterPosition(2).itemView;
            Thread.sleep(10);
        }
        assertEquals(app.getString(R.string.photos), ((TextView) images.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(size, ((TextView) images.findViewById(R.id.tvSize)).getText().toString());
    }

    @Test
    public void viewIntentOpensStorageAtTheFile() throws Exception {
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        File image = new File(Environment.getExternalStorageDirectory(), "holiday.jpg");
        image.createNewFile();
        follow(new Intent(app, StartActivity.class));
        Uri uri;
        // Finds the image's row id by its path, so the view intent carries a content URI for the
        // image.
        try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data = ?", new String[]{image.getPath()}, null)) {
            c.moveToFirst();
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg");
        // MainActivity is the activity that resolves this image view intent.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(MainActivity.class, view).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(image.getParent(), next.getStringExtra("data root folder"));
        // StorageActivity also gets the file itself under the "data unzip" extra.
        assertEquals(image, next.getSerializableExtra("data unzip"));

        // Once the photo is gone its link finds no row, and Home opens as usual.
        assertTrue(image.delete());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        assertFalse(home.isFinishing());
    }

    @Test
    public void floatButtonOpensOptionsOnlyForASelectedRecentFile() throws Exception {
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        File doc = new File(Environment.getExternalStorageDirectory(), "Documents/notes.txt");
        doc.getParentFile().mkdirs();
        doc.createNewFile();
        follow(new Intent(app, StartActivity.class));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no recent file selected, expanding shows neither the fbColab button nor the options
        // container.
        home.findViewById(R.id.fbExpand).performClick();
        assertEquals(android.view.View.GONE, home.findViewById(R.id.fbColab).getVisibility());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.containerOption).getVisibility());

        RecyclerView recent = home.findViewById(R.id.rcvDocument);
        TestApp.waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() > 0);
        recent.measure(1080, 4000);
        recent.layout(0, 0, 1080, 4000);
        // Tapping the row's imvMenu is what selects the recent file for the float button.
        recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imvMenu).performClick();
        home.findViewById(R.id.fbExpand).performClick();
        // The expand button, fbColab and then tvOpenFolder lead to StorageActivity at the file's
        // folder.
        home.findViewById(R.id.fbColab).performClick();
        home.findViewById(R.id.tvOpenFolder).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(doc.getParent(), next.getStringExtra("data root folder"));
    }
}
