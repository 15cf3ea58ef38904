package sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent flags (first_open, first_open2, BB_BBS) in one prefs file, read before PrefUtils is
 * initialised.
 */
public class SharedPreferencesUtil {
    public static final String BB_BBS = "BB_BBS";
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
