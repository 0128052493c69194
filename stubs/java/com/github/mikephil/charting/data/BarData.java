/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.data;

/** Bar data sets and the width of a bar in X units. */
public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        for (BarDataSet set : sets) {
            addDataSet(set);
        }
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
