/*
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer (AChartEngine is not on Maven Central): how a
 * time chart lays out its axes, labels, grid, values and legend. This stand-in draws no zoom buttons,
 * chart title or axis titles and has no touch selection, so those setters only take their value.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private int xLabels = 5;
    private int yLabels = 5;
    private boolean showGrid;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private int[] margins = {20, 30, 10, 20};
    private int legendHeight;
    private int xLabelsColor = Color.DKGRAY;
    private final int[] yLabelsColor;
    private float chartValuesTextSize = 10;
    private boolean displayChartValues;
    private int marginsColor = Color.TRANSPARENT;

    public XYMultipleSeriesRenderer() {
        this(1);
    }

    /** scaleNumber: how many y scales the chart has (each with its own label colour). */
    public XYMultipleSeriesRenderer(int scaleNumber) {
        yLabelsColor = new int[scaleNumber];
        for (int i = 0; i < scaleNumber; i++) {
            yLabelsColor[i] = Color.DKGRAY;
        }
    }

    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    public int getXLabels() {
        return xLabels;
    }

    public void setYLabels(int yLabels) {
        this.yLabels = yLabels;
    }

    public int getYLabels() {
        return yLabels;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    public Paint.Align getXLabelsAlign() {
        return xLabelsAlign;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    /** Margins in pixels: top, left, bottom, right. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setLegendHeight(int height) {
        legendHeight = height;
    }

    public int getLegendHeight() {
        return legendHeight;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public void setYLabelsColor(int scale, int color) {
        yLabelsColor[scale] = color;
    }

    public int getYLabelsColor(int scale) {
        return yLabelsColor[scale];
    }

    public void setChartValuesTextSize(float size) {
        chartValuesTextSize = size;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public void setDisplayChartValues(boolean display) {
        displayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    /**
     * These five setters drop their argument; in AChartEngine they show the zoom buttons, set the
     * zoom step, set the touch radius for picking a point and size the titles.
     */
    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setZoomRate(float rate) {
    }

    public void setSelectableBuffer(int buffer) {
    }

    public void setChartTitleTextSize(float size) {
    }

    public void setAxisTitleTextSize(float size) {
    }
}
