/*
 * Stand-in for AChartEngine's GraphicalView (AChartEngine is not on Maven Central): the view of one
 * chart. A time chart draws each series as a line with its points, the date labels of the points, a
 * value scale and grid, the values and a legend; a pie chart draws one slice per category with its
 * name. Sizes, colours and switches come from the renderer, the figures from the dataset.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * Unlike AChartEngine's GraphicalView, which is built from a chart object and hands the drawing to
 * it, this stub takes the dataset and renderer through package-private constructors and draws both
 * kinds of chart itself. It also has no touch handling, so the chart cannot be panned or zoomed by
 * touch.
 */
public class GraphicalView extends View {
    private static final double DAY = 24 * 3600 * 1000.0;
    private final XYMultipleSeriesDataset dataset;
    private final CategorySeries categories;
    private final DefaultRenderer renderer;
    private final String format;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String format) {
        super(context);
        this.dataset = dataset;
        this.categories = null;
        this.renderer = renderer;
        this.format = format;
    }

    GraphicalView(Context context, CategorySeries categories, DefaultRenderer renderer) {
        super(context);
        this.dataset = null;
        this.categories = categories;
        this.renderer = renderer;
        this.format = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataset != null) {
            drawTimeChart(canvas, (XYMultipleSeriesRenderer) renderer);
        } else {
            drawPie(canvas);
        }
    }

    private int colorOf(int index) {
        int count = renderer.getSeriesRendererCount();
        return count == 0 ? Color.BLUE : renderer.getSeriesRendererAt(index % count).getColor();
    }

    private void drawTimeChart(Canvas canvas, XYMultipleSeriesRenderer r) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(r.getMarginsColor());
        int[] m = r.getMargins();
        float left = m[1], top = m[0], right = w - m[3] - 10, bottom = h - m[2];
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = 0, maxY = 0;
        TreeSet<Double> xs = new TreeSet<Double>();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            TimeSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                xs.add(series.getX(i));
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (xs.isEmpty()) {
            return;
        }
        // Half a day of room at each end keeps the first and last points off the axes.
        minX -= DAY / 2;
        maxX += DAY / 2;
        maxY = maxY <= minY ? minY + 1 : maxY + (maxY - minY) * 0.1;
        float dx = (float) ((right - left) / (maxX - minX)), dy = (float) ((bottom - top) / (maxY - minY));

        paint.setStrokeWidth(1);
        paint.setTextSize(r.getLabelsTextSize());
        int yCount = Math.max(1, r.getYLabels());
        // Only every yStep-th label when the labels would run into each other.
        int yStep = (int) Math.ceil(r.getLabelsTextSize() * 1.2 / ((bottom - top) / yCount));
        for (int k = 0; k <= yCount; k += Math.max(1, yStep)) {
            double value = minY + (maxY - minY) * k / yCount;
            float y = (float) (bottom - (value - minY) * dy);
            if (r.isShowGrid()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            // Every series is laid against y scale 0 here, and only that scale's label colour is
            // read. AChartEngine can place series on separate scales, each with its own range and
            // labels.
            paint.setColor(r.getYLabelsColor(0));
            Paint.Align align = r.getYLabelsAlign();
            paint.setTextAlign(align);
            float x = align == Paint.Align.LEFT ? left + 4 : align == Paint.Align.RIGHT ? left - 4 : left;
            canvas.drawText(number(value), x, y - 4, paint);
        }
        List<Double> labelled = new ArrayList<Double>(xs);
        int step = (int) Math.ceil(labelled.size() / (double) Math.max(1, r.getXLabels()));
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        paint.setTextAlign(r.getXLabelsAlign());
        for (int i = 0; i < labelled.size(); i += step) {
            float x = (float) (left + (labelled.get(i) - minX) * dx);
            if (r.isShowGrid()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(r.getXLabelsColor());
            canvas.drawText(dateFormat.format(new Date(labelled.get(i).longValue())), x,
                    bottom + r.getLabelsTextSize() + 4, paint);
        }
        paint.setColor(r.getLabelsColor());
        paint.setStrokeWidth(2);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        List<String> titles = new ArrayList<String>();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            TimeSeries series = dataset.getSeriesAt(s);
            titles.add(series.getTitle());
            Path path = new Path();
            paint.setColor(colorOf(s));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - minX) * dx), y = (float) (bottom - (series.getY(i) - minY) * dy);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(r.getChartValuesTextSize());
            boolean dots = renderer.getSeriesRendererCount() > s && renderer.getSeriesRendererAt(s) instanceof XYSeriesRenderer
                    && ((XYSeriesRenderer) renderer.getSeriesRendererAt(s)).getPointStyle() == PointStyle.POINT;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = (float) (left + (series.getX(i) - minX) * dx), y = (float) (bottom - (series.getY(i) - minY) * dy);
                if (dots) {
                    canvas.drawCircle(x, y, 5, paint);
                }
                if (r.isDisplayChartValues()) {
                    canvas.drawText(number(series.getY(i)), x, y - 10, paint);
                }
            }
        }
        if (r.isShowLegend()) {
            drawLegend(canvas, titles, left, h - Math.max(r.getLegendHeight(), r.getLegendTextSize()) / 2);
        }
    }

    private void drawPie(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float legend = renderer.isShowLegend() ? renderer.getLegendTextSize() * 2 : 0;
        float cx = w / 2f, cy = (h - legend) / 2f, radius = Math.min(w, h - legend) / 2f * 0.7f;
        double total = 0;
        for (int i = 0; i < categories.getItemCount(); i++) {
            total += categories.getValue(i);
        }
        paint.setStyle(Paint.Style.FILL);
        if (total <= 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, paint);
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(renderer.getLabelsTextSize());
        float start = -90;
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < categories.getItemCount(); i++) {
            titles.add(categories.getCategory(i));
            float sweep = (float) (categories.getValue(i) / total * 360);
            paint.setColor(colorOf(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            if (sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
                paint.setColor(renderer.getLabelsColor());
                canvas.drawLine(cx + cos * radius, cy + sin * radius, cx + cos * (radius + 12), cy + sin * (radius + 12), paint);
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(categories.getCategory(i), cx + cos * (radius + 16),
                        cy + sin * (radius + 16) + renderer.getLabelsTextSize() / 3, paint);
            }
            start += sweep;
        }
        if (renderer.isShowLegend()) {
            drawLegend(canvas, titles, 10, h - legend / 2);
        }
    }

    /** One coloured mark and title per series, in a row centred on y. */
    private void drawLegend(Canvas canvas, List<String> titles, float x, float y) {
        paint.setTextSize(renderer.getLegendTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(4);
        for (int i = 0; i < titles.size(); i++) {
            paint.setColor(colorOf(i));
            canvas.drawLine(x, y, x + 30, y, paint);
            paint.setColor(renderer.getLabelsColor());
            String title = titles.get(i) == null ? "" : titles.get(i);
            canvas.drawText(title, x + 36, y + renderer.getLegendTextSize() / 3, paint);
            x += 36 + paint.measureText(title) + 30;
        }
    }

    private static String number(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
