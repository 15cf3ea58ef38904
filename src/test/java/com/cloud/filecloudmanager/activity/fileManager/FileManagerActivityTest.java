/*
 * Robolectric test of FileManagerActivity started with the "multi choose" action. It seeds
 * external storage with two root files and a docs folder that has a nested sub folder, opens and
 * leaves docs, marks the two root files and presses the button. It then checks that the result
 * intent carries their paths under "list file select" and that
 * FileManagerViewModel.collectFilePaths expands docs to every file beneath it. tearDown undoes the
 * two pieces of process-wide state the screen may leave behind: the app's registration on the
 * greenrobot bus and the global Koin context.
 */
package com.cloud.filecloudmanager.activity.fileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import data.FileManagerViewModel;
import prefs.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Unregistering only when registered avoids the exception the bus throws for an unknown
        // subscriber.
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app);
        // Koin's global context outlives the activity, and starting it again in the next test
        // would fail.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void multiChooseReturnsTheChosenFilesAndFoldersExpandToTheirFiles() throws Exception {
        PrefUtils.init(app);
        File root = Environment.getExternalStorageDirectory().getAbsoluteFile();
        // make writes each file's own name, so every file is non-empty.
        File a = make(new File(root, "a.txt")), b = make(new File(root, "b.txt"));
        File c = make(new File(root, "docs/c.txt")), d = make(new File(root, "docs/sub/d.txt"));
        ActivityController<FileManagerActivity> controller =
                Robolectric.buildActivity(FileManagerActivity.class, new Intent("multi choose")).setup();
        FileManagerActivity activity = controller.get();
        RecyclerView list = activity.binding.recyclerView;

        // Folders are listed before files, so row 0 is docs.
        click(list, 0); // into docs: "..." first, then sub, then c.txt
        assertEquals(3, activity.adapter.getItemCount());
        assertTrue(activity.adapter.getItems().get(0).isParent);
        // Going back from docs returns to the root listing rather than closing the screen.
        activity.onBackPressed(); // back up through "..."
        assertEquals(Arrays.asList("docs", "a.txt", "b.txt"), names(activity));

        // In multi-choose mode a click on a file row marks it instead of opening it; rows 1 and 2
        // are a.txt and b.txt.
        click(list, 1);
        click(list, 2);
        activity.binding.button.performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), result.getStringArrayListExtra("list file select"));
        // collectFilePaths walks docs recursively, so d.txt inside sub is returned along with
        // c.txt. Sets are compared because order is not checked.
        assertEquals(new HashSet<>(Arrays.asList(c.getPath(), d.getPath())),
                new HashSet<>(FileManagerViewModel.collectFilePaths(new File(root, "docs").getPath())));
        controller.destroy();
    }

    /**
     * Creates any missing parent folders before writing.
     */
    private static File make(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(f.getName().getBytes());
        }
        return f;
    }

    /**
     * A RecyclerView creates no rows until it is measured and laid out, and 1080x1920 fits every
     * row here. The idle before lets pending list updates land; the idle after runs the work the
     * click posts.
     */
    private static void click(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Row names in adapter order, which includes the "..." parent row when one is shown.
     */
    private static java.util.List<String> names(FileManagerActivity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (data.FileItem item : activity.adapter.getItems()) names.add(item.name);
        return names;
    }
}
