/*
 * Robolectric tests of the OneDrive screen and its view model against LocalCloudServer, whose
 * OneDrive root is a folder under the JUnit temporary directory holding Docs/inner.txt and a.txt.
 * setUp points the Graph, upload-session and cancel endpoints at the server, starts
 * AuthAccountActivity with the "one drive" action, follows it to OneDriveActivity and waits for
 * the root listing. tearDown destroys the screen, stops the server and clears the OneDrive
 * sign-in. Tests act through rows, popup menus, dialogs and the fab, then check the adapter's
 * items, files on disk, toasts and the upload notification.
 */
package com.cloud.filecloudmanager.cloud.oneDrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.util.CloudEndpoints;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adapter.OneDriveAdapter;
import cloudserver.LocalAccount;
import cloudserver.LocalCloudServer;
import layout.FileItemBinding;
import model.DriveItem;
import onedriveauth.OneDriveAuthManager;
import prefs.PrefUtils;
import ui.dialog.InputDialog;
import ui.dialog.RequestDialog;
import util.TransferNotification;

/** Each OneDrive job on the OneDrive screen, reached from AuthAccountActivity, against the local cloud server. */
@RunWith(RobolectricTestRunner.class)
public class OneDriveTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalCloudServer server;
    private File root;
    private ActivityController<OneDriveActivity> screen;
    private OneDriveActivity activity;

    @Before
    public void setUp() throws Exception {
        PrefUtils.init(app);
        TestApp.reset(app);
        // An error that reaches no handler ends the app on a phone; here it ends the test.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError("uncaught", e); });
        // Port 0 lets the server take any free port, and the endpoint URLs carry that port.
        server = LocalCloudServer.start(tmp.getRoot(), 0);
        CloudEndpoints.graphUrl = server.graphUrl();
        CloudEndpoints.oneDriveUploadUrl = server.oneDriveUploadUrl();
        CloudEndpoints.oneDriveCancelUrl = server.oneDriveCancelUrl();
        root = new File(tmp.getRoot(), "onedrive");
        new File(root, "Docs").mkdir();
        write(new File(root, "Docs/inner.txt"), "inner");
        write(new File(root, "a.txt"), "hello");
        // "one drive" on the sign-in screen: MSAL app, account lookup, sign-in, then the OneDrive screen.
        Activity auth = Robolectric.buildActivity(AuthAccountActivity.class, new Intent("one drive")).setup().get();
        // Idling runs the sign-in work posted by the auth screen, after which it has started the
        // OneDrive screen and finished itself.
        idle();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertTrue(auth.isFinishing());
        screen = Robolectric.buildActivity(OneDriveActivity.class, next).setup();
        activity = screen.get();
        // Folders come before files.
        await(() -> names().equals(List.of("Docs", "a.txt")));
    }

    @After
    public void tearDown() {
        // Removes the throwing handler so later tests on this thread keep the default behaviour.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        screen.pause().stop().destroy();
        server.stop();
        // Clears the OneDrive sign-in singleton so the next test signs in again.
        OneDriveAuthManager.getInstance().clear();
        TestApp.reset(app);
    }

    @Test
    public void opensAFolderAndGoesBack() throws Exception {
        row("Docs").performClick();
        await(() -> names().equals(List.of("inner.txt")));
        activity.onBackPressed();
        await(() -> names().equals(List.of("Docs", "a.txt")));
    }

    @Test
    public void downloadsToTheDownloadFolder() throws Exception {
        // Tapping a file row opens a RequestDialog, and submitRequest confirms it.
        row("a.txt").performClick();
        submitRequest();
        File out = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + app.getString(R.string.download_folder) + "/a.txt");
        // Waits for all five bytes of "hello" and for no download running.
        await(() -> out.length() == 5 && !vm().isDownloading());
        assertEquals("hello", read(out));
    }

    @Test
    public void uploadsTheFilesPickedInFileManagerIntoTheShownFolder() throws Exception {
        File picked = tmp.newFile("up.txt");
        write(picked, "data");
        // Sub is made on disk after the first listing; opening Docs shows it because each open
        // asks the server again.
        new File(root, "Docs/Sub").mkdir();
        row("Docs").performClick();
        await(() -> names().equals(List.of("Sub", "inner.txt")));
        row("Sub").performClick();
        // Sub has no entries, so the wait is for an empty list.
        await(() -> names().isEmpty());
        activity.binding.fab.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("multi choose", pick.getAction());
        ArrayList<String> paths = new ArrayList<>(List.of(picked.getPath()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list file select", paths));
        await(() -> names().contains("up.txt") && vm().uploadQueue.isEmpty() && !vm().isUploading());
        assertEquals("data", read(new File(root, "Docs/Sub/up.txt")));
    }

    @Test
    public void anUploadRefusedOrCancelledAfterItsReadLetsTheNextOneRun() throws Exception {
        // The session for a file named like the folder Docs is refused (409).
        pick(tmp.newFile("Docs"));
        // The refused session still lets the queue drain, and the slot then shows the failure
        // title for Docs.
        await(() -> vm().uploadQueue.isEmpty() && !vm().isUploading());
        assertEquals(app.getString(R.string.transfer_upload_failed, "Docs"), shadowOf(uploadNotification()).getContentTitle().toString());
        // Cancel is tapped once the whole file was read: the read's result waits on the main
        // thread, and the bytes go out before the cancel is handled.
        File big = tmp.newFile("big.bin");
        // 8 MiB of zeros (8 << 20 bytes), large enough that the upload is still running when
        // Cancel is sent.
        Files.write(big.toPath(), new byte[8 << 20]);
        pick(big);
        // Waits for the progress title naming big.bin; the loop below then spins until the main
        // looper has work queued.
        await(() -> app.getString(R.string.transfer_uploading, "big.bin").equals(shadowOf(uploadNotification()).getContentTitle().toString()));
        while (shadowOf(getMainLooper()).isIdle()) Thread.sleep(1);
        // actions[0] is the Cancel action added while progress is under 100. send() delivers the
        // broadcast to CancelReceiver, which posts CancelTransferEvent.
        uploadNotification().actions[0].actionIntent.send();
        idle();
        await(() -> vm().uploadQueue.isEmpty() && !vm().isUploading());
        // A later upload must still complete after the cancelled one.
        File next = tmp.newFile("next.txt");
        write(next, "next");
        pick(next);
        await(() -> vm().uploadQueue.isEmpty() && !vm().isUploading());
        assertEquals("next", read(new File(root, "next.txt")));
    }

    @Test
    public void opensAndUploadsWithTheServerUnreachable() throws Exception {
        server.stop();
        screen.pause().stop().destroy();
        // Clears earlier toasts, so the wait below sees only the new screen's failure toast.
        ShadowToast.reset();
        // Built without an intent and with the server down. The screen must show a toast, drain an
        // upload and stay open.
        screen = Robolectric.buildActivity(OneDriveActivity.class).setup();
        activity = screen.get();
        await(() -> ShadowToast.getLatestToast() != null);
        pick(tmp.newFile("up.txt"));
        await(() -> vm().uploadQueue.isEmpty() && !vm().isUploading());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void makesANewFolderAndRefusesATakenName() throws Exception {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_folder));
        enterName("Docs");
        // The name check runs before any request, so the toast is already there after idling.
        assertEquals(app.getString(R.string.name_already_exists), ShadowToast.getTextOfLatestToast());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new_folder));
        enterName("New");
        await(() -> names().get(0).equals("New"));
        assertTrue(new File(root, "New").isDirectory());
    }

    @Test
    public void renamesKeepingTheExtension() throws Exception {
        menu("a.txt", R.id.menu_rename);
        // b keeps a.txt's extension, giving b.txt, and the list still shows Docs first.
        enterName("b");
        await(() -> names().equals(List.of("Docs", "b.txt")));
        assertEquals("hello", read(new File(root, "b.txt")));
        assertEquals(app.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesAfterConfirming() throws Exception {
        // Delete asks for confirmation before removing the file.
        menu("a.txt", R.id.menu_delete);
        submitRequest();
        await(() -> names().equals(List.of("Docs")));
        assertFalse(new File(root, "a.txt").exists());
        assertEquals(app.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesALinkToTheFile() throws Exception {
        menu("a.txt", R.id.menu_share);
        Intent[] chooser = {null};
        // The chooser is started from the application, so it is read from the app's shadow rather
        // than the activity's.
        await(() -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, and its text is a link
        // served by the local server.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(server.baseUrl() + "onedrive-link/"));
    }

    @Test
    public void copiesAndCutsThenPastesAndRefusesTheSameFolder() throws Exception {
        menu("a.txt", R.id.menu_copy);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        // Pasting a.txt into the folder that holds it is refused with a toast.
        assertEquals(app.getString(R.string.file_already_exists), ShadowToast.getTextOfLatestToast());
        // Holds a.txt again before opening Docs as the paste target.
        menu("a.txt", R.id.menu_copy);
        row("Docs").performClick();
        await(() -> names().equals(List.of("inner.txt")));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        await(() -> names().contains("a.txt"));
        assertEquals("hello", read(new File(root, "Docs/a.txt")));
        assertTrue(new File(root, "a.txt").exists());
        // Cuts inner.txt inside Docs, goes back to the root and pastes there, which moves it.
        menu("inner.txt", R.id.menu_cut);
        activity.onBackPressed();
        await(() -> names().contains("Docs"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        await(() -> names().contains("inner.txt"));
        assertEquals("inner", read(new File(root, "inner.txt")));
        assertFalse(new File(root, "Docs/inner.txt").exists());
    }

    @Test
    public void keepsAHeldCopyThroughARotation() throws Exception {
        menu("a.txt", R.id.menu_copy);
        List<DriveItem> before = vm().items.getValue();
        // recreate rebuilds the activity as a rotation does, while the view model keeps the held
        // copy.
        screen.recreate();
        activity = screen.get();
        // The recreated screen lists the root again; a folder opened before that lands is overwritten.
        await(() -> vm().items.getValue() != before && names().equals(List.of("Docs", "a.txt")));
        // The held copy shows in the rebuilt toolbar as a visible paste item.
        assertTrue(activity.binding.toolbar.getMenu().findItem(R.id.menu_paste).isVisible());
        row("Docs").performClick();
        await(() -> names().equals(List.of("inner.txt")));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_paste));
        await(() -> names().contains("a.txt"));
        assertEquals("hello", read(new File(root, "Docs/a.txt")));
    }

    @Test
    public void logsOutDroppingTheTokenAndCloses() throws Exception {
        String token = OneDriveAuthManager.getInstance().getAccessToken();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        // Logout asks for confirmation through a RequestDialog.
        submitRequest();
        await(() -> OneDriveAuthManager.getInstance().getAccessToken() == null);
        // The server no longer accepts the token the sign-in handed out.
        assertFalse(LocalAccount.isValid(token));
        // Two seconds of looper time let the screen's delayed finish run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    /** Picks the file in the file manager the fab opens. */
    private void pick(File file) {
        activity.binding.fab.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list file select", new ArrayList<>(List.of(file.getPath()))));
    }

    /**
     * The notification currently in the upload slot; showProgress and showFailed both replace it.
     */
    private Notification uploadNotification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(TransferNotification.UPLOAD_ID);
    }

    /**
     * Asked for each time because recreate swaps the activity; the provider returns the surviving
     * view model.
     */
    private OneDriveViewModel vm() {
        return new ViewModelProvider(activity).get(OneDriveViewModel.class);
    }

    /**
     * Reads the adapter's items, so it reflects what the list was given even before any layout.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (DriveItem item : ((OneDriveAdapter) activity.binding.recyclerView.getAdapter()).items) names.add(item.name);
        return names;
    }

    /** The list's row showing name, laid out as on a phone screen. */
    private View row(String name) {
        View list = activity.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Matches on each laid-out row's name text, so only rows that fit in 1920 pixels can be
        // found.
        for (int i = 0; i < activity.binding.recyclerView.getChildCount(); i++) {
            View child = activity.binding.recyclerView.getChildAt(i);
            if (FileItemBinding.bind(child).nameText.getText().toString().equals(name)) return child;
        }
        throw new AssertionError(name);
    }

    private void menu(String name, int itemId) {
        // moreButton opens the row's popup. Its listener is called with the chosen item, then the
        // looper idles.
        FileItemBinding.bind(row(name)).moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private void enterName(String name) {
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.binding.editText.setText(name);
        dialog.getOkView().performClick();
        idle();
    }

    /**
     * Idles so the RequestDialog fragment is attached, clicks value_view in each RequestDialog
     * found, then idles again for the result.
     */
    private void submitRequest() {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RequestDialog) f.requireView().findViewById(R.id.value_view).performClick();
        }
        idle();
    }

    private static void write(File f, String text) throws Exception {
        // Parent folders must already exist.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 seconds. Each round sleeps 10 ms of real time, then runs whatever is due
     * on the main looper without advancing its clock.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }
}
