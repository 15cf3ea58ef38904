/*
 * Checks PasswordDialog's validation on a bare AppCompatActivity. enter fills both fields, taps
 * done and runs the looper. A password with a letter sets an error on the new-password field, and
 * a mismatch sets one on the confirm field. Neither reaches the listener or stores a password. A
 * matching all-digit pair is passed to the listener and saved under "password open app".
 */
package com.welnetix.fileguanlijh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import dialog.PasswordDialog;
import prefs.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {

    @Test
    public void passwordMustBeDigitsAndConfirmed() {
        // PrefUtils is initialised before the dialog or the assertions read it.
        PrefUtils.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PasswordDialog dialog = new PasswordDialog();
        AtomicReference<String> given = new AtomicReference<>();
        dialog.setOnPasswordListener(given::set);
        dialog.showDialog(activity.getSupportFragmentManager());
        // Running the looper commits the dialog's fragment transaction, so its binding is ready
        // before enter uses it.
        shadowOf(Looper.getMainLooper()).idle();

        enter(dialog, "12a4", "12a4");
        assertNotNull(dialog.binding.edtNewPassword.getError());
        enter(dialog, "1234", "1235");
        assertNotNull(dialog.binding.edtConfirmPassword.getError());
        assertNull(given.get());
        // After the two rejected attempts no password is stored.
        assertFalse(PrefUtils.isPasswordSet());

        enter(dialog, "1234", "1234");
        assertEquals("1234", given.get());
        assertEquals("1234", PrefUtils.getString("password open app"));
    }

    private static void enter(PasswordDialog dialog, String password, String confirm) {
        dialog.binding.edtNewPassword.setText(password);
        dialog.binding.edtConfirmPassword.setText(confirm);
        dialog.binding.btnDone.performClick();
        // Runs whatever the done tap posted before the test reads errors, the listener value or
        // preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
