package common;

import android.content.Context;

/** Converts density-independent pixels to pixels of this screen. */
public class DpUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
