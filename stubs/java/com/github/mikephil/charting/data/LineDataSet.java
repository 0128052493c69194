/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** A line through its entries, with a circle at each. */
public class LineDataSet extends DataSet<Entry> {
    /** How the points are joined: straight lines. */
    public enum Mode { LINEAR }

    public float lineWidth = 1f;
    public int circleColor = android.graphics.Color.rgb(140, 234, 255);
    public float circleRadius = 4f;
    public int fillColor;
    public Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        // MPAndroidChart clamps the width to 0.2–10; this stub doesn't.
        lineWidth = width;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    /** The colour under the line when filling is drawn (this stand-in draws no fill). */
    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
