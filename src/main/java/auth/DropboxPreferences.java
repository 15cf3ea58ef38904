package auth;

import android.app.Application;

import prefs.PrefUtils;

/** The Dropbox sign-in kept in the app's settings: the token under "dropbox token". */
public class DropboxPreferences {
    public static final String KEY_TOKEN = "dropbox token";

    private static DropboxPreferences instance;

    public static DropboxPreferences getInstance(Application application) {
        if (instance == null)
            instance = new DropboxPreferences();
        return instance;
    }

    public void clear() {
        PrefUtils.putString(KEY_TOKEN, "");
    }
}
