/*
 * Bookmarks a folder through the host activity, adds the home bookmarks fragment, and checks that
 * the folder's name is listed. It then checks that tapping the row starts StorageActivity with the
 * folder's path in the "data root folder" extra. The list fills asynchronously, so the test idles
 * and lays out the RecyclerView until a row exists.
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.ui.main.HomeBookMarksFragment;
import com.welnetix.fileguanlijh.ui.storage.StorageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;


/** Home's bookmarks: a bookmarked folder shows in the list and a tap opens it in StorageActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeBookmarksTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.restart(app);
    }

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    @Test
    public void bookmarkedFolderShowsAndOpens() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Work");
        // mkdirs returns false if Work already exists, so the assert also shows the folder is new.
        assertTrue(folder.mkdirs());
        TestApp.HostActivity host = Robolectric.buildActivity(TestApp.HostActivity.class).setup().get();
        AtomicBoolean added = new AtomicBoolean();
        // The callback records whether the bookmark was added.
        host.addBookmark(folder, added::set);
        HomeBookMarksFragment home = new HomeBookMarksFragment();
        // commitNow attaches the fragment at once, so its binding is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        RecyclerView list = home.binding.recycler;
        // Up to 300 rounds of about 10 ms; each one idles the main looper and measures and lays
        // out the list by hand, since no window does it, until a row is bound.
        for (int i = 0; i < 300 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(10);
        }
        // Checked after the loop so the add has had time to report.
        assertTrue(added.get());
        assertEquals("Work", ((TextView) list.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(StorageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(folder.getPath(), next.getStringExtra("data root folder"));
    }
}
