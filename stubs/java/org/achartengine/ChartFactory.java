/*
 * Stand-in for AChartEngine's ChartFactory (AChartEngine is not on Maven Central): makes the view of a
 * time chart (lines over dates) or of a pie chart.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * No check that renderer and series counts match, unlike AChartEngine's ChartFactory, which throws
 * IllegalArgumentException.
 */
public class ChartFactory {
    /** format: the SimpleDateFormat pattern of the x labels, e.g. "MM-dd". */
    public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String format) {
        return new GraphicalView(context, dataset, renderer, format);
    }

    public static GraphicalView getPieChartView(Context context, CategorySeries dataset, DefaultRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
