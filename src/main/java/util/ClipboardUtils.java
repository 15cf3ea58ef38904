package util;

import android.content.Context;

import app.util.SettingsProvider;

/** Puts a text (e.g. a shared link) on the clipboard. */
public class ClipboardUtils {
    public static void copyText(Context context, String text) {
        SettingsProvider.copyToClipboard(context, text);
    }
}
