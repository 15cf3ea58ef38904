/*
 * Exercises StorageActivity under Robolectric as a user would, tapping rows, the options sheet,
 * menus and dialogs over a folder named made under the storage root, then checking the disk, the
 * FileRepository, toasts or started intents. setUp points the shadow external storage at the app's
 * storage root, registers StatFs figures and rebuilds made with a.txt and an empty docs folder.
 * The helpers share the activity field that start sets: sheetAction and submit open and answer
 * dialogs, pickFolder answers the folder picker, idle advances the main looper and pause waits
 * before each row tap. Tests use waitFor where work may finish after an idle.
 */
package com.welnetix.fileguanlijh;

import static com.welnetix.fileguanlijh.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetix.fileguanlijh.model.SortConfig;
import com.welnetix.fileguanlijh.ui.photo.SlideShowActivityKt;
import com.welnetix.fileguanlijh.ui.selectFolder.SelectFolderActivity;
import com.welnetix.fileguanlijh.ui.storage.StorageActivity;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.dialog.ChooserDialog;
import app.dialog.FileOptionsSheet;
import app.media.MediaStoreQuery;
import app.util.SettingsProvider;
import dialog.AdvanceSettingDialog;
import dialog.FileInfoDialog;
import dialog.SortByDialog;
import prefs.PrefUtils;
import repository.FileRepository;
import ui.dialog.RequestDialog;

