/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.components;

/** The legend: one coloured square and label per data set, laid out as set here. */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public boolean wordWrap;
    public boolean drawInside;
    public LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        vertical = value;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontal = value;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }
}
