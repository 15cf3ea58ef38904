/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): while enabled the
 * chart draws a row of slice-colour boxes with the data set label under the pie. Only the members
 * the app calls.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
