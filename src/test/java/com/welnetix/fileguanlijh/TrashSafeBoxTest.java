/*
 * Drives the trash and safe-box flows end to end under Robolectric. Files are written under
 * external storage and moved into the special folder through the host activity's moveFilesTo. The
 * list screen opened on that folder is then driven through its action-bar menu, row option sheets
 * and confirm dialogs. The other tests walk PIN setup: the security-question screen run for a
 * result, the password dialog, and the passcode screen's keypad. Each test restarts the app
 * through TestApp.restart and resets it afterwards, and checks results on disk, in the repository,
 * in preferences and in toasts.
 */
package com.welnetix.fileguanlijh;

import static com.welnetix.fileguanlijh.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welnetix.fileguanlijh.ui.passcode.PassCodeActivity;
import com.welnetix.fileguanlijh.ui.question.QuestionActivity;
import com.welnetix.fileguanlijh.ui.trash.SpecialActivity;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.dialog.FileOptionsSheet;
import app.media.MediaStoreQuery;
import app.ui.base.BaseFileActivity;
import dialog.PasswordDialog;
import prefs.PrefUtils;
import repository.FileRepository;
import ui.dialog.RequestDialog;

/** The Trash and Safe Box screen, the security question, the PIN dialogs and the passcode screen. */
@RunWith(RobolectricTestRunner.class)
public class TrashSafeBoxTest {
    /**
     * The one application instance Robolectric built; restart and reset act on this same object
     * rather than making a new one.
     */
    private final FileManagerApp app = (FileManagerApp) RuntimeEnvironment.getApplication();
    /**
     * Bare host activity, used only for its file operations and safe-box check; the activities it
     * starts are read back through its shadow.
     */
    private TestApp.HostActivity host;
    private FileRepository repository;

    @Before
    public void setUp() {
        // Must run before the Koin lookup below, because it stops the previous Koin context and
        // calls onCreate again to start a new one.
        TestApp.restart(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers 1,000,000 total, free and available blocks for both the root and the emulated
        // storage path, so StatFs queries on either path see room.
        ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000);
        ShadowStatFs.registerStats("/storage/emulated/0", 1_000_000, 1_000_000, 1_000_000);
        // setup() runs the lifecycle through resume, so the host is on screen when its methods
        // show dialogs or start activities.
        host = Robolectric.buildActivity(TestApp.HostActivity.class).setup().get();
        repository = KoinJavaComponent.get(FileRepository.class);
    }

    @After
    public void tearDown() {
        TestApp.reset(app);
    }

