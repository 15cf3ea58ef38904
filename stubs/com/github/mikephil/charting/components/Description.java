/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the chart's
 * description switch. The app gives no description text and turns it off, so the stand-in draws
 * none and keeps nothing. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
