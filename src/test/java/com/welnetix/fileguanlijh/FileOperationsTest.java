/*
 * Checks the host activity's file operations on real files in Robolectric's external storage: copy
 * and move into a folder, a move into trash, a move into the safe box, and a restore from trash.
 * Each operation reports through a callback, and await turns it into a blocking call by polling
 * until the callback has stored a Boolean. Trash and safe-box moves also leave records in
 * FileRepository, and the record checks poll as well. The test expects type 1 for the trash record
 * and 2 for the safe-box record.
 */
package com.welnetix.fileguanlijh;

import static com.welnetix.fileguanlijh.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.welnetix.fileguanlijh.model.FileSpecialModel;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.media.MediaStoreQuery;
import repository.FileRepository;

/** BaseFileActivity's copy, move, trash, safe box and restore on real files, recorded in Room. */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();
    private TestApp.HostActivity activity;
    private File root;

    @Before
    public void setUp() {
        TestApp.restart(app);
        // The operations read and write external storage, so both storage permissions are granted
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        // The device's free space, which the storage library checks before copying.
        ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000);
        ShadowStatFs.registerStats("/storage/emulated/0", 1_000_000, 1_000_000, 1_000_000);
        // The host activity supplies the operations under test.
        activity = Robolectric.buildActivity(TestApp.HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    @Test
    public void copyKeepsTheSourceAndMoveDoesNot() throws IOException {
        File a = write("a.txt");
        File b = write("b.txt");
        File dest = new File(root, "dest");
        dest.mkdirs();

        // Copy reports success through the callback and leaves a in place.
        assertTrue(await(cb -> activity.copyFilesTo(dest.getPath(), Collections.singletonList(a), cb::set)));
        assertTrue(a.exists());
        // Each file's content is its own name, so reading it back shows which file arrived.
        assertEquals("a.txt", FileUtils.readFileToString(new File(dest, "a.txt"), "UTF-8"));

        assertTrue(await(cb -> activity.moveFilesTo(dest.getPath(), Collections.singletonList(b), cb::set)));
        assertFalse(b.exists());
        assertEquals("b.txt", FileUtils.readFileToString(new File(dest, "b.txt"), "UTF-8"));
    }

    @Test
    public void trashAndSafeBoxMovesAreRecordedAndRestored() throws IOException {
        FileRepository repository = KoinJavaComponent.get(FileRepository.class);
        File a = write("photo.jpg");
        File b = write("secret.txt");
        // The app's trash directory for this activity.
        String trash = MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(activity);
        File inTrash = new File(trash, "photo.jpg");

        assertTrue(await(cb -> activity.moveFilesTo(trash, Collections.singletonList(a), cb::set)));
        assertFalse(a.exists());
        // The record may land after the callback, so it is polled for before being read.
        waitFor(() -> repository.findSpecial(inTrash.getPath()) != null);
        FileSpecialModel record = repository.findSpecial(inTrash.getPath());
        // The record keeps the original path, which is where restore puts the file back below.
        assertEquals(a.getPath(), record.getPathStorage());
        assertEquals(1, record.getFileType());

        assertTrue(await(cb -> activity.moveToSafeBox(Collections.singletonList(b), cb::set)));
        File inSafeBox = new File(MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(activity), "secret.txt");
        waitFor(() -> repository.findSpecial(inSafeBox.getPath()) != null);
        assertEquals(2, repository.findSpecial(inSafeBox.getPath()).getFileType());

        // Restoring returns photo.jpg to src, empties its trash entry and drops its record.
        assertTrue(await(cb -> activity.restoreSpecialFiles(Collections.singletonList(inTrash), cb::set)));
        assertTrue(a.exists());
        assertFalse(inTrash.exists());
        waitFor(() -> repository.findSpecial(inTrash.getPath()) == null);
        assertNull(repository.findSpecial(inTrash.getPath()));
    }

    private File write(String name) throws IOException {
        // Every source lives under src in external storage; writeStringToFile creates that folder
        // when it is missing.
        File file = new File(root, "src/" + name);
        FileUtils.writeStringToFile(file, name, "UTF-8");
        return file;
    }

    /**
     * Hands an operation the slot its callback fills.
     */
    private interface Action {
        void run(AtomicReference<Boolean> result);
    }

    /**
     * Polls with TestApp.waitFor until the operation has set the reference to a non-null value,
     * which may be false.
     */
    private static Boolean await(Action action) {
        AtomicReference<Boolean> result = new AtomicReference<>();
        action.run(result);
        waitFor(() -> result.get() != null);
        return result.get();
    }
}
