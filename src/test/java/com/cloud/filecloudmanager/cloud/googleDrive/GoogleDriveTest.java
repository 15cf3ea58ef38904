/*
 * Robolectric tests that drive the Google Drive screen and its view model against
 * LocalCloudServer, whose Drive root is a folder under the JUnit temporary directory. setUp seeds
 * that folder, points CloudEndpoints.driveRootUrl at the server, signs in through
 * AuthAccountActivity and SignInHubActivity, opens the started GoogleDriverActivity and waits for
 * the five root entries. tearDown destroys the screen, clears the Drive client, stops the server
 * and restores the endpoint. Tests act through the UI or call the view model directly, then check
 * both its file list and the files on disk. await polls while running the main looper, because
 * server replies finish on other threads and post back.
 */
package com.cloud.filecloudmanager.cloud.googleDrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.util.CloudEndpoints;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.api.services.drive.model.File;
import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import cloudserver.LocalAccount;
import cloudserver.LocalCloudServer;
import model.FileAction;
import prefs.PrefUtils;
import ui.dialog.InputDialog;

/** Each Google Drive job on the Drive screen against the local cloud server. */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveTest {
    /**
     * A fresh folder for each test holds the server's data and the files picked for upload; JUnit
     * deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is built, so tearDown can put the shared static endpoint back
     * for later test classes.
     */
    private final String defaultRootUrl = CloudEndpoints.driveRootUrl;
    private LocalCloudServer server;
    private java.io.File root;
    private ActivityController<GoogleDriverActivity> screen;
    private GoogleDriveViewmodel vm;

    @Before
    public void setUp() throws Exception {
        PrefUtils.init(app); // as the app's start-up does
        TestApp.reset(app);
        // Port 0 lets the server take any free port, and driveRootUrl then carries that port.
        server = LocalCloudServer.start(tmp.getRoot(), 0);
        CloudEndpoints.driveRootUrl = server.driveRootUrl();
        root = new java.io.File(tmp.getRoot(), "drive");
        write(new java.io.File(root, "a.txt"), "hello");
        write(new java.io.File(root, "zeta/inner.txt"), "inner");
        // The server lists the .gdoc, .gsheet and .gslides files as Docs-type entries named
        // Report, Sheet and Slides, as listsFoldersFirstOpensOneAndGoesBack asserts.
        write(new java.io.File(root, "Report.gdoc"), "docx bytes");
        write(new java.io.File(root, "Sheet.gsheet"), "xlsx bytes");
        write(new java.io.File(root, "Slides.gslides"), "pptx bytes");
        // Opens the screen as the app does: AuthAccountActivity, the sign-in stand-in, then the Drive screen.
        AuthAccountActivity auth = Robolectric.buildActivity(AuthAccountActivity.class, new Intent("google drive")).setup().get();
        Intent signIn = shadowOf(auth).getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(auth).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Running the posted sign-in handling makes the Drive screen intent available before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.buildActivity(GoogleDriverActivity.class, shadowOf(auth).getNextStartedActivity()).setup();
        // ViewModelProvider on the activity returns the instance the screen already uses.
        vm = new ViewModelProvider(screen.get()).get(GoogleDriveViewmodel.class);
        // The listing arrives asynchronously, and five names means the root listing has landed.
        await(() -> names().size() == 5);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        DriveServiceHelper.clearInstance();
        server.stop();
        CloudEndpoints.driveRootUrl = defaultRootUrl;
        TestApp.reset(app);
    }

    @Test
    public void listsFoldersFirstOpensOneAndGoesBack() {
        // The folder comes first, then the other entries in this order, with the uppercase names
        // before a.txt.
        assertEquals(List.of("zeta", "Report", "Sheet", "Slides", "a.txt"), names());
        row("zeta").performClick();
        await(() -> names().equals(List.of("inner.txt")));
        screen.get().onBackPressed();
        await(() -> names().size() == 5);
    }

    @Test
    public void listsEveryPageOfABigFolderAndScrollsIt() throws Exception {
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new java.io.File(root, "zeta/pic.png"));
        // 120 text files plus pic.png and inner.txt make 122 entries, which spans more than one
        // page.
        for (int i = 0; i < 120; i++) write(new java.io.File(root, String.format("zeta/t%03d.txt", i)), "t");
        row("zeta").performClick();
        // Drive answers 100 items a page.
        await(() -> names().size() == 122);
        RecyclerView list = screen.get().findViewById(R.id.refresh_recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // pic.png's row starts loading its thumbnail. The thumbnail comes in while the list is
        // scrolled a row at a time, and is handed over once the screen's thread runs again.
        Thread.sleep(3000);
        // Each step scrolls by the first visible row's height, six times, so rows are recycled
        // while the thumbnail is still pending.
        for (int i = 0; i < 6; i++) list.scrollBy(0, list.getChildAt(0).getHeight());
        // This await serves as a timed wait, running the main looper for about a second so that
        // the posted thumbnail result is delivered.
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until);
        // pic.png's row now shows a text file.
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.first_image);
            assertEquals(R.drawable.ic_icon_documents, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void downloadsDocsAsOfficeFilesAndOthersAsThey() throws Exception {
        // Queued back to back; the wait below needs both an empty download queue and no download
        // running.
        for (String name : new String[]{"Report", "Sheet", "Slides", "a.txt"}) vm.downloadFile(file(name));
        await(() -> vm.fileDownload.isEmpty() && !vm.isDownloading());
        // Downloads land in Download/<download_folder_name> on external storage.
        java.io.File dir = new java.io.File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + app.getString(R.string.download_folder_name));
        // Docs-type entries are saved with the Office extension of their export type, for example
        // Report becomes Report.docx, while a.txt keeps its name.
        assertEquals("docx bytes", read(new java.io.File(dir, "Report.docx")));
        assertEquals("xlsx bytes", read(new java.io.File(dir, "Sheet.xlsx")));
        assertEquals("pptx bytes", read(new java.io.File(dir, "Slides.pptx")));
        assertEquals("hello", read(new java.io.File(dir, "a.txt")));
        // Each saved file is closed.
        for (java.io.File fd : new java.io.File("/proc/self/fd").listFiles()) {
            assertFalse(fd.getCanonicalPath().startsWith(dir.getCanonicalPath()));
        }
    }

    @Test
    public void uploadsThePickedFilesThroughTheQueue() throws Exception {
        java.io.File one = tmp.newFile("one.pdf");
        java.io.File two = tmp.newFile("two.txt");
        java.io.File three = tmp.newFile("three.docx");
        write(one, "1");
        write(two, "2");
        write(three, "3");
        // The fab opens the file manager for a result. The test answers with three paths in the
        // same extra that FileManagerActivity returns.
        screen.get().findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals("multi choose", picker.intent.getAction());
        ArrayList<String> picked = new ArrayList<>(List.of(one.getPath(), two.getPath(), three.getPath()));
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list file select", picked));
        // Done when the upload queue has drained, nothing is uploading and the refreshed list
        // shows the last file.
        await(() -> vm.fileUpload.isEmpty() && !vm.isUploading() && names().contains("three.docx"));
        assertEquals("1", read(new java.io.File(root, "one.pdf")));
        assertEquals("2", read(new java.io.File(root, "two.txt")));
        // The mime type follows the extension: pdf gives application/pdf and docx gives
        // DriveServiceHelper's Word type.
        assertEquals("application/pdf", file("one.pdf").getMimeType());
        assertEquals(DriveServiceHelper.EXPORT_TYPE_MS_WORD_DOCUMENT, file("three.docx").getMimeType());
    }

    @Test
    public void createsAFolderButRefusesANameThatExists() {
        // menu_add_folder opens an InputDialog; a name already in the listed folder gives a toast
        // and creates nothing.
        screen.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_folder));
        enterName("zeta");
        assertEquals(app.getString(R.string.file_name_also_exist), ShadowToast.getTextOfLatestToast());
        screen.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_folder));
        enterName("New");
        // The new folder is listed first, ahead of zeta.
        await(() -> names().get(0).equals("New"));
        assertTrue(new java.io.File(root, "New").isDirectory());
        // Six is the five seeded entries plus New.
        assertEquals(6, names().size());
    }

    @Test
    public void renamesKeepingTheExtensionButRefusesANameThatExists() throws Exception {
        write(new java.io.File(root, "b.txt"), "b");
        // b.txt was written straight to disk, so getListFile(null) lists the root again to show
        // it.
        vm.getListFile(null);
        await(() -> names().contains("b.txt"));
        // Rename keeps the extension, so typing b means b.txt, which exists; the result is a toast
        // and no change.
        tapRowMenu("a.txt", R.id.menu_rename);
        enterName("b");
        assertEquals(app.getString(R.string.file_name_also_exist), ShadowToast.getTextOfLatestToast());
        // The folder zeta does not stop a file zeta.txt.
        tapRowMenu("a.txt", R.id.menu_rename);
        enterName("zeta");
        await(() -> names().contains("zeta.txt"));
        assertEquals("hello", read(new java.io.File(root, "zeta.txt")));
        assertEquals("b", read(new java.io.File(root, "b.txt")));
        assertFalse(new java.io.File(root, "a.txt").exists());
    }

    @Test
    public void deletes() {
        // The one-element array lets the lambda record the callback's result, and it stays null
        // until the callback runs.
        Boolean[] done = {null};
        vm.deleteFile(file("a.txt").getId(), ok -> done[0] = ok);
        await(() -> done[0] != null);
        assertTrue(done[0]);
        assertFalse(new java.io.File(root, "a.txt").exists());
        assertFalse(names().contains("a.txt"));
    }

    @Test
    public void copyPastesIntoAFolder() throws Exception {
        File zeta = file("zeta");
        // select holds a.txt for paste without going through the row menu.
        select(file("a.txt"), FileAction.Copy);
        // Opens zeta as the shown folder, and the paste below targets it.
        vm.getListFile(zeta);
        await(() -> names().equals(List.of("inner.txt")));
        Boolean[] done = {null};
        vm.pasteFile(zeta, ok -> done[0] = ok);
        await(() -> done[0] != null);
        assertTrue(done[0]);
        assertEquals("hello", read(new java.io.File(root, "zeta/a.txt")));
        // A copy leaves the source in place.
        assertTrue(new java.io.File(root, "a.txt").exists());
    }

    @Test
    public void cutPastesAtTheRoot() throws Exception {
        vm.getListFile(file("zeta"));
        await(() -> names().equals(List.of("inner.txt")));
        select(file("inner.txt"), FileAction.Cut);
        Boolean[] done = {null};
        // A null target folder means the Drive root.
        vm.pasteFile(null, ok -> done[0] = ok);
        await(() -> done[0] != null);
        assertTrue(done[0]);
        assertEquals("inner", read(new java.io.File(root, "inner.txt")));
        // A cut removes the source once it is pasted.
        assertFalse(new java.io.File(root, "zeta/inner.txt").exists());
    }

    @Test
    public void keepsAHeldCopyThroughARotation() throws Exception {
        select(file("a.txt"), FileAction.Copy);
        List<File> before = vm.lstFiles.getValue();
        // recreate rebuilds the activity as a rotation does, while the view model survives with
        // its held file and action.
        screen.recreate();
        vm = new ViewModelProvider(screen.get()).get(GoogleDriveViewmodel.class);
        // The recreated screen lists the root again; a folder opened before that lands is overwritten.
        await(() -> vm.lstFiles.getValue() != before && names().size() == 5);
        // The held copy shows in the rebuilt toolbar as a visible paste item.
        assertTrue(screen.get().binding.toolbar.getMenu().findItem(R.id.menu_paste).isVisible());
        row("zeta").performClick();
        await(() -> names().equals(List.of("inner.txt")));
        screen.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        await(() -> names().contains("a.txt"));
        assertEquals("hello", read(new java.io.File(root, "zeta/a.txt")));
    }

    @Test
    public void refusesToPasteANameThatExists() {
        select(file("a.txt"), FileAction.Copy);
        screen.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        // Pasting a.txt into the folder that already has it gives a toast and clears the held
        // file. Exactly one root entry starting with "a" is left.
        assertEquals(app.getString(R.string.file_already_exist), ShadowToast.getTextOfLatestToast());
        assertNull(vm.fileSelect.getValue());
        assertEquals(1, root.list((d, n) -> n.startsWith("a")).length);
    }

    @Test
    public void copiesTheShareLink() {
        File a = file("a.txt");
        // getShareLink puts the entry's webViewLink on the clipboard once the server answers.
        vm.getShareLink(a);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        await(clipboard::hasPrimaryClip);
        assertEquals(a.getWebViewLink(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A new folder comes back without a link to share.
        screen.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_folder));
        enterName("New");
        await(() -> names().get(0).equals("New"));
        tapRowMenu("New", R.id.menu_share);
        await(() -> app.getString(R.string.share_link_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutSignsOutAndRevokesTheToken() {
        // The token saved at sign-in is valid on the server before logout.
        String token = GoogleSignIn.prefs(app).getString("token", null);
        assertTrue(LocalAccount.isValid(token));
        // logout clears the signed-in account, makes the server reject the token and drops the
        // DriveServiceHelper instance.
        vm.logout();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertFalse(LocalAccount.isValid(token));
        assertNull(DriveServiceHelper.getInstance());
    }

    /**
     * Sets the held file and its action for the paste code to use.
     */
    private void select(File f, FileAction action) {
        vm.fileSelect.setValue(f);
        vm.action = action;
    }

    /**
     * Lays the list out at 1080x1920 so rows exist. The child index matches the name's index only
     * while every row fits and nothing is scrolled.
     */
    private View row(String name) {
        RecyclerView list = screen.get().findViewById(R.id.refresh_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(names().indexOf(name));
    }

    /**
     * second_image is the row's overflow button. The popup's listener is then called directly with
     * the chosen item.
     */
    private void tapRowMenu(String name, int itemId) {
        row(name).findViewById(R.id.second_image).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /**
     * Fills the latest InputDialog, presses OK and idles so that the name check's toast or server
     * request is posted.
     */
    private void enterName(String name) {
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.binding.editText.setText(name);
        dialog.getOkView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a listed entry by exact name and fails the test when none matches.
     */
    private File file(String name) {
        for (File f : vm.lstFiles.getValue()) if (f.getName().equals(name)) return f;
        throw new AssertionError(name);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // lstFiles is null before the first listing lands, so names() is empty then.
        if (vm.lstFiles.getValue() != null) for (File f : vm.lstFiles.getValue()) names.add(f.getName());
        return names;
    }

    /**
     * Polls for up to 15 seconds. Each round advances the main looper 20 ms so posted results and
     * delayed work run, then sleeps 5 ms of real time so server and worker threads make progress.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void write(java.io.File f, String text) throws Exception {
        // Creates any missing parent folders first.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(java.io.File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
