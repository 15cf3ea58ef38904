/*
 * Runs the video and music screens end to end under Robolectric. setUp restarts the app, grants
 * storage permissions and registers host.MediaStoreProvider; each test then writes ten-byte files
 * with make and opens screens with start. open taps a row and returns the captured intent for the
 * next screen. Menu actions tap a row's imvMenu, find the sheet with fragment by its class-name
 * tag, and confirm in a RequestDialog, calling idle between steps. Loading finishes after start
 * returns, so each count is awaited with TestApp.waitFor before it is asserted.
 */
package com.welnetix.fileguanlijh;

import static com.welnetix.fileguanlijh.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.ui.music.ListAudioActivity;
import com.welnetix.fileguanlijh.ui.music.MusicActivity;
import com.welnetix.fileguanlijh.ui.video.ListVideosActivity;
import com.welnetix.fileguanlijh.ui.video.VideoBucketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.dialog.FileActionSheet;
import app.dialog.FileOptionsSheet;
import app.dialog.MediaDetailDialog;
import ui.dialog.RequestDialog;

/** The video and music screens on files made on external storage, answered by the MediaStore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.restart(app);
        // Both permissions are granted before any screen is built, so the screens find them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    }

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    @Test
    public void videoFoldersAndTheirVideosAreListed() throws Exception {
        // Two folders hold the videos, so two buckets are expected, and the count text is
        // count_folder formatted with "2".
        make("Movies/a.mp4", "Movies/b.mp4", "Camera/c.mp4");
        VideoBucketActivity buckets = start(VideoBucketActivity.class, null);
        waitFor(() -> buckets.adapter.getItemCount() == 2);
        assertEquals(app.getString(R.string.count_folder, "2"), buckets.binding.countText.getText().toString());

        // The intent from tapping the Movies bucket must narrow the list screen to that folder's
        // two videos.
        ListVideosActivity videos = start(ListVideosActivity.class, open(buckets, buckets.binding.bucketList, "Movies"));
        waitFor(() -> videos.adapter.getItemCount() == 2);
        assertEquals(2, videos.adapter.getItemCount());
        assertTrue(videos.binding.actionBar.binding.leftButton.isShown());
        assertTrue(videos.binding.actionBar.binding.searchBar.searchInput.isShown());

        // A made video has no duration; its menu opens all the same.
        row(videos.binding.videoList, "a.mp4").findViewById(R.id.imvMenu).performClick();
        idle();
        // The detail dialog is looked up by its class-name tag, and its tvName shows the file
        // name.
        assertEquals("a.mp4", fragment(videos, MediaDetailDialog.class).binding.tvName.getText().toString());
    }

    @Test
    public void searchNarrowsTheFoldersAndShowsTheEmptyImageWhenNoneMatch() throws Exception {
        make("Movies/a.mp4", "Camera/c.mp4");
        VideoBucketActivity buckets = start(VideoBucketActivity.class, null);
        waitFor(() -> buckets.adapter.getItemCount() == 2);
        android.widget.EditText search = buckets.binding.actionBar.binding.searchBar.searchInput;
        assertTrue(search.isShown());
        // The lower-case query "cam" must still match "Camera", so the bucket filter ignores case.
        search.setText("cam");
        waitFor(() -> buckets.adapter.getItemCount() == 1);
        assertEquals("Camera", buckets.adapter.getList().get(0).getName());
        search.setText("zoo");
        waitFor(() -> buckets.adapter.getItemCount() == 0);
        // With no bucket matching, emptyImage must be visible.
        assertTrue(buckets.binding.emptyImage.isShown());
    }

    @Test
    public void anAlbumListsItsSongs() throws Exception {
        make("Music/Rock/x.mp3", "Music/Rock/y.mp3", "Music/Jazz/z.mp3");
        MusicActivity music = start(MusicActivity.class, null);
        waitFor(() -> music.folderAdapter.getItemCount() == 2);

        ListAudioActivity songs = start(ListAudioActivity.class, open(music, music.binding.rcvAlbum, "Rock"));
        waitFor(() -> songs.adapter.getItemCount() == 2);
        assertEquals(2, songs.adapter.getItemCount());
        assertTrue(songs.binding.actionBar.binding.leftButton.isShown());
        assertTrue(songs.binding.actionBar.binding.searchBar.searchInput.isShown());
    }

    @Test
    public void deletingAnAlbumDeletesItsSongs() throws Exception {
        // rock[0] and rock[1] are the Rock album's songs; rock[2] is in Jazz and must survive the
        // album delete.
        File[] rock = make("Music/Rock/x.mp3", "Music/Rock/y.mp3", "Music/Jazz/z.mp3");
        MusicActivity music = start(MusicActivity.class, null);
        waitFor(() -> music.folderAdapter.getItemCount() == 2);

        row(music.binding.rcvAlbum, "Rock").findViewById(R.id.imvMenu).performClick();
        idle();
        // The album sheet's delete only asks for confirmation; the files go once RequestDialog is
        // submitted, and that deletion is awaited.
        fragment(music, FileActionSheet.class).binding.deleteLabel.performClick();
        idle();
        fragment(music, RequestDialog.class).binding.submitView.performClick();
        waitFor(() -> !rock[0].exists() && !rock[1].exists());
        assertFalse(rock[0].exists());
        assertFalse(rock[1].exists());
        assertTrue(rock[2].exists());
    }

    @Test
    public void aVideoDeletedWhileSearchingIsTheOneRemovedAndTheSearchStays() throws Exception {
        File[] files = make("Movies/a.mp4", "Movies/b.mp4");
        VideoBucketActivity buckets = start(VideoBucketActivity.class, null);
        // Both videos share one folder, so one bucket is expected.
        waitFor(() -> buckets.adapter.getItemCount() == 1);
        ListVideosActivity videos = start(ListVideosActivity.class, open(buckets, buckets.binding.bucketList, "Movies"));
        waitFor(() -> videos.adapter.getItemCount() == 2);
        EditText search = videos.binding.actionBar.binding.searchBar.searchInput;
        deleteWhileSearching(videos, search, videos.binding.videoList, "b.mp4", MediaDetailDialog.class, files[1]);
        // The query stays in place after the delete, so the filtered list is empty and shows its
        // empty image.
        assertEquals(0, videos.adapter.getItemCount());
        assertTrue(videos.binding.emptyImage.isShown());
        // Clearing the query must bring back a.mp4 alone, which shows the removed row was b.mp4
        // and not whichever row came first in the unfiltered list.
        search.setText("");
        waitFor(() -> videos.adapter.getItemCount() == 1);
        assertEquals("a.mp4", videos.adapter.getList().get(0).getDisplayName());
        assertTrue(files[0].exists());
    }

    @Test
    public void aSongDeletedWhileSearchingIsTheOneRemovedAndTheSearchStays() throws Exception {
        File[] files = make("Music/Rock/a.mp3", "Music/Rock/b.mp3");
        ListAudioActivity songs = start(ListAudioActivity.class, album("Rock"));
        waitFor(() -> songs.adapter.getItemCount() == 2);
        EditText search = songs.binding.actionBar.binding.searchBar.searchInput;
        // Song rows show the title "b" without its extension, and a song's menu opens
        // FileOptionsSheet rather than the detail dialog.
        deleteWhileSearching(songs, search, songs.binding.audioList, "b", FileOptionsSheet.class, files[1]);
        assertEquals(0, songs.adapter.getItemCount());
        search.setText("");
        waitFor(() -> songs.adapter.getItemCount() == 1);
        assertEquals("a", songs.adapter.getList().get(0).getTitle());
        assertTrue(files[0].exists());
    }

    @Test
    public void aRenamedSongKeepsItsFolder() throws Exception {
        File[] files = make("Music/Rock/a.mp3", "Music/Rock/b.mp3");
        ListAudioActivity songs = start(ListAudioActivity.class, album("Rock"));
        waitFor(() -> songs.adapter.getItemCount() == 2);
        row(songs.binding.audioList, "b").findViewById(R.id.imvMenu).performClick();
        idle();
        // FileOptionsSheet's tvRename opens a RequestDialog whose editText takes the full new file
        // name.
        fragment(songs, FileOptionsSheet.class).getView().findViewById(R.id.tvRename).performClick();
        idle();
        RequestDialog rename = fragment(songs, RequestDialog.class);
        rename.binding.editText.setText("c.mp3");
        rename.binding.submitView.performClick();
        // The new path is built in the old file's folder, so a match proves the rename stayed in
        // Rock.
        File renamed = new File(files[1].getParentFile(), "c.mp3");
        waitFor(() -> songs.adapter.getList().stream().anyMatch(song -> song.getPath().equals(renamed.getPath())));
        assertTrue(songs.adapter.getList().stream().anyMatch(song -> song.getPath().equals(renamed.getPath())));
        assertTrue(renamed.exists());
    }

    @Test
    public void songsArriveWhenASearchIsTypedWhileTheyLoad() throws Exception {
        make("Music/Rock/a.mp3", "Music/Rock/b.mp3");
        // Only create runs here, so the query is typed before start and resume let the songs load;
        // a matching song must still arrive.
        ActivityController<ListAudioActivity> controller = Robolectric.buildActivity(ListAudioActivity.class, album("Rock")).create();
        ListAudioActivity songs = controller.get();
        songs.binding.actionBar.binding.searchBar.searchInput.setText("b");
        controller.start().resume().visible();
        waitFor(() -> songs.adapter.getItemCount() > 0);
        assertTrue(songs.adapter.getItemCount() > 0);
    }

    /** The intent the music screen starts for the album's row. */
    private static Intent album(String name) {
        // Builds its own MusicActivity on each call and waits for any album before tapping the
        // named one.
        MusicActivity music = start(MusicActivity.class, null);
        waitFor(() -> music.folderAdapter.getItemCount() > 0);
        return open(music, music.binding.rcvAlbum, name);
    }

    /** Narrows the list to the one row named by the query, then deletes that row through its sheet. */
    private static void deleteWhileSearching(Activity screen, EditText search, RecyclerView list, String name,
                                             Class<? extends Fragment> sheet, File file) {
        search.setText(name);
        // The filter must leave exactly one row before its menu is tapped, so row finds the
        // intended item.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, name).findViewById(R.id.imvMenu).performClick();
        idle();
        fragment(screen, sheet).getView().findViewById(R.id.tvDelete).performClick();
        idle();
        fragment(screen, RequestDialog.class).binding.submitView.performClick();
        // Waits for both the file's removal and the filtered list emptying, since either can
        // finish first.
        waitFor(() -> !file.exists() && list.getAdapter().getItemCount() == 0);
        assertFalse(file.exists());
    }

    /**
     * Each file gets ten zero bytes and its parent folders; the array keeps the argument order, so
     * tests can index files by position.
     */
    private static File[] make(String... paths) throws Exception {
        File[] files = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            files[i] = new File(Environment.getExternalStorageDirectory(), paths[i]);
            files[i].getParentFile().mkdirs();
            Files.write(files[i].toPath(), new byte[10]);
        }
        return files;
    }

    /**
     * setup takes the activity through create, start, resume and visible; idle then runs the work
     * it posted.
     */
    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row showing the name and returns the screen it starts. */
    private static Intent open(Activity activity, RecyclerView list, String name) {
        // Taps the row, runs the main looper, then takes the one intent that tap recorded.
        row(list, name).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only attached child views are searched, so the row must be laid out, and tvName must equal
     * the name exactly; otherwise an AssertionError names the missing row.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.tvName)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T fragment(Activity activity, Class<T> type) {
        // Sheets and dialogs are found by a tag equal to their class name; when none is showing
        // this returns null, and the caller's next call fails.
        return (T) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static void idle() {
        // Moves the main looper's clock ahead by one second, running tasks posted with delays up
        // to that long as well as those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
