/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): the chart's
 * legend switch. The app turns the legend off and lists the slices in its own rows, so the
 * stand-in draws none and keeps nothing. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
