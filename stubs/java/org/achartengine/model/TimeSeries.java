/*
 * Stand-in for AChartEngine's TimeSeries (AChartEngine is not on Maven Central): a titled series of
 * (date, value) points, drawn as one line of a time chart.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSeries {
    private final String title;
    private final List<Date> dates = new ArrayList<Date>();
    private final List<Double> values = new ArrayList<Double>();

    public TimeSeries(String title) {
        this.title = title;
    }

    public void add(Date date, double value) {
        dates.add(date);
        values.add(value);
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return dates.size();
    }

    /** The point's date in milliseconds. */
    public double getX(int index) {
        return dates.get(index).getTime();
    }

    public double getY(int index) {
        return values.get(index);
    }
}
