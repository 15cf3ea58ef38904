package ad;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in dp, the unit the ad slot's express size takes. */
public class ScreenUtils {
    public static float getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static float getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }
}
