/*
 * Drives the Dropbox browser screen end to end under Robolectric against a local cloud server
 * whose Dropbox folder lives in a temporary directory, so every remote change can be checked as a
 * real file under remote. Setup signs in through the account hub, opens the browser and waits for
 * the root listing. Each test then acts through the adapter's click and more-menu listeners, the
 * toolbar options, the input dialog and the request dialog. It polls with waitFor until both the
 * server's files and the adapter's items match what it expects. The helpers turn the adapter's
 * items into names and reach the screen's view model, which reports loading and download state.
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity;
import com.cloud.filecloudmanager.cloud.dropbox.DropboxViewModel;
import com.cloud.filecloudmanager.util.CloudEndpoints;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.v2.files.Metadata;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.explorer.FileListAdapter;
import app.util.SettingsProvider;
import cloudserver.LocalAccount;
import cloudserver.LocalCloudServer;
import prefs.PrefUtils;
import ui.dialog.InputDialog;
import ui.dialog.RequestDialog;
import util.TransferNotification;

/** The Dropbox browser's jobs against the local cloud server, signed in through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DropboxBrowserTest {
    /**
     * Holds the server's storage and the files picked for upload; JUnit deletes it after each
     * test, so no file outlives one test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The Robolectric application, cast to the app's class so TestApp can restart it in setUp and
     * reset it in tearDown.
     */
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();
    private LocalCloudServer server;
    /**
     * The server's Dropbox root inside the temporary folder; tests seed and check remote files
     * here on disk rather than through the API.
     */
    private File remote;
    /**
     * Kept so tearDown can destroy the screen and the rotation test can recreate it; after a
     * recreate, activity must be read again from it.
     */
    private ActivityController<DropboxActivity> controller;
    private DropboxActivity activity;

    @Before
    public void setUp() throws Exception {
        // Paired with TestApp.reset in tearDown, so each test starts from a freshly restarted app.
        TestApp.restart(app);
        // An error that reaches no handler ends the app on a phone; here it ends the test.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError("uncaught", e); });
        // The server keeps its data under the cloud folder, which is why remote below points at
        // cloud/dropbox.
        server = LocalCloudServer.start(tmp.newFolder("cloud"), 0);
        // These are static fields, so the host and requestor must point at the local server before
        // the hub and browser screens are built.
        CloudEndpoints.dropboxHost = server.dropboxHost();
        CloudEndpoints.dropboxRequestor = server.dropboxRequestor();
        remote = new File(tmp.getRoot(), "cloud/dropbox");
        // Seeds one folder holding one file, and one root file of five bytes ("hello"), so the
        // root lists exactly the two items Docs and a.txt.
        new File(remote, "Docs").mkdirs();
        Files.write(new File(remote, "Docs/inner.txt").toPath(), "in".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(remote, "a.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        // The hub starts the sign-in stand-in, finishes it on resume and opens the Dropbox screen.
        ActivityController<AuthAccountActivity> hub = Robolectric.buildActivity(AuthAccountActivity.class, new Intent("dropbox")).setup();
        // Runs the sign-in activity that the hub started, taken from the hub's next started
        // intent.
        Robolectric.buildActivity(AuthActivity.class, shadowOf(hub.get()).getNextStartedActivity()).setup();
        // Pausing and resuming the hub finishes sign-in, after which the hub's next started intent
        // is the one that opens the browser.
        hub.pause().resume();
        controller = Robolectric.buildActivity(DropboxActivity.class, shadowOf(hub.get()).getNextStartedActivity()).setup();
        activity = controller.get();
        // The listing loads asynchronously, so setUp returns only once a.txt is in the adapter;
        // every test starts from the two-item root.
        waitFor(() -> names().contains("a.txt"));
    }

    @After
    public void tearDown() {
        // Removes the handler set in setUp so it does not carry over to later tests on the same
        // thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // controller is still null if setUp failed before the browser was built.
        if (controller != null) controller.destroy();
        server.stop();
        TestApp.reset(app);
    }

    @Test
    public void listsFoldersAndFilesWithSizeAndDate() {
        // The two seeded root entries, Docs and a.txt.
        assertEquals(2, adapter().getItemCount());
        FileListAdapter.FileViewHolder row = bind("a.txt");
        assertEquals("a.txt", row.binding.nameText.getText().toString());
        // a.txt holds five bytes, so its detail line must carry the app's own formatting of 5.
        assertTrue(row.binding.detailText.getText().toString().contains(SettingsProvider.formatFileSize(5L)));
        // The detail starts with a date written as two digits, a month word and a four-digit year,
        // followed by whitespace and the rest.
        assertTrue(row.binding.detailText.getText().toString().matches("\\d\\d \\S+ \\d{4}\\s+.*"));
    }

    @Test
    public void opensAFolderAndGoesBack() {
        // Clicking a folder row opens it; the wait shows the Docs listing has replaced the root.
        adapter().itemClickListener.onItemClick(item("Docs"));
        waitFor(() -> names().contains("inner.txt"));
        // Back returns to the parent folder rather than closing the screen, as the root's a.txt
        // reappears.
        activity.onBackPressed();
        waitFor(() -> names().contains("a.txt"));
    }

    @Test
    public void downloadsToTheDownloadFolderWithANotification() throws Exception {
        // Clicking a file row asks for confirmation through the request dialog, which
        // submitRequest accepts.
        adapter().itemClickListener.onItemClick(item("a.txt"));
        submitRequest();
        File local = downloaded("a.txt");
        // Waits for all five bytes and for the view model to say the download ended, so the file
        // is complete before it is read.
        waitFor(() -> local.length() == 5 && !vm().isDownloading());
        assertEquals("hello", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        // The download is also shown as a notification.
        assertFalse(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void uploadsTheFilesPickedInFileManager() throws Exception {
        // The fab opens the file manager with the "multi choose" action, and the picked file is
        // uploaded to the open folder, here the root.
        assertEquals("multi choose", upload("up.txt").getAction());
        // up.txt holds the two bytes "up".
        waitFor(() -> new File(remote, "up.txt").length() == 2 && names().contains("up.txt"));
    }

    @Test
    public void keepsUploadedNewAndPastedItemsListedThroughARenameAndADelete() throws Exception {
        // Copies Docs/inner.txt before going back, so the later paste brings it into the root.
        adapter().itemClickListener.onItemClick(item("Docs"));
        waitFor(() -> names().contains("inner.txt"));
        menu("inner.txt", R.id.menu_copy);
        activity.onBackPressed();
        waitFor(() -> names().contains("a.txt"));
        // An upload, a new folder and a paste each add an entry to the root; the lists below fix
        // the order they are shown in.
        upload("up.txt");
        waitFor(() -> names().contains("up.txt"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_folder));
        enterName("New");
        waitFor(() -> names().contains("New"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        waitFor(() -> names().contains("inner.txt"));
        menu("a.txt", R.id.menu_rename);
        enterName("b");
        // Also waits for loading to end, so the compared listing is the one refreshed after the
        // rename.
        waitFor(() -> new File(remote, "b.txt").isFile() && !vm().isLoading());
        // The rename keeps the extension, so "b" becomes b.txt, and the uploaded, new and pasted
        // entries are still listed after it.
        assertEquals(Arrays.asList("New", "Docs", "b.txt", "up.txt", "inner.txt"), names());
        menu("b.txt", R.id.menu_delete);
        submitRequest();
        waitFor(() -> !new File(remote, "b.txt").exists() && !vm().isLoading());
        // Only b.txt leaves the listing; every other entry keeps its place.
        assertEquals(Arrays.asList("New", "Docs", "up.txt", "inner.txt"), names());
    }

    @Test
    public void makesANewFolderAndRefusesATakenName() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_folder));
        enterName("New");
        waitFor(() -> new File(remote, "New").isDirectory() && names().contains("New"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_folder));
        // Docs already exists in the root, so the name is refused with the name_exists toast.
        enterName("Docs");
        assertEquals(app.getString(R.string.name_exists), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamesKeepingTheExtensionAndRefusesATakenName() {
        menu("a.txt", R.id.menu_rename);
        // A rename onto a taken name is refused with the same toast.
        enterName("Docs");
        assertEquals(app.getString(R.string.name_exists), ShadowToast.getTextOfLatestToast());
        menu("a.txt", R.id.menu_rename);
        // Entering "b" gives b.txt because the extension is kept.
        enterName("b");
        waitFor(() -> new File(remote, "b.txt").isFile() && names().contains("b.txt"));
        // The rename replaces a.txt rather than leaving a copy of it.
        assertFalse(new File(remote, "a.txt").exists());
    }

    @Test
    public void deletes() {
        // Delete asks for confirmation through the request dialog.
        menu("a.txt", R.id.menu_delete);
        submitRequest();
        waitFor(() -> !new File(remote, "a.txt").exists() && !names().contains("a.txt"));
    }

    @Test
    public void copiesAndCutsThenPastesAndRefusesTheSameFolder() {
        // Pasting a copy into the folder it came from is refused with the file_exists toast.
        menu("a.txt", R.id.menu_copy);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        assertEquals(app.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());
        // The copy is taken again before Docs is opened.
        menu("a.txt", R.id.menu_copy);
        adapter().itemClickListener.onItemClick(item("Docs"));
        waitFor(() -> names().contains("inner.txt"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        waitFor(() -> new File(remote, "Docs/a.txt").isFile() && names().contains("a.txt"));
        // A copy leaves the source in the root.
        assertTrue(new File(remote, "a.txt").isFile());
        // Cut, then paste in the root, moves inner.txt out of Docs.
        menu("inner.txt", R.id.menu_cut);
        activity.onBackPressed();
        waitFor(() -> names().contains("Docs"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        waitFor(() -> new File(remote, "inner.txt").isFile() && !new File(remote, "Docs/inner.txt").exists());
    }

    @Test
    public void keepsAHeldCopyThroughARotation() {
        menu("a.txt", R.id.menu_copy);
        // Keeps the list instance from before the rotation; the wait below compares by reference,
        // so it passes only once the recreated screen has posted a new listing.
        List<Metadata> before = vm().files.getValue();
        // recreate replaces the activity object, so the field is read again.
        controller.recreate();
        activity = controller.get();
        // The recreated screen lists the root again; a folder opened before that lands is overwritten.
        waitFor(() -> vm().files.getValue() != before && names().contains("a.txt"));
        // The paste item is still visible after the rotation, which shows the held copy survived
        // it.
        assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.menu_paste).isVisible());
        adapter().itemClickListener.onItemClick(item("Docs"));
        waitFor(() -> names().contains("inner.txt"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        waitFor(() -> new File(remote, "Docs/a.txt").isFile() && names().contains("a.txt"));
    }

    @Test
    public void copiesASharedLink() {
        // The menu_thumbnail item makes a shared link for the file and copies it to the clipboard.
        menu("a.txt", R.id.menu_thumbnail);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(() -> clipboard.hasPrimaryClip());
        // Only the link's scheme is checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
        assertEquals(app.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondLinkToTheSameFileShowsTheFailureAndStays() {
        menu("a.txt", R.id.menu_thumbnail);
        waitFor(() -> app.getString(R.string.link_copied).equals(ShadowToast.getTextOfLatestToast()));
        // A second link request for a.txt must end in the link_failed toast, with the screen left
        // open and its listing unchanged.
        menu("a.txt", R.id.menu_thumbnail);
        waitFor(() -> app.getString(R.string.link_failed).equals(ShadowToast.getTextOfLatestToast()) && !vm().isLoading());
        assertFalse(activity.isFinishing());
        assertEquals(Arrays.asList("Docs", "a.txt"), names());
    }

    @Test
    public void aPasteOntoATakenNameShowsTheFailureAndStays() throws Exception {
        // Dropbox names are case-insensitive, so "A.TXT" takes the name "a.txt" in Docs.
        Files.write(new File(remote, "Docs/A.TXT").toPath(), "mine".getBytes(StandardCharsets.UTF_8));
        // The paste into Docs fails; Docs must still list only its own two entries, and A.TXT must
        // keep its content "mine".
        menu("a.txt", R.id.menu_copy);
        adapter().itemClickListener.onItemClick(item("Docs"));
        waitFor(() -> names().contains("A.TXT"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        waitFor(() -> app.getString(R.string.copy_fail).equals(ShadowToast.getTextOfLatestToast()) && !vm().isLoading());
        assertFalse(activity.isFinishing());
        assertEquals(Arrays.asList("A.TXT", "inner.txt"), names());
        assertEquals("mine", new String(Files.readAllBytes(new File(remote, "Docs/A.TXT").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aTakenFolderNameAndAFolderOrFileGoneFromTheServerShowTheFailureAndStay() {
        // Dropbox names are case-insensitive, so "docs" is taken by "Docs".
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_folder));
        enterName("docs");
        waitFor(() -> app.getString(R.string.create_folder_fail).equals(ShadowToast.getTextOfLatestToast()) && !vm().isLoading());
        // Docs and a.txt are removed elsewhere while still listed here.
        new File(remote, "Docs/inner.txt").delete();
        new File(remote, "Docs").delete();
        new File(remote, "a.txt").delete();
        // Rename, delete and open of the stale entries each end in their own failure toast; each
        // wait also needs loading to end, so the next step starts only after the previous failure.
        menu("a.txt", R.id.menu_rename);
        enterName("b");
        waitFor(() -> app.getString(R.string.rename_failed).equals(ShadowToast.getTextOfLatestToast()) && !vm().isLoading());
        menu("a.txt", R.id.menu_delete);
        submitRequest();
        waitFor(() -> app.getString(R.string.delete_failed).equals(ShadowToast.getTextOfLatestToast()) && !vm().isLoading());
        adapter().itemClickListener.onItemClick(item("Docs"));
        waitFor(() -> app.getString(R.string.app_error).equals(ShadowToast.getTextOfLatestToast()) && !vm().isLoading());
        assertFalse(activity.isFinishing());
        // The failures leave the stale listing in place.
        assertEquals(Arrays.asList("Docs", "a.txt"), names());
    }

    @Test
    public void logsOutWithTheServerUnreachable() {
        // With the server stopped the revoke call cannot succeed, yet logout must still clear the
        // stored token.
        server.stop();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        submitRequest();
        waitFor(() -> PrefUtils.getString("dropbox token").isEmpty() && !vm().isLoading());
        // Lets two seconds of main-looper time pass before checking that the screen has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logsOutRevokingTheToken() {
        // Read before logout, so the server can be asked afterwards whether this token still
        // counts.
        String token = PrefUtils.getString("dropbox token");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        submitRequest();
        waitFor(() -> PrefUtils.getString("dropbox token").isEmpty());
        // Logout revoked the token on the server and did not only remove it from the app's
        // preferences.
        assertFalse(LocalAccount.isValid(token));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelsARunningDownloadFromItsNotification() throws Exception {
        // 64L << 20 is 67,108,864 bytes, large enough that the download is still running when the
        // cancel is sent.
        try (RandomAccessFile big = new RandomAccessFile(new File(remote, "big.bin"), "rw")) {
            big.setLength(64L << 20);
        }
        // Lists the folder again so the file added on disk shows up.
        activity.loadCurrentFolder();
        waitFor(() -> names().contains("big.bin"));
        adapter().itemClickListener.onItemClick(item("big.bin"));
        submitRequest();
        // Waits for the download task, so the notification and its action exist before they are
        // used.
        waitFor(() -> vm().downloadTask != null);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sends the first action of the download notification, which cancels the transfer.
        shadowOf(notifications).getNotification(TransferNotification.DOWNLOAD_ID).actions[0].actionIntent.send();
        waitFor(() -> !vm().isDownloading());
        // A local file shorter than the source shows the download stopped before all of it
        // arrived.
        assertTrue(downloaded("big.bin").length() < (64L << 20));
    }

    @Test
    public void downloadsAnEmptyFile() throws Exception {
        // A zero-byte file must still produce a local file once the download ends.
        Files.write(new File(remote, "empty.txt").toPath(), new byte[0]);
        activity.loadCurrentFolder();
        waitFor(() -> names().contains("empty.txt"));
        adapter().itemClickListener.onItemClick(item("empty.txt"));
        submitRequest();
        waitFor(() -> !vm().isDownloading());
        assertTrue(downloaded("empty.txt").isFile());
    }

    @Test
    public void showsAnImageThumbnailFromTheServer() throws Exception {
        // A 40 by 30 PNG; its width is checked on the loaded thumbnail.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(remote, "pic.png"));
        activity.loadCurrentFolder();
        waitFor(() -> names().contains("pic.png"));
        // Binds a row by hand to get the icon view that the thumbnail loads into.
        ImageView image = bind("pic.png").binding.iconImage;
        // Picasso's dispatcher hands finished loads to the main thread in batches every 200 ms.
        waitFor(() -> {
            // Each poll moves the clock on by 200 ms so a batch can be delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return image.getDrawable() instanceof BitmapDrawable;
        });
        // The decoded bitmap keeps the server image's width of 40.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aFileAlreadyOnTheDeviceIsNamedInsteadOfDownloaded() throws Exception {
        // Registers the host.MediaStoreProvider under the authority "media", where the app looks
        // for files already on the device.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        // A local a.txt in Documents makes the remote a.txt count as already on the device.
        File mine = new File(Environment.getExternalStorageDirectory(), "Documents/a.txt");
        mine.getParentFile().mkdirs();
        Files.write(mine.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        adapter().itemClickListener.onItemClick(item("a.txt"));
        idle();
        // The toast names the local file's path, and no request dialog for a download is opened.
        assertEquals(mine.getPath(), ShadowToast.getTextOfLatestToast());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) assertFalse(f instanceof RequestDialog);
    }

    /** Picks a new local file of that name, holding "up", in the file manager the fab opens. */
    private Intent upload(String name) throws Exception {
        // TemporaryFolder.newFile fails when the name already exists, so each name can be picked
        // only once per test.
        File picked = tmp.newFile(name);
        Files.write(picked.toPath(), "up".getBytes(StandardCharsets.UTF_8));
        // The fab starts the file manager for a result; the result is then delivered by hand, with
        // the chosen paths under the "list file select" extra.
        activity.binding.fab.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list file select", paths));
        // Returned so callers can check the pick intent's action.
        return pick;
    }

    private File downloaded(String name) {
        // Downloads land in a folder named by the download_folder string inside the Download
        // directory of external storage.
        return new File(Environment.getExternalStorageDirectory(), "Download/" + app.getString(R.string.download_folder) + "/" + name);
    }

    private DropboxViewModel vm() {
        // Keyed to the activity, so the same instance is returned after controller.recreate, as
        // after a rotation.
        return new ViewModelProvider(activity).get(DropboxViewModel.class);
    }

    private FileListAdapter adapter() {
        return (FileListAdapter) activity.binding.recyclerView.getAdapter();
    }

    /**
     * Names of the adapter's items in display order, read afresh on each call.
     */
    private ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<>();
        for (Metadata m : adapter().items) names.add(m.getName());
        return names;
    }

    private Metadata item(String name) {
        // indexOf gives -1 for a name that is not listed, so get throws and the test fails at that
        // point.
        return adapter().items.get(names().indexOf(name));
    }

    private FileListAdapter.FileViewHolder bind(String name) {
        RecyclerView list = activity.binding.recyclerView;
        // Creates and binds a holder off screen, so it does not depend on the RecyclerView having
        // laid out any rows.
        FileListAdapter.FileViewHolder row = (FileListAdapter.FileViewHolder) adapter().onCreateViewHolder(list, 0);
        adapter().onBindViewHolder(row, names().indexOf(name));
        return row;
    }

    private void menu(String name, int itemId) {
        // Opens the row's more menu anchored to the fab, then clicks the chosen item through the
        // popup's listener, as a tap would.
        adapter().itemMoreListener.onMoreClick(item(name), activity.binding.fab, 0);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        // Idles so the dialog or work the item started is posted before the caller goes on.
        idle();
    }

    private void enterName(String name) {
        // The input dialog is the latest dialog shown, which the menu or toolbar action just
        // before opened.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.binding.editText.setText(name);
        dialog.getOkView().performClick();
        idle();
    }

    private void submitRequest() {
        // The first idle lets the request dialog fragment attach, and the last lets the work its
        // submit started run.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Clicking value_view is how each request dialog is submitted here.
            if (f instanceof RequestDialog) f.requireView().findViewById(R.id.value_view).performClick();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for up to 15 seconds, running main-looper work between tries, since the checked
        // work completes asynchronously.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                // Sleeps 10 ms between polls so other threads can make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A condition still false after 15 seconds fails the test.
        throw new AssertionError("condition not met in time");
    }
}
