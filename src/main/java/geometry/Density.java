/*
 * Converts dp to pixels by the system density, truncating fractions.
 */
package geometry;

import android.content.res.Resources;

public class Density {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