    @Test
    public void trashedFilesAreListedAndRestoredToTheirPaths() throws IOException {
        File made = trash("notes.txt");
        File other = trash("list.txt");
        // The trash holds only the two files just moved in, so the list must show exactly two
        // rows.
        SpecialActivity screen = open(MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(app));
        assertEquals(2, screen.adapter.getItemCount());

        menu(screen, R.id.menu_select_all);
        assertEquals(2, screen.viewModel.getSelectedFiles().getValue().size());
        // Restore asks for confirmation first; submit taps that dialog's submit view.
        menu(screen, R.id.menu_restore);
        submit(screen);
        // Restoring completes asynchronously, so both the files on disk and the emptied adapter
        // are awaited before asserting.
        waitFor(() -> made.exists() && other.exists() && screen.adapter.getItemCount() == 0);

        // store writes each file's name as its content, so reading "notes.txt" back shows this is
        // the original file's data.
        assertEquals("notes.txt", FileUtils.readFileToString(made, "UTF-8"));
        assertEquals("list.txt", FileUtils.readFileToString(other, "UTF-8"));
        assertEquals(app.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteFromTrashRemovesFileAndRecord() throws IOException {
        trash("old.txt");
        // trash returns the file's original path, so the trashed copy's path is rebuilt as the
        // trash folder plus the name.
        File inTrash = new File(MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(app), "old.txt");
        SpecialActivity screen = open(MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(app));

        screen.selectFile(inTrash);
        menu(screen, R.id.menu_delete);
        submit(screen);
        waitFor(() -> !inTrash.exists() && screen.adapter.getItemCount() == 0);

        assertFalse(inTrash.exists());
        // The record is keyed by the trash path; null here means the delete removed the repository
        // row as well as the file.
        assertNull(repository.findSpecial(inTrash.getPath()));
    }

    @Test
    public void pinSetThroughQuestionOpensSafeBoxOnlyWithRightCode() {
        // With no answer stored yet, this starts the question screen for a result; answer asserts
        // that the started intent is QuestionActivity.
        host.checkSafeBoxAccess(true);
        answer(host, "Rex");
        assertEquals("Rex", PrefUtils.getString("security answer"));

        // After the answer comes back, the host shows a PasswordDialog; confirming a PIN then
        // starts the safe box screen.
        setPin(host, "1234");
        Intent safeBox = shadowOf(host).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), safeBox.getComponent().getClassName());
        // The folder travels in the same "data root folder" extra that open uses.
        assertEquals(MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(host), safeBox.getStringExtra("data root folder"));

        AtomicReference<String> opened = new AtomicReference<>();
        // The callback receives the code the passcode screen returns once the right PIN is typed.
        PassCodeActivity.startForResult(host, "password open app", opened::set);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class, started.intent).setup().get();
        // A wrong four-digit code shows the error toast, clears the PIN view and leaves the screen
        // open.
        type(passCode, "1111");
        assertEquals(app.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", passCode.binding.pinView.getText().toString());
        assertFalse(passCode.isFinishing());

        type(passCode, "1234");
        assertTrue(passCode.isFinishing());
        // The result is delivered to the host by hand, and this fires the callback registered by
        // startForResult.
        shadowOf(host).receiveResult(started.intent, shadowOf(passCode).getResultCode(), shadowOf(passCode).getResultIntent());
        assertEquals("1234", opened.get());
    }

    @Test
    public void backClosesTheQuestionScreen() {
        host.checkSafeBoxAccess(true);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // The custom action bar's left button serves as back.
        View back = question.binding.actionbar.binding.leftButton;
        assertTrue(back.isShown());
        back.performClick();
        assertTrue(question.isFinishing());
    }

    @Test
    public void forgotPinAsksTheQuestionAndSavesANewPin() {
        // Question, answer and PIN are stored beforehand, so the passcode screen opens as for an
        // existing PIN.
        PrefUtils.putString("security question", "Pet?");
        PrefUtils.putString("security answer", "Rex");
        PrefUtils.putString("password open app", "1234");
        Intent intent = new Intent(app, PassCodeActivity.class).putExtra("key passcode", "password open app");
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class, intent).setup().get();

        passCode.binding.tvForgot.performClick();
        // The answer is typed in lower case against the stored "Rex"; the test expects it to be
        // accepted and lead to the PIN dialog.
        answer(passCode, "rex");
        setPin(passCode, "5678");

