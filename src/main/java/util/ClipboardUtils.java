package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts a text (e.g. a shared link) on the clipboard. */
public class ClipboardUtils {
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
