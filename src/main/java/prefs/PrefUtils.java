/*
 * Wraps one SharedPreferences file with typed getters and setters, plus named accessors for stored
 * JSON strings and security values. Every method goes through the static prefs field that init
 * sets, so any call made before init throws a NullPointerException. Writes use apply, which
 * updates the in-memory values at once and writes to disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's settings, one prefs file; init must run before any other call.
 */
public class PrefUtils {
    private static final String KEY_FILE_TYPES = "file types";
    private static final String KEY_STORAGE = "storage info";
    private static final String KEY_SORT_CONFIG = "sort config";
    private static final String KEY_QUICK_ACCESS = "quick access";
    private static final String KEY_PASSWORD = "password open app";
    private static final String KEY_QUESTION = "security question";

    /**
     * Built from the application context, so holding it in a static field does not keep an
     * Activity alive.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Calling init again only replaces the reference with the same named file.
        prefs = context.getApplicationContext().getSharedPreferences("file_manager_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        // A key that is absent reads as "", so every getter below built on this one returns ""
        // rather than null when nothing was saved.
        return prefs.getString(key, "");
    }

    public static String getStringWithDefault(String key, String defValue) {
        // Returns defValue only when the key is absent; a stored empty string is returned as it
        // is.
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static boolean isPasswordSet() {
        // A password counts as set only when the stored value is non-empty, so an empty stored
        // value reads as no password.
        return !TextUtils.isEmpty(getString(KEY_PASSWORD));
    }

    public static boolean hasSecurityQuestion() {
        return !TextUtils.isEmpty(getString(KEY_QUESTION));
    }

    public static String getSortConfigJson() {
        // The sort configuration, file types, storage and quick-access values are kept as JSON
        // strings, and callers do the parsing.
        return getString(KEY_SORT_CONFIG);
    }

    public static void saveSortConfigJson(String json) {
        putString(KEY_SORT_CONFIG, json);
    }

    public static String getFileTypes() {
        return getString(KEY_FILE_TYPES);
    }

    public static void saveFileTypes(String json) {
        putString(KEY_FILE_TYPES, json);
    }

    public static String getStorage() {
        return getString(KEY_STORAGE);
    }

    public static void saveStorage(String json) {
        putString(KEY_STORAGE, json);
    }

    public static String readQuickAccess() {
        return getString(KEY_QUICK_ACCESS);
    }

    public static void writeQuickAccess(String json) {
        putString(KEY_QUICK_ACCESS, json);
    }
}