        // The new PIN is saved under the same key passed in the "key passcode" extra.
        assertEquals("5678", PrefUtils.getString("password open app"));
    }

    @Test
    public void fileRenamedInSafeBoxIsRestoredUnderItsNewName() throws IOException {
        String safeBox = MediaStoreQuery.StoragePaths.INSTANCE.getSafeBoxDirectory(host);
        // The file is named like the folder it came from, which must keep its name.
        File made = store(safeBox, "made");
        // store put the original at external storage "made/made", so a restore should target that
        // "made" folder.
        SpecialActivity screen = open(safeBox);

        option(screen, new File(safeBox, "made"), R.id.tvRename);
        RequestDialog rename = find(screen, RequestDialog.class);
        rename.binding.editText.setText("journal");
        rename.binding.submitView.performClick();
        File renamed = new File(safeBox, "journal");
        // The rename completes in the background; the record keyed by the new path shows it has
        // finished.
        waitFor(() -> repository.findSpecial(renamed.getPath()) != null);
        option(screen, renamed, R.id.tvRestore);
        submit(screen);
        // The restored file returns to its original folder but under the name it was given in the
        // safe box.
        File restored = new File(made.getParentFile(), "journal");
        waitFor(restored::exists);
        assertEquals("made", FileUtils.readFileToString(restored, "UTF-8"));
    }

    /** A row's options icon, then one action of its sheet. */
    private static void option(SpecialActivity screen, File file, int actionId) {
        // Rows load in the background, so the file must appear in the adapter's items before its
        // row can be found.
        waitFor(() -> screen.adapter.items.contains(file));
        // Measuring and laying out the list at 1000×1000 makes the RecyclerView bind its rows;
        // without this, findViewHolderForAdapterPosition finds no holder.
        screen.binding.folderList.measure(0, 0);
        screen.binding.folderList.layout(0, 0, 1000, 1000);
        // A second tap within the adapter's 500 ms rapid-click window is ignored, as a user's would be.
        TestApp.sleep(510);
        screen.binding.folderList.findViewHolderForAdapterPosition(screen.adapter.items.indexOf(file))
                .itemView.findViewById(R.id.more_button).performClick();
        // Idling lets the options sheet fragment be added before find looks it up.
        idle();
        find(screen, FileOptionsSheet.class).getView().findViewById(actionId).performClick();
        idle();
    }

    private File trash(String name) throws IOException {
        return store(MediaStoreQuery.StoragePaths.INSTANCE.getTrashDirectory(host), name);
    }

    /**
     * Creates external storage "made/<name>" containing its own name, moves it into folder, and
     * returns the original path that a restore should recreate.
     */
    private File store(String folder, String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "made/" + name);
        FileUtils.writeStringToFile(file, name, "UTF-8");
        AtomicReference<Boolean> done = new AtomicReference<>();
        host.moveFilesTo(folder, Collections.singletonList(file), done::set);
        // Waits for both the move callback and the record keyed by the destination path, since the
        // record may be written after the file moves.
        waitFor(() -> done.get() != null && repository.findSpecial(new File(folder, name).getPath()) != null);
        assertFalse(file.exists());
        return file;
    }

    private SpecialActivity open(String folder) {
        Intent intent = new Intent(app, SpecialActivity.class)
                .putExtra("data root folder", folder);
        return Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
    }

    /** Opens the screen's menu with the action bar's right button and taps one item. */
    private static void menu(SpecialActivity screen, int id) {
        View button = screen.binding.actionBar.binding.rightButton;
        // Asserts that the button is visible, so the menu is reached as a user would reach it.
        assertTrue(button.isShown());
        TestApp.tapMenuItem(button, id);
    }

    private static void submit(FragmentActivity activity) {
        // Idles first so that the dialog fragment is committed before lookup, then idles again so
        // the work posted by the click runs.
        idle();
        RequestDialog dialog = find(activity, RequestDialog.class);
        assertNotNull(dialog);
        dialog.binding.submitView.performClick();
        idle();
    }

    /** Runs the question screen the activity started and hands its answer back. */
    private static void answer(BaseFileActivity<?> caller, String answer) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(QuestionActivity.class.getName(), started.intent.getComponent().getClassName());
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, started.intent).setup().get();
        question.binding.edtAnswer.setText(answer);
        question.binding.btnOk.performClick();
        // The question screen must set RESULT_OK itself; its result intent is then forwarded to
        // the caller as if it had finished.
        assertEquals(Activity.RESULT_OK, shadowOf(question).getResultCode());
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(question).getResultIntent());
        idle();
    }

    private static void setPin(FragmentActivity activity, String pin) {
        PasswordDialog dialog = find(activity, PasswordDialog.class);
        assertNotNull(dialog);
        dialog.binding.edtNewPassword.setText(pin);
        // The same PIN goes into both fields so the confirmation matches.
        dialog.binding.edtConfirmPassword.setText(pin);
        dialog.binding.btnDone.performClick();
        idle();
    }

    private static void type(PassCodeActivity passCode, String digits) {
        for (char c : digits.toCharArray()) {
            // The character minus '0' indexes the key ids, for example '7' - '0' = 7 gives
            // R.id.tvSeven; any non-digit would throw ArrayIndexOutOfBoundsException.
            int id = new int[]{R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive,
                    R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine}[c - '0'];
            passCode.findViewById(id).performClick();
        }
    }

    private static <T> T find(FragmentActivity activity, Class<T> type) {
        // Only the activity's top-level fragments are searched; returns the first of the type, or
        // null when there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void idle() {
        // Runs only the tasks already due, without advancing the clock as waitFor does.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
