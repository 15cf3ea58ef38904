/*
 * Static helpers shared by the UI. The groups are text formatting of dates, durations and byte
 * sizes, mapping a file extension or category to a color resource id, and reading a media path or
 * the saved sort settings. The window helpers each write flags and the status bar color. The
 * system UI helpers call setSystemUiVisibility with one flag, which replaces whatever an earlier
 * call set, so the last one called wins. None of the helpers keep state between calls.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.SortConfig;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.media.ApkChecker;
import prefs.PrefUtils;

public class SettingsProvider {

    /**
     * The value is unboxed, so null throws. The pattern is day/month/year with a 24-hour clock in
     * the default time zone.
     */
    public static String formatDateTime(Long value) {
        long modifiedDate = value;
        Date date = new Date(modifiedDate);
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * Takes seconds. Example: 125 gives "02:05" and 3725 gives 1 h, 2 min, 5 s, so "01:02:05"; the
     * hour field appears only from one hour up.
     */
    public static String formatDuration(int duration){
        int hours = duration / 3600;
        int minutes = (duration % 3600) / 60;
        int seconds = duration % 60;
        if (hours < 1) {
            return String.format("%02d:%02d", minutes, seconds);
        }
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static String formatFileSize(Long len) {
        // Null, zero and negative sizes all give "0 B".
        if (len != null) {
            if (len >= 1) {
                long TB = 1024L * 1024L * 1024L * 1024L;
                long GB = 1024L * 1024L * 1024L;
                long MB = 1024L * 1024L;
                long KB = 1024L;
                long B = 1L;

                long[] units = {TB, GB, MB, KB, B};
                String[] unitNames = {"TB", "GB", "MB", "KB", "B"};

                // Units are tried from largest to smallest, so the first one not above len is
                // used. Example: 1536 fails TB, GB and MB and matches KB, giving "1.5 KB".
                for (int i = 0; i < units.length; i++) {
                    if (len >= units[i]) {
                        return formatSizeUnit(len, units[i], unitNames[i]);
                    }
                }
                return "";
            }
        }
        return "0 B";
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copy", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The divider is boxed, so divider > 1 unboxes it. A divider of 1 skips the division.
     */
    public static String formatSizeUnit(Long len, Long divider, String unit) {
        double size = 0.0;
        if (divider > 1) {
            size = (double) len / divider;
        } else {
            size = len;
        }
        // One optional decimal with the default half-even rounding: 1600 / 1024 = 1.5625 gives
        // "1.6", and 2048 gives "2". The decimal separator follows the default locale.
        DecimalFormat formatter = new DecimalFormat("#.#");
        return formatter.format(size) + " " + unit;
    }

    /**
     * Returns a color resource id, not a resolved color. Categories not listed fall to
     * getColorForCategory, which is called with the same extension. A null category throws in the
     * switch.
     */
    public static int getTypeColor(Context context, String extension) {
        String category = ApkChecker.getCategory(extension);
        int colorId = 0;
        switch (category) {
            case "video":
                colorId = R.color.color_pdf;
                break;
            case "audio":
                colorId = R.color.color_txt;
                break;
            case "text":
                colorId = R.color.color_txt;
                break;
            case "word":
                colorId = R.color.color_docx;
                break;
            case "excel":
                colorId = R.color.color_excel;
                break;
            case "powerpoint":
                colorId = R.color.color_power_point;
                break;
            case "pdf":
                colorId = R.color.color_pdf;
                break;
            default:
                colorId =getColorForCategory(context, extension);
                break;
        }
        return colorId;
    }
    /**
     * Same mapping as getTypeColor except that "word" has no case, and every unlisted category,
     * "word" included, gets color_docx.
     */
    public static int getTypeColorId(String extension) {
        String category = ApkChecker.getCategory(extension);
        int colorId = 0;
        switch (category) {
            case "video":
                colorId = R.color.color_pdf;
                break;
            case "audio":
                colorId = R.color.color_txt;
                break;
            case "text":
                colorId = R.color.color_txt;
                break;
            case "excel":
                colorId = R.color.color_excel;
                break;
            case "powerpoint":
                colorId = R.color.color_power_point;
                break;
            case "pdf":
                colorId = R.color.color_pdf;
                break;
            default:
                colorId = R.color.color_docx;
                break;
        }
        return colorId;
    }

    /**
     * Compares against localized strings, so matching depends on the current resource language.
     * The match is exact and case-sensitive, and a null category throws.
     */
    public static int getColorForCategory(Context context, String category) {
        int colorId = 0;
        if (category.equals(context.getString(R.string.video))) {
            colorId =  R.color.color_FFA325;
        }else if (category.equals(context.getString(R.string.audio))) {
            colorId = R.color.color_06BB6F;
        } else if (category.equals(context.getString(R.string.image))) {
            colorId = R.color.color_516EF2;
        } else if (category.equals(context.getString(R.string.document))) {
            colorId = R.color.color_E3A237;
        } else {
            colorId = R.color.color_docx;
        }
        return colorId;
    }

    /**
     * Reads the DATA column of the first row. The finally block closes the cursor even when the
     * column lookup throws. Without a cursor or a first row it returns null.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] projection = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) return null;
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) return null;
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Gson returns null for null or empty JSON, and the fallback is descending by name. Malformed
     * JSON throws instead.
     */
    public static SortConfig getSortConfig() {
        String json = PrefUtils.getSortConfigJson();
        Type type = new TypeToken<SortConfig>() {}.getType();
        SortConfig config = new Gson().fromJson(json, type);
        return config != null ? config : new SortConfig(SortConfig.SortOrder.DESC, SortConfig.SortField.NAME);
    }

    public static void hideKeyboard(Activity act) {
        // Either a null activity or a null window makes this a no-op.
        if (act != null && act.getWindow() != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The decor view token works whichever view has focus.
                imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }


    /**
     * Does nothing below Lollipop. Translucent status is cleared and bar-background drawing is
     * added, which setStatusBarColor needs before the color shows.
     */
    public static void setStatusBarColor(FragmentActivity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }


    public static void setStatusBarTransparent(FragmentActivity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The visible flag replaces all earlier system UI flags, which clears light-status or
            // layout-fullscreen flags set by the sibling helpers.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarFullscreen(FragmentActivity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets content draw under the status bar, which the transparent color then shows
            // through.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setFullScreen(FragmentActivity activity, Boolean isFullscreen) {
        // The Boolean is unboxed, so null throws.
        if (isFullscreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setLightStatusBar(FragmentActivity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for dark status bar icons. This replaces the other system UI flags, so it
            // cancels layout fullscreen from setStatusBarFullscreen.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
    }

}
