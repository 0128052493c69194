/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. See CombinedChart.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/** What the X and Y axes share: lines, label count and spacing, bounds and the label formatter. */
public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public int labelCount = 6;
    public int axisLineColor = Color.GRAY;
    public float granularity;
    public Float axisMinimum, axisMaximum;
    private IAxisValueFormatter formatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setLabelCount(int count) {
        // MPAndroidChart clamps the count to 2–25; this stub stores any value.
        labelCount = count;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGranularity(float value) {
        granularity = value;
    }

    public void setAxisMinimum(float value) {
        axisMinimum = value;
    }

    public void setAxisMaximum(float value) {
        axisMaximum = value;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        formatter = f;
    }

    /** The formatter set, or one that writes the value with up to two decimals. */
    public IAxisValueFormatter getValueFormatter() {
        if (formatter == null) {
            formatter = new IAxisValueFormatter() {
                private final DecimalFormat format = new DecimalFormat("0.##");

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return format.format(value);
                }
            };
        }
        return formatter;
    }

    /** The step between labels over range: the 1, 2 or 5 times a power of ten nearest to range / labelCount. */
    public float labelInterval(float range) {
        // MPAndroidChart has no labelInterval; its axis renderer picks the label step.
        double raw = range / Math.max(1, labelCount);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double best = magnitude;
        for (double step : new double[]{2, 5, 10}) {
            if (Math.abs(step * magnitude - raw) < Math.abs(best - raw)) {
                best = step * magnitude;
            }
        }
        return (float) Math.max(best, granularity);
    }
}
