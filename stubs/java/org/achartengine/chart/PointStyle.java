/*
 * Stand-in for AChartEngine's PointStyle (AChartEngine is not on Maven Central): how a time chart marks
 * its points. POINT draws a small dot on each point.
 */
package org.achartengine.chart;

/**
 * Only POINT here; AChartEngine's PointStyle also has X, CIRCLE, TRIANGLE, SQUARE and DIAMOND.
 */
public enum PointStyle {
    POINT
}
