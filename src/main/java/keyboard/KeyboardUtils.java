/*
 * Hides the soft keyboard through SettingsProvider; setupHideOnTouch walks a view tree so that
 * touching any view other than an EditText hides the keyboard.
 */
package keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.util.SettingsProvider;

/** Hides the soft keyboard, now or whenever a view other than a text field is touched. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        SettingsProvider.hideKeyboard(activity);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setupHideOnTouch(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so the view still handles it; this
            // replaces any touch listener the view already had.
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(activity);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Only the children present now are covered; views added later get no listener.
            for (int i = 0; i < group.getChildCount(); i++) {
                setupHideOnTouch(group.getChildAt(i), activity);
            }
        }
    }
}
