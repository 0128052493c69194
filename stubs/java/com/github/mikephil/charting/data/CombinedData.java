/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.data;

/** Line and bar data drawn in one chart; its X range spans both. */
public class CombinedData {
    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(BarData data) {
        barData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public float getXMin() {
        return Math.min(lineData == null ? Float.MAX_VALUE : lineData.getXMin(),
                barData == null ? Float.MAX_VALUE : barData.getXMin());
    }

    public float getXMax() {
        return Math.max(lineData == null ? -Float.MAX_VALUE : lineData.getXMax(),
                barData == null ? -Float.MAX_VALUE : barData.getXMax());
    }
}