/** StorageActivity's jobs, started as a user would, on files made under the storage root. */
@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();
    /**
     * The folder made under the storage root; each test begins with only a.txt and docs in it.
     */
    private File dir;
    /**
     * Set by start, or directly in the recreation test; every helper that finds rows or dialogs
     * reads it.
     */
    private StorageActivity activity;

    @Before
    public void setUp() throws IOException {
        TestApp.restart(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage root is read once per run; the host's external storage is pointed at it.
        File root = new File(MediaStoreQuery.StoragePaths.INSTANCE.getStorageRoot());
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Registers block counts for StatFs on the storage root, the app's external files folder
        // and the parent of its files folder, so space queries on those paths get figures.
        ShadowStatFs.registerStats(root, 1_000_000, 1_000_000, 1_000_000);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 1_000_000, 1_000_000);
        ShadowStatFs.registerStats(app.getFilesDir().getParentFile(), 1_000_000, 1_000_000, 1_000_000);
        dir = new File(root, "made");
        // Deleting first clears what an earlier test left, such as pack.zip, out or papers.
        FileUtils.deleteDirectory(dir);
        // writeStringToFile also creates made; a.txt holds "alpha", which is read back after
        // decompressing.
        FileUtils.writeStringToFile(new File(dir, "a.txt"), "alpha", "UTF-8");
        new File(dir, "docs").mkdirs();
    }

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    @Test
    public void browsesIntoAFolderAndBack() throws IOException {
        FileUtils.writeStringToFile(new File(dir, "docs/inner.txt"), "x", "UTF-8");
        FileUtils.writeStringToFile(new File(dir, ".hidden"), "x", "UTF-8");
        PrefUtils.putBoolean("show hidden file", false);
        start(null);
        // Two rows, a.txt and docs: .hidden stays out while show hidden file is false.
        assertEquals(2, activity.fileAdapter.items.size());

        // Opening docs must change the current path, list inner.txt and set the title to the
        // folder name.
        open(activity.binding.folderList, activity.fileAdapter.items, new File(dir, "docs"));
        assertEquals(new File(dir, "docs").getPath(), activity.viewModel.getCurrentPath());
        assertEquals("inner.txt", activity.fileAdapter.items.get(0).getName());
        assertEquals("docs", activity.binding.title.getText().toString());

        // The breadcrumb row for made is found by its path in pathAdapter.items; tapping its title
        // must return to made.
        activity.binding.folderPathList.findViewHolderForAdapterPosition(activity.pathAdapter.items.indexOf(dir.getPath()))
                .itemView.findViewById(R.id.tv_title).performClick();
        idle();
        assertEquals(dir.getPath(), activity.viewModel.getCurrentPath());

        open(activity.binding.folderList, activity.fileAdapter.items, new File(dir, "docs"));
        // Back from docs must return to made rather than leave the screen.
        activity.onBackPressed();
        idle();
        assertEquals(dir.getPath(), activity.viewModel.getCurrentPath());

        PrefUtils.putBoolean("show hidden file", true);
        // With the preference on, reloading made is expected to list .hidden too: three rows.
        activity.loadFiles(dir.getPath());
        assertEquals(3, activity.fileAdapter.items.size());
    }

    @Test
    public void createsAFolder() {
        start(null);
        // The add-folder menu item opens the name dialog that submit fills in.
        TestApp.tapMenuItem(activity.binding.menuButton, R.id.menu_add_folder);
        submit("new one");
        waitFor(() -> new File(dir, "new one").isDirectory());
        assertTrue(new File(dir, "new one").isDirectory());
    }

    @Test
    public void renamesAFileAndAFolder() {
        start(null);
        sheetAction(new File(dir, "a.txt"), R.id.tvRename);
        submit("b.txt");
        waitFor(() -> new File(dir, "b.txt").exists());
        assertTrue(new File(dir, "b.txt").exists());
        assertFalse(new File(dir, "a.txt").exists());

        // Folders are renamed through the same sheet action as files.
        sheetAction(new File(dir, "docs"), R.id.tvRename);
        submit("papers");
        waitFor(() -> new File(dir, "papers").isDirectory());
        assertFalse(new File(dir, "docs").exists());
    }

    @Test
    public void deletesToTrashOrForGood() throws IOException {
        FileRepository repository = KoinJavaComponent.get(FileRepository.class);
        File a = new File(dir, "a.txt");
        File docs = new File(dir, "docs");
        start(null);

        // A long press on the row's mask view starts a selection holding a.txt.
        row(a).findViewById(R.id.mask_view).performLongClick();
        idle();
        activity.binding.deleteButton.performClick();
        RequestDialog dialog = dialog(RequestDialog.class);
        // With the check box ticked, the delete is expected to move a.txt into the trash folder
        // and record its old path.
        dialog.binding.checkBox.setChecked(true);
        dialog.binding.submitView.performClick();
        File inTrash = new File(MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(activity), "a.txt");
        // Waits for the trash record, then checks both the disk and the recorded original path.
        waitFor(() -> repository.findSpecial(inTrash.getPath()) != null);
        assertFalse(a.exists());
        assertTrue(inTrash.exists());
        assertEquals(a.getPath(), repository.findSpecial(inTrash.getPath()).getPathStorage());

        sheetAction(docs, R.id.tvDelete);
        // No text, and the check box left as the dialog shows it; only the removal of docs is
        // checked.
        submit(null);
        waitFor(() -> !docs.exists());
        assertFalse(docs.exists());
    }

    @Test
    public void copiesAndMovesIntoAPickedFolder() {
        File a = new File(dir, "a.txt");
        File docs = new File(dir, "docs");
        FileRepository repository = KoinJavaComponent.get(FileRepository.class);
        start(null);
        // a.txt is bookmarked first so the test can check that copying leaves the bookmark on the
        // source path.
        sheetAction(a, R.id.tvBookmark);
        waitFor(() -> repository.findFavorite(a.getPath()) != null);

        // Copy acts on a selection made by long press, from the more-button menu.
        row(a).findViewById(R.id.mask_view).performLongClick();
        idle();
        TestApp.tapMenuItem(activity.binding.moreButton, R.id.menu_copy);
        pickFolder(docs);
        waitFor(() -> new File(docs, "a.txt").exists());
        assertTrue(a.exists());
        assertTrue(new File(docs, "a.txt").exists());
        assertNotNull(repository.findFavorite(a.getPath()));

        sheetAction(a, R.id.tvMove);
        // The copy made above is removed so the move lands on a free name in docs.
        FileUtils.deleteQuietly(new File(docs, "a.txt"));
        pickFolder(docs);
        waitFor(() -> !a.exists());
        assertFalse(a.exists());
        assertTrue(new File(docs, "a.txt").exists());
    }

    @Test
    public void compressesAndDecompresses() throws IOException {
        start(null);
        // Compressing a.txt as pack is expected to write pack.zip in made, which the second start
        // opens.
        sheetAction(new File(dir, "a.txt"), R.id.tvCompress);
        submit("pack");
        String done = app.getString(R.string.compress_success);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());

        // Passing pack.zip as the unzip extra is expected to open the decompress name dialog; out
        // names the target folder.
        start(new File(dir, "pack.zip"));
        submit("out");
        String unzipped = app.getString(R.string.decompress_success);
        waitFor(() -> unzipped.equals(ShadowToast.getTextOfLatestToast()));
        // The decompressed a.txt must hold the original text.
        assertEquals("alpha", FileUtils.readFileToString(new File(dir, "out/a.txt"), "UTF-8"));
    }

    @Test
    public void anExistingNameIsRefused() throws IOException {
        File zip = new File(dir, "pack.zip");
        // pack.zip already exists, holding the text old.
        FileUtils.writeStringToFile(zip, "old", "UTF-8");
        start(null);
        sheetAction(new File(dir, "a.txt"), R.id.tvCompress);
        submit("pack");
        // There is no waitFor: the refusal toast must show by the end of submit's idle, and the
        // existing zip must stay unchanged.
        assertEquals(app.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());
        assertEquals("old", FileUtils.readFileToString(zip, "UTF-8"));
    }

    @Test
    public void addsRenamesAndRemovesABookmark() {
        FileRepository repository = KoinJavaComponent.get(FileRepository.class);
        // A folder named like the folder it is in, which must keep its name.
        File docs = new File(dir, "made");
        // Creates made/made, a folder named like its parent.
        docs.mkdirs();
        start(null);
        sheetAction(docs, R.id.tvBookmark);
        waitFor(() -> repository.findFavorite(docs.getPath()) != null);
        assertNotNull(repository.findFavorite(docs.getPath()));

        // Renaming a bookmarked folder must move the bookmark to the new path.
        sheetAction(docs, R.id.tvRename);
        submit("papers");
        File papers = new File(dir, "papers");
        waitFor(() -> repository.findFavorite(papers.getPath()) != null);
        assertNotNull(repository.findFavorite(papers.getPath()));

        // Bookmarking an already bookmarked folder is expected to remove the bookmark.
        sheetAction(papers, R.id.tvBookmark);
        waitFor(() -> repository.findFavorite(papers.getPath()) == null);
        assertNull(repository.findFavorite(papers.getPath()));
    }

    @Test
    public void showsProperties() {
        start(null);
        sheetAction(new File(dir, "a.txt"), R.id.tvProperties);
        FileInfoDialog info = dialog(FileInfoDialog.class);
        assertEquals("a.txt", info.binding.tvName.getText().toString());
    }

    @Test
    public void sharesAndOpensThroughTheFileProvider() {
        start(null);
        sheetAction(new File(dir, "a.txt"), R.id.tvShare);
        // Sharing starts a chooser wrapping an ACTION_SEND intent, whose stream must be a content
        // URI from the app's file provider.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welnetix.fileguanlijh.provider", shared.getAuthority());

        // Opening the same file must start ACTION_VIEW with an equal URI.
        open(activity.binding.folderList, activity.fileAdapter.items, new File(dir, "a.txt"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(shared, view.getData());
    }

    @Test
    public void selectsAllAndNone() {
        start(null);
        TestApp.tapMenuItem(activity.binding.menuButton, R.id.menu_select_all);
        idle();
        // assertSame: select all is expected to use the list of all files itself as the selection,
        // not a copy.
        assertSame(activity.viewModel.getAllFiles().getValue(), activity.viewModel.getSelectedFiles().getValue());
        assertEquals(2, activity.viewModel.getSelectedFiles().getValue().size());
        assertEquals(View.VISIBLE, activity.binding.deleteButton.getVisibility());

        // The same item id under the more button, with everything selected, must clear the
        // selection.
        TestApp.tapMenuItem(activity.binding.moreButton, R.id.menu_select_all);
        idle();
        assertTrue(activity.viewModel.getSelectedFiles().getValue().isEmpty());
    }

    @Test
    public void sortsBySizeAndDateAndSavesTheChoice() throws IOException {
        File big = new File(dir, "big.txt");
        // Sizes: big.txt 100,000 bytes, a.txt 5, docs a folder. Modified times in milliseconds:
        // big.txt oldest, then a.txt, docs newest.
        FileUtils.writeStringToFile(big, "x".repeat(100_000), "UTF-8");
        big.setLastModified(1_000_000_000L);
        new File(dir, "a.txt").setLastModified(2_000_000_000L);
        new File(dir, "docs").setLastModified(3_000_000_000L);
        start(null);
        // Size ascending puts big.txt last of three, index 2; descending puts it first. Date
        // ascending leads with the oldest, big.txt; descending with the newest, docs.
        sort(R.id.rdSize, R.id.btnAsc);
        // The choice must be saved where SettingsProvider reads it.
        SortConfig config = SettingsProvider.getSortConfig();
        assertEquals(SortConfig.SortField.SIZE, config.getField());
        assertEquals(SortConfig.SortOrder.ASC, config.getOrder());
        assertEquals("big.txt", activity.fileAdapter.items.get(2).getName());
        sort(R.id.rdSize, R.id.btnDesc);
        assertEquals("big.txt", activity.fileAdapter.items.get(0).getName());
        sort(R.id.rdLastModified, R.id.btnAsc);
        assertEquals("big.txt", activity.fileAdapter.items.get(0).getName());
        sort(R.id.rdLastModified, R.id.btnDesc);
        assertEquals("docs", activity.fileAdapter.items.get(0).getName());
    }

    /**
     * Opens the sort dialog, checks the field's radio button, then taps the order button, which is
     * expected to apply the sort.
     */
    private void sort(int fieldId, int orderId) {
        TestApp.tapMenuItem(activity.binding.menuButton, R.id.menu_sort_by);
        SortByDialog sort = dialog(SortByDialog.class);
        ((RadioButton) sort.getView().findViewById(fieldId)).setChecked(true);
        sort.getView().findViewById(orderId).performClick();
        idle();
    }

    @Test
    public void chooserOpensTheAdvancedSettings() {
        PrefUtils.putBoolean("show hidden file", false);
        start(null);
        ChooserDialog.newInstance().showDialog(activity.getSupportFragmentManager());
        // ChooserDialog's delete button is expected to open AdvanceSettingDialog, whose check box
        // writes show hidden file at once.
        dialog(ChooserDialog.class).binding.btnDelete.performClick();
        dialog(AdvanceSettingDialog.class).binding.cbShow.setChecked(true);
        assertTrue(PrefUtils.getBoolean("show hidden file", false));
    }

    @Test
    public void anImageOpensTheSlideshowLeavingItsFolderInPlace() throws IOException {
        File photo = new File(dir, "p.jpg");
        FileUtils.writeByteArrayToFile(photo, new byte[10]);
        start(null);
        open(activity.binding.folderList, activity.fileAdapter.items, photo);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent slides = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideShowActivityKt.class.getName(), slides.getComponent().getClassName());
        assertEquals(photo.getPath(), slides.getStringExtra("KEY_START_PHOTO"));
        // Opening an image must not move or delete any entry in the folder.
        assertTrue(photo.exists() && new File(dir, "a.txt").exists() && new File(dir, "docs").isDirectory());
    }

    @Test
    public void anOpenDialogClosesWhenTheScreenIsRecreated() {
        // Built here rather than through start so the controller is kept for recreate.
        Intent intent = new Intent(app, StorageActivity.class).putExtra("data root folder", dir.getPath());
        ActivityController<StorageActivity> controller = Robolectric.buildActivity(StorageActivity.class, intent).setup();
        activity = controller.get();
        idle();
        sheetAction(new File(dir, "a.txt"), R.id.tvDelete);
        assertNotNull(dialog(RequestDialog.class));
        // After recreation the delete dialog must be gone and a.txt kept.
        activity = controller.recreate().get();
        assertNull(dialog(RequestDialog.class));
        assertTrue(new File(dir, "a.txt").exists());
    }

    /**
     * Builds and sets up a StorageActivity rooted at made; a non-null unzip file goes in the data
     * unzip extra as a Serializable File. The final idle lets the first listing load.
     */
    private void start(File unzip) {
        Intent intent = new Intent(app, StorageActivity.class).putExtra("data root folder", dir.getPath());
        if (unzip != null) {
            intent.putExtra("data unzip", unzip);
        }
        activity = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        idle();
    }

    private View row(File file) {
        // Rows are found by File equality in items; the file must be listed and its row laid out,
        // otherwise holder is null.
        int position = activity.fileAdapter.items.indexOf(file);
        RecyclerView.ViewHolder holder = activity.binding.folderList.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /** Taps a row of a file list. */
    private static void open(RecyclerView list, java.util.List<File> items, File file) {
        // Static, so the folder picker's list uses it too.
        pause();
        list.findViewHolderForAdapterPosition(items.indexOf(file)).itemView.findViewById(R.id.mask_view).performClick();
        idle();
    }

    /** A row's more button, then one action of its options sheet. */
    private void sheetAction(File file, int actionId) {
        pause();
        row(file).findViewById(R.id.more_button).performClick();
        idle();
        // The options sheet is found under its class-name tag.
        dialog(FileOptionsSheet.class).getView().findViewById(actionId).performClick();
        idle();
    }

    /** Types the text (when given) in the open input dialog and confirms it. */
    private void submit(String text) {
        RequestDialog dialog = dialog(RequestDialog.class);
        if (text != null) {
            dialog.binding.editText.setText(text);
        }
        dialog.binding.submitView.performClick();
        idle();
    }

    /** Answers the folder picker: it browses into the folder and taps "move here". */
    private void pickFolder(File folder) {
        // The activity must have just started the picker for a result; its intent builds the
        // picker directly.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, request.intent).setup().get();
        idle();
        // Taps the parent and then the folder itself, each in the picker's current list.
        open(picker.binding.folderList, picker.folderAdapter.items, folder.getParentFile());
        open(picker.binding.folderList, picker.folderAdapter.items, folder);
        picker.binding.moveHereText.performClick();
        // The picker must finish with RESULT_OK; its result intent is handed back to the storage
        // screen as the reply to the original request.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();

    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T dialog(Class<T> type) {
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The lists take one tap per 300 ms of wall time. */
    private static void pause() {
        // Called before every row tap, in open and sheetAction.
        TestApp.sleep(300);
    }

    /** Runs what is posted on the main thread, a second of looper time ahead. */
    private static void idle() {
        // idleFor also runs tasks posted with a delay of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
