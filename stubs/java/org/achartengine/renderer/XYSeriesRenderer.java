/*
 * Stand-in for AChartEngine's XYSeriesRenderer (AChartEngine is not on Maven Central): the colour and
 * point style of one line of a time chart.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    /**
     * This starts as null, while AChartEngine's XYSeriesRenderer starts with PointStyle.POINT.
     */
    private PointStyle pointStyle;

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }
}
