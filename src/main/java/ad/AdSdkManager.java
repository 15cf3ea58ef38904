/*
 * Holds the ad SDK's one setup state for the whole app: getInstance returns the one shared
 * manager, init starts the SDK at most once at a time, and createAdNative hands out loaders from
 * the SDK's manager. The initialized flag is what links the two: init sets it, and only a failure
 * callback clears it.
 */
package ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The ad SDK's single entry: init runs once, after consent; createAdNative gives the ad loader.
 */
public class AdSdkManager {
    private static final String APP_ID = "YOUR_APP_ID"; // 广告应用id
    private static final AdSdkManager INSTANCE = new AdSdkManager();
    private boolean initialized;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * The flag is set before the SDK call, so a second call returns at once even while the first
     * is still running; only the fail callback clears it, which lets a later init try again.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(context.getString(com.welnetix.fileguanlijh.R.string.app_name))
                .build();
        TTAdSdk.init(context.getApplicationContext(), config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String message) {
                // Clearing the flag here is the only way a failed start can be retried.
                initialized = false;
            }
        });
    }

    /**
     * Reads the SDK's ad manager each time, so it relies on init having been called first.
     */
    public TTAdNative createAdNative(Activity activity) {
        return TTAdSdk.getAdManager().createAdNative(activity);
    }
}
