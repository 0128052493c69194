/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.data;

/** One bar: its x and its height y. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
