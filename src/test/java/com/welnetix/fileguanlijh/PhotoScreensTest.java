/*
 * Drives the photo screens under Robolectric on JPEG files written to the shadow external storage:
 * each test builds an activity, taps its views and waits until adapters or views reach an expected
 * state. The first test chains three screens by hand, folder list to photo list to slideshow,
 * handing the intent each screen starts to Robolectric.buildActivity for the next.
 * DeviceMediaStore replaces the media provider with one that blanks some columns, and the last
 * test drives the file menu dialog on a bare host. Each test starts from TestApp.restart with
 * storage permissions granted and ends with TestApp.reset.
 */
package com.welnetix.fileguanlijh;

import static com.welnetix.fileguanlijh.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.welnetix.fileguanlijh.ui.photo.ListPhotosActivity;
import com.welnetix.fileguanlijh.ui.photo.PhotoBucketActivity;
import com.welnetix.fileguanlijh.ui.photo.SlideShowActivityKt;
import com.welnetix.fileguanlijh.utils.CategoryHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.FileMenuDialog;
import app.model.Photo;
import ui.dialog.RequestDialog;


/** Photo folders, their photos and the slideshow on images made on external storage. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
    /**
     * The test application, cast to the app's own class so it can be handed to TestApp.restart and
     * TestApp.reset.
     */
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.restart(app);
        // Both storage permissions are granted before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers host.MediaStoreProvider under the "media" authority for every test; the second
        // test registers DeviceMediaStore over it for the same authority.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    }

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    @Test
    public void aFolderListsItsPhotosAndTheSlideshowPlaysFromTheChosenOneToTheLast() throws Exception {
        // Three images in Pictures and one in DCIM, ten zero bytes each, so two folders are
        // expected.
        for (String path : new String[]{"Pictures/a.jpg", "Pictures/b.jpg", "Pictures/c.jpg", "DCIM/d.jpg"}) {
            File f = new File(Environment.getExternalStorageDirectory(), path);
            // mkdirs creates Pictures or DCIM on first use; Files.write fails when the parent
            // folder is missing.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[10]);
        }
        PhotoBucketActivity buckets = Robolectric.buildActivity(PhotoBucketActivity.class).setup().get();
        waitFor(() -> buckets.bucketAdapter.getItemCount() == 2);
        // The test does not rely on folder order, so the Pictures row is found by name: index 0 if
        // the first entry is Pictures, otherwise 1.
        int pictures = buckets.bucketAdapter.getList().get(0).getName().equals("Pictures") ? 0 : 1;
        // The view holder exists because setup laid out the list; tapping the row is expected to
        // start the photo list for that folder.
        buckets.binding.bucketList.findViewHolderForAdapterPosition(pictures).itemView.performClick();
        idle();
        // getNextStartedActivity consumes the started intent, which then builds ListPhotosActivity
        // directly, since Robolectric does not launch it.
        Intent bucket = shadowOf(buckets).getNextStartedActivity();

        ListPhotosActivity photos = Robolectric.buildActivity(ListPhotosActivity.class, bucket).setup().get();
        waitFor(() -> photos.photoAdapter.getItemCount() == 3);
        // Taps the second of the three photos, at adapter position 1, where the slideshow should
        // start.
        photos.binding.photoList.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(photos).peekNextStartedActivity() != null);
        Intent start = shadowOf(photos).getNextStartedActivity();
        assertEquals(photos.photoAdapter.getList().get(1).getPath(), start.getStringExtra("KEY_START_PHOTO"));

        SlideShowActivityKt slides = Robolectric.buildActivity(SlideShowActivityKt.class, start).setup().get();
        waitFor(() -> slides.binding.titleText.getText().length() > 0);
        // Slider position 1 shows as "2 of 3": the title counts from one while the slider counts
        // from zero.
        assertEquals("2 " + app.getString(R.string.of) + " 3", slides.binding.titleText.getText().toString());
        assertEquals(1, slides.binding.sliderView.getCurrentPagePosition());

        // Ten seconds of looper time let the slideshow advance by itself; it is expected to end on
        // the last photo, position 2, titled "3 of 3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, slides.binding.sliderView.getCurrentPagePosition());
        assertEquals("3 " + app.getString(R.string.of) + " 3", slides.binding.titleText.getText().toString());

        // Deleting the last photo shows the new last one, down to a single photo.
        List<Photo> shown = new ArrayList<>(photos.photoAdapter.getList());
        // Runs twice over the list copied before deleting: left=2 deletes the photo at index 2 and
        // expects "2 of 2" at position 1, then left=1 deletes index 1 and expects "1 of 1" at
        // position 0.
        for (int left = 2; left >= 1; left--) {
            File last = new File(shown.get(left).getPath());
            // Menu icon, then the delete row, then the confirm button; each step idles so the
            // dialog fragment is committed before it is looked up by its class-name tag.
            slides.binding.menuIcon.performClick();
            idle();
            ((FileMenuDialog) slides.getSupportFragmentManager().findFragmentByTag(FileMenuDialog.class.getName())).binding.delete.performClick();
            idle();
            ((RequestDialog) slides.getSupportFragmentManager().findFragmentByTag(RequestDialog.class.getName())).binding.submitView.performClick();
            // The file vanishing from disk shows the delete ran; the idle after it lets the
            // slideshow update its title and position.
            waitFor(() -> !last.exists());
            idle();
            assertEquals(left + " " + app.getString(R.string.of) + " " + left, slides.binding.titleText.getText().toString());
            assertEquals(left - 1, slides.binding.sliderView.getCurrentPagePosition());
        }
    }

    /** The device's store: an image still being written has no size yet, one in the storage root no folder name. */
    public static class DeviceMediaStore extends host.MediaStoreProvider {
        /**
         * Copies each row of the base provider's result into a MatrixCursor with the same columns,
         * reading every value as a string, and writes null where the device leaves a value
         * unknown: _size on a row whose _data ends with new.jpg, and bucket_display_name when it
         * equals the storage root's own folder name. So Pictures/new.jpg has no size and root.jpg
         * no folder name.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor c = super.query(uri, projection, selection, selectionArgs, sortOrder);
            MatrixCursor result = new MatrixCursor(c.getColumnNames());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    String value = c.getString(i);
                    // The _data index is checked before it is read, so a projection without _data
                    // never blanks _size.
                    boolean unknown = c.getColumnName(i).equals("_size") && c.getColumnIndex("_data") >= 0 && c.getString(c.getColumnIndex("_data")).endsWith("new.jpg")
                            || c.getColumnName(i).equals("bucket_display_name") && Environment.getExternalStorageDirectory().getName().equals(value);
                    row[i] = unknown ? null : value;
                }
                result.addRow(row);
            }
            return result;
        }
    }

    @Test
    public void foldersAreSearchedAndListedWhenTheStoreLacksANameOrASize() throws Exception {
        // Registered after setUp's provider, this store answers the "media" authority for this
        // test only.
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        for (String path : new String[]{"Pictures/a.jpg", "Pictures/new.jpg", "root.jpg"}) {
            File f = new File(Environment.getExternalStorageDirectory(), path);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[10]);
        }
        PhotoBucketActivity buckets = Robolectric.buildActivity(PhotoBucketActivity.class).setup().get();
        // Two folders are expected, Pictures and the one holding root.jpg, even though the store
        // gives the latter no name.
        waitFor(() -> buckets.bucketAdapter.getItemCount() == 2);
        // Typing "pic" is expected to keep Pictures and drop the root folder, leaving one row.
        buckets.binding.actionBar.binding.searchBar.searchInput.setText("pic");
        waitFor(() -> buckets.bucketAdapter.getItemCount() == 1);
        assertEquals("Pictures", buckets.bucketAdapter.getList().get(0).getName());

        // Lets the filtered list lay out again before its first row is tapped.
        idle();
        buckets.binding.bucketList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ListPhotosActivity photos = Robolectric.buildActivity(ListPhotosActivity.class, shadowOf(buckets).getNextStartedActivity()).setup().get();
        // The photo list must keep the folder name Pictures, which the store did supply.
        assertEquals("Pictures", photos.bucket.getName());
        // new.jpg has no size in the store, yet it must still be listed.
        waitFor(() -> photos.photoAdapter.getList().stream().anyMatch(p -> p.getPath().endsWith("Pictures/new.jpg")));
        assertTrue(photos.photoAdapter.getList().stream().anyMatch(p -> p.getPath().endsWith("Pictures/new.jpg")));
    }

    @Test
    public void thePhotoMenuSendsDecompressAndShortcut() {
        // FileMenuDialog is shown on a bare host activity, apart from any photo screen.
        TestApp.HostActivity host = Robolectric.buildActivity(TestApp.HostActivity.class).setup().get();
        List<CategoryHelper.FileAction> sent = new ArrayList<>();
        for (int row : new int[]{R.id.tvDeCompress, R.id.tvShortcut}) {
            // A new menu is shown for each row, all feeding the same list through sent::add, so
            // sent records actions in tap order.
            FileMenuDialog.newInstance("/sdcard/a.zip", sent::add).showDialog(host.getSupportFragmentManager());
            idle();
            FileMenuDialog menu = (FileMenuDialog) host.getSupportFragmentManager().findFragmentByTag(FileMenuDialog.class.getName());
            menu.getView().findViewById(row).performClick();
            idle();
            // Tapping a row must also dismiss the menu.
            assertFalse(menu.isAdded());
        }
        // The order follows the row array: decompress first, then shortcut.
        assertEquals(Arrays.asList(CategoryHelper.FileAction.DECOMPRESS, CategoryHelper.FileAction.SHORT_CUT), sent);
    }

    /**
     * Advances the main looper by one second, running the tasks posted within it, so clicks and
     * fragment commits take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
