package com.cloud.filecloudmanager.cloud.oneDrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.util.CloudEndpoints;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.welnetix.fileguanlijh.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.OneDriveApi;
import cloudserver.LocalAccount;
import cloudserver.LocalCloudServer;
import model.DriveItem;
import model.FileAction;
import onedriveauth.OneDriveAuthManager;

/** Each OneDrive job through the app's view model against the local cloud server. */
@RunWith(RobolectricTestRunner.class)
public class OneDriveViewModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalCloudServer server;
    private File root;
    private OneDriveViewModel vm;
    private final int[] status = {0};
    private final OneDriveApi.FileOperationCallback callback = new OneDriveApi.FileOperationCallback() {
        @Override
        public void onError(String message) {
            status[0] = -1;
        }

        @Override
        public void onStatus(int code) {
            status[0] = code;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = LocalCloudServer.start(tmp.getRoot(), 0);
        CloudEndpoints.graphUrl = server.graphUrl();
        CloudEndpoints.oneDriveUploadUrl = server.oneDriveUploadUrl();
        CloudEndpoints.oneDriveCancelUrl = server.oneDriveCancelUrl();
        root = new File(tmp.getRoot(), "onedrive");
        new File(root, "Docs").mkdir();
        write(new File(root, "Docs/inner.txt"), "inner");
        write(new File(root, "a.txt"), "hello");
        PublicClientApplication.createSingleAccountPublicClientApplication(app, R.raw.msal_config,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        application.signIn(null, null, new String[]{"Files.ReadWrite"}, new AuthenticationCallback() {
                            @Override
                            public void onSuccess(IAuthenticationResult result) {
                                OneDriveAuthManager.getInstance().setAuthenticationResult(result);
                            }

                            @Override
                            public void onError(MsalException exception) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }

                    @Override
                    public void onError(MsalException exception) {
                    }
                });
        await(() -> OneDriveAuthManager.getInstance().getAccessToken() != null);
        vm = new OneDriveViewModel(app);
        vm.getRoot(message -> status[0] = -1);
        await(() -> vm.driveInfo != null && vm.items.getValue() != null);
    }

    @After
    public void tearDown() {
        vm.onCleared();
        server.stop();
        OneDriveAuthManager.getInstance().clear();
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app);
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void listsOpensFolderAndGoesBack() throws Exception {
        assertEquals(List.of("Docs", "a.txt"), names());
        assertNotNull(item("Docs").childrenUrl);
        assertNotNull(item("a.txt").downloadUrl);
        vm.getItem(item("Docs"), message -> status[0] = -1);
        await(() -> names().equals(List.of("inner.txt")));
        vm.getItem(null, message -> status[0] = -1);
        await(() -> names().equals(List.of("Docs", "a.txt")));
    }

    @Test
    public void screenShowsTheRoot() throws Exception {
        OneDriveActivity activity = Robolectric.buildActivity(OneDriveActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.refresh_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void downloadsToTheDownloadFolder() throws Exception {
        vm.startDownload(item("a.txt"));
        await(() -> !vm.isDownloading());
        File out = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + "/" + app.getString(R.string.download_folder) + "/a.txt");
        assertEquals("hello", read(out));
    }

    @Test
    public void uploadsIntoTheShownFolder() throws Exception {
        File local = tmp.newFile("up.txt");
        write(local, "data");
        vm.uploadQueue.add(local.getPath());
        vm.resumeUploads(item("Docs"));
        await(() -> vm.uploadQueue.isEmpty() && !vm.isUploading());
        assertEquals("data", read(new File(root, "Docs/up.txt")));
        assertTrue(names().contains("up.txt"));
    }

    @Test
    public void createsAFolder() throws Exception {
        vm.listChildren(null, "New", message -> status[0] = -1);
        await(() -> names().get(0).equals("New"));
        assertTrue(new File(root, "New").isDirectory());
    }

    @Test
    public void refusesAFolderNameThatExists() throws Exception {
        String[] error = {null};
        vm.listChildren(null, "Docs", message -> error[0] = message);
        await(() -> error[0] != null);
        assertTrue(new File(root, "Docs").isDirectory());
        assertEquals(List.of("Docs", "a.txt"), names());
    }

    @Test
    public void renameKeepsTheExtension() throws Exception {
        vm.renameItem(item("a.txt"), "b", callback);
        await(() -> status[0] != 0);
        assertEquals(200, status[0]);
        assertEquals("hello", read(new File(root, "b.txt")));
        assertEquals(List.of("Docs", "b.txt"), names());
    }

    @Test
    public void deletes() throws Exception {
        vm.deleteItem(item("a.txt").id, callback);
        await(() -> status[0] != 0);
        assertEquals(204, status[0]);
        assertFalse(new File(root, "a.txt").exists());
        assertEquals(List.of("Docs"), names());
    }

    @Test
    public void sharesALinkToTheFile() throws Exception {
        vm.createShareLink(item("a.txt").id);
        Intent[] chooser = {null};
        await(() -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(server.baseUrl() + "onedrive-link/"));
    }

    @Test
    public void copyThenPasteIntoAFolder() throws Exception {
        Boolean[] done = {null};
        vm.currentFolder.setValue(item("a.txt"));
        vm.clipboardMode = FileAction.Copy;
        vm.pasteItem(item("Docs"), result -> done[0] = result);
        await(() -> done[0] != null);
        assertTrue(done[0]);
        assertEquals("hello", read(new File(root, "Docs/a.txt")));
        assertTrue(new File(root, "a.txt").exists());
    }

    @Test
    public void cutThenPasteAtTheRoot() throws Exception {
        vm.getItem(item("Docs"), message -> status[0] = -1);
        await(() -> names().equals(List.of("inner.txt")));
        Boolean[] done = {null};
        vm.currentFolder.setValue(item("inner.txt"));
        vm.clipboardMode = FileAction.Cut;
        vm.pasteItem(null, result -> done[0] = result);
        await(() -> done[0] != null);
        assertTrue(done[0]);
        assertEquals("inner", read(new File(root, "inner.txt")));
        assertFalse(new File(root, "Docs/inner.txt").exists());
    }

    @Test
    public void logoutSignsOutAndDropsTheToken() throws Exception {
        String token = OneDriveAuthManager.getInstance().getAccessToken();
        vm.logout();
        await(() -> OneDriveAuthManager.getInstance().getAccessToken() == null);
        assertFalse(LocalAccount.isValid(token));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (DriveItem item : vm.items.getValue()) names.add(item.name);
        return names;
    }

    private DriveItem item(String name) {
        for (DriveItem item : vm.items.getValue()) if (item.name.equals(name)) return item;
        throw new AssertionError(name);
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            assertFalse("error callback", status[0] == -1);
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }
}
