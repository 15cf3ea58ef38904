/*
 * Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data): the one data set a
 * PieChart draws. The app turns the values on the slices off, so the stand-in never writes them.
 * Only the members the app calls.
 */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
    }
}
