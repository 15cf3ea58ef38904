/*
 * Exercises the documents, recent-files, APK and compressed screens on files written to
 * Robolectric's external storage. Before each test, read and write storage permissions are granted
 * and the media provider is registered. Each test writes its files, starts the activity and waits
 * with TestApp.waitFor until the background load has filled the adapter. It then drives chips, row
 * menus, action sheets and RequestDialog through their views and checks adapters, started intents,
 * toasts and the files on disk. Shared helpers find view-pager pages by tag, delete a row while a
 * search is active, and run the main looper for one simulated second so posted work completes.
 */
package com.welnetix.fileguanlijh;

import static com.welnetix.fileguanlijh.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.ui.apk.ApksActivity;
import com.welnetix.fileguanlijh.ui.compressed.CompressedActivity;
import com.welnetix.fileguanlijh.ui.document.DocumentActivity;
import com.welnetix.fileguanlijh.ui.recentfile.RecentFilesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.dialog.ArchiveActionSheet;
import app.dialog.ItemMenuSheet;
import app.ui.FileListFragment;
import documents.AddFileTypeDialog;
import documents.DocumentListFragment;
import ui.dialog.RequestDialog;

/** The documents, APK, compressed and recent-files screens on files made on external storage. */
@RunWith(RobolectricTestRunner.class)
public class DocsScreensTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.restart(app);
        // Only read and write storage are granted here, not MANAGE_EXTERNAL_STORAGE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the provider under the MediaStore authority "media" so the screens' media
        // queries reach it.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so every test hands the application back to
        // TestApp.reset.
        TestApp.reset(app);
    }

    @Test
    public void documentsPagesFollowTheTypesAndAddingOneAddsItsPage() throws Exception {
        make("Documents/d.pdf");
        make("Documents/n.txt");
        make("Documents/t.csv");
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        // The first page is expected to list all three documents, including the .csv that no page
        // type covers yet.
        waitFor(() -> page(activity, 0, DocumentListFragment.class).adapter.getItemCount() == 3);
        assertEquals(3, page(activity, 0, DocumentListFragment.class).adapter.getItemCount());
        // Six pages exist before any type is added.
        assertEquals(6, activity.pagerAdapter.getItemCount());

        // With six types, the chip at position 6 comes after them, and the test expects it to open
        // AddFileTypeDialog.
        tapChip(activity, 6);
        AddFileTypeDialog dialog = (AddFileTypeDialog) activity.getSupportFragmentManager().findFragmentByTag(AddFileTypeDialog.class.getName());
        // Each of an empty text, "md" without a dot and ".md" is expected to be rejected with the
        // invalid_type toast, leaving the dialog's list at five entries.
        for (String bad : new String[]{"", "md", ".md"}) {
            dialog.binding.extensionEdit.setText(bad);
            dialog.binding.addButton.performClick();
            assertEquals(app.getString(R.string.invalid_type), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(5, dialog.adapter.getItemCount());
        // ".csv" is accepted; done closes the dialog and idle() lets the pager and chips update.
        dialog.binding.extensionEdit.setText(".csv");
        dialog.binding.addButton.performClick();
        dialog.binding.doneButton.performClick();
        idle();
        assertEquals(7, activity.pagerAdapter.getItemCount());
        // The new type is appended at index 6 with its label exactly as typed, dot included.
        assertEquals(".csv", activity.typeAdapter.getList().get(6).getLabel());
        tapChip(activity, 6);
        // On the new .csv page, only the one .csv file is expected.
        waitFor(() -> page(activity, 6, DocumentListFragment.class).adapter.getItemCount() == 1);
        assertEquals("t.csv", page(activity, 6, DocumentListFragment.class).adapter.getList().get(0).getDisplayName());
    }

    /**
     * Measuring and laying out at 5000 by 200 px makes the list bind a view holder for the chip at
     * the given position; without this, findViewHolderForAdapterPosition returns null.
     */
    private static void tapChip(DocumentActivity activity, int position) {
        activity.binding.filterList.measure(0, 0);
        activity.binding.filterList.layout(0, 0, 5000, 200);
        activity.binding.filterList.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void recentFilesOpenOnTheHomeTypeTab() throws Exception {
        make("Pictures/a.jpg");
        make("Documents/d.pdf");
        // The "image" extra is expected to open the screen on tab 3 rather than tab 0.
        Intent intent = new Intent(app, RecentFilesActivity.class).putExtra("KEY_RECENT_FILES_HOME", "image");
        RecentFilesActivity activity = Robolectric.buildActivity(RecentFilesActivity.class, intent).setup().get();
        assertEquals(3, activity.binding.viewPager.getCurrentItem());
        // Page 0 lists both files, while page 3 is expected to hold only the .jpg.
        waitFor(() -> page(activity, 0, FileListFragment.class).adapter.getItemCount() == 2);
        assertEquals(2, page(activity, 0, FileListFragment.class).adapter.getItemCount());
        assertEquals("a.jpg", page(activity, 3, FileListFragment.class).adapter.getList().get(0).getDisplayName());
        assertEquals(1, page(activity, 3, FileListFragment.class).adapter.getItemCount());
    }

    @Test
    public void apksAreListedAndATapSendsTheInstallIntent() throws Exception {
        File apk = make("Download/f.apk");
        ApksActivity activity = Robolectric.buildActivity(ApksActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("f.apk", activity.adapter.getList().get(0).getName());

        // Tapping the row itself, not its menu icon, is expected to start the install view.
        activity.binding.apkList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI's authority is the application package plus ".provider", and its path
        // ends with the APK's file name.
        assertEquals("com.welnetix.fileguanlijh.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith(apk.getName()));
    }

    @Test
    public void zipsAreListedAndDecompressIntoAFolder() throws Exception {
        // A real zip is written here instead of using make(), which writes 10 zero bytes; its
        // single entry inner.txt holds the 5 bytes of "alpha".
        File zip = new File(Environment.getExternalStorageDirectory(), "Download/pack.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("inner.txt"));
            out.write("alpha".getBytes());
        }
        CompressedActivity activity = Robolectric.buildActivity(CompressedActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        // The row's menu icon opens the ArchiveActionSheet, which is then found by its class-name
        // tag.
        activity.binding.compressedList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imvMenu).performClick();
        idle();
        ((ArchiveActionSheet) activity.getSupportFragmentManager().findFragmentByTag(ArchiveActionSheet.class.getName()))
                .binding.tvDeCompress.performClick();
        idle();
        RequestDialog dialog = (RequestDialog) activity.getSupportFragmentManager().findFragmentByTag(RequestDialog.class.getName());
        // The typed name "out" is expected to become a folder next to the zip, giving
        // Download/out/inner.txt.
        dialog.binding.editText.setText("out");
        dialog.binding.submitView.performClick();
        File inner = new File(zip.getParentFile(), "out/inner.txt");
        // Extraction finishes after the click returns, so the test waits until the extracted file
        // holds all 5 bytes.
        waitFor(() -> inner.length() == 5);
        assertEquals("alpha", new String(Files.readAllBytes(inner.toPath())));
    }

    @Test
    public void aZipRenamedInAFolderNamedLikeItKeepsItsFolder() throws Exception {
        // The zip sits in a folder named "pack.zip parts", whose name contains the zip's own name;
        // the renamed file must stay in that folder as Download/pack.zip parts/new.zip.
        File zip = make("Download/pack.zip parts/pack.zip");
        CompressedActivity activity = Robolectric.buildActivity(CompressedActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        activity.binding.compressedList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imvMenu).performClick();
        idle();
        ((ArchiveActionSheet) activity.getSupportFragmentManager().findFragmentByTag(ArchiveActionSheet.class.getName()))
                .binding.tvRename.performClick();
        idle();
        RequestDialog dialog = (RequestDialog) activity.getSupportFragmentManager().findFragmentByTag(RequestDialog.class.getName());
        dialog.binding.editText.setText("new.zip");
        dialog.binding.submitView.performClick();
        File renamed = new File(zip.getParentFile(), "new.zip");
        // Waits both for the new file on disk and for the row to stop showing the old path.
        waitFor(() -> renamed.exists() && !activity.adapter.getList().get(0).getPath().equals(zip.getPath()));
        assertEquals(renamed.getPath(), activity.adapter.getList().get(0).getPath());
    }

    @Test
    public void anApkDeletedWhileSearchingIsTheOneRemovedAndTheSearchStays() throws Exception {
        File a = make("Download/a.apk");
        File b = make("Download/b.apk");
        ApksActivity activity = Robolectric.buildActivity(ApksActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        EditText search = activity.binding.actionBar.binding.searchBar.searchInput;
        // The query "b" leaves only b.apk; after deleting it the list is empty because the search
        // is still applied.
        deleteWhileSearching(activity, search, activity.binding.apkList, "b", ItemMenuSheet.class, b);
        assertEquals(0, activity.adapter.getItemCount());
        // Clearing the search is expected to bring back a.apk, whose file must be untouched.
        search.setText("");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("a.apk", activity.adapter.getList().get(0).getName());
        assertTrue(a.exists());
    }

    @Test
    public void anArchiveDeletedWhileSearchingIsTheOneRemovedAndTheSearchStays() throws Exception {
        File a = make("Download/a.zip");
        File b = make("Download/b.zip");
        CompressedActivity activity = Robolectric.buildActivity(CompressedActivity.class).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        EditText search = activity.binding.actionBar.binding.searchBar.searchInput;
        // The same check on the compressed screen, deleting through ArchiveActionSheet instead of
        // ItemMenuSheet.
        deleteWhileSearching(activity, search, activity.binding.compressedList, "b", ArchiveActionSheet.class, b);
        assertEquals(0, activity.adapter.getItemCount());
        search.setText("");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("a.zip", activity.adapter.getList().get(0).getName());
        assertTrue(a.exists());
    }

    /** Narrows the list to the one row the query names, then deletes that row through its sheet. */
    private static void deleteWhileSearching(FragmentActivity screen, EditText search, RecyclerView list, String query,
                                             Class<? extends Fragment> sheet, File file) {
        search.setText(query);
        // Precondition: the query matches exactly one row, so position 0 is the row to delete.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imvMenu).performClick();
        idle();
        // Both sheet types are expected to have a view with the id tvDelete, so one lookup by id
        // serves either.
        screen.getSupportFragmentManager().findFragmentByTag(sheet.getName()).getView().findViewById(R.id.tvDelete).performClick();
        idle();
        ((RequestDialog) screen.getSupportFragmentManager().findFragmentByTag(RequestDialog.class.getName())).binding.submitView.performClick();
        // The list must end empty rather than show the other file, which proves the search stays
        // applied after the delete.
        waitFor(() -> !file.exists() && list.getAdapter().getItemCount() == 0);
        assertFalse(file.exists());
    }

    /**
     * Writes 10 zero bytes, creating parent folders and replacing any existing file, and returns
     * the file so tests can check it later.
     */
    private static File make(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[10]);
        return f;
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which is the position
     * here. A page that hasn't been created gives null, and the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(FragmentActivity activity, int position, Class<T> type) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static void idle() {
        // Advances the paused main looper by one second, running tasks posted now or scheduled
        // within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
