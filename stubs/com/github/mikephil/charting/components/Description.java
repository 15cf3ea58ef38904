/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the chart's
 * description switch. The app gives no description text, so the stand-in keeps only the flag.
 * Only the members the app calls.
 */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
