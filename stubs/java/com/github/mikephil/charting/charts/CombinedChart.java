/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not on Maven Central): only the
 * members that TransYslActivity calls, written from those calls. This CombinedChart is a plain View
 * that draws the bars and lines it is given, scaled against the left or right Y axis each set depends
 * on, with the axes' labels, grid and lines and the legend, as the components are set. It does not
 * zoom, scroll, highlight or animate.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's CombinedChart, which derives from BarLineChartBase, this class extends View
 * directly, so chart-base members not written here do not exist.
 */
public class CombinedChart extends View {
    /** The order in which the kinds of data are drawn, later ones over earlier ones. */
    public enum DrawOrder { BAR, LINE }

    /**
     * The description is kept but never drawn, whereas the library draws an enabled description's
     * text in a corner of the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis leftAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis rightAxis = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The library's DrawOrder also includes BUBBLE, CANDLE and SCATTER, and its default order
     * places bubble data between bars and lines.
     */
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private boolean doubleTapToZoom = true, drawGridBackground, drawBarShadow, highlightFullBar;
    private CombinedData data;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final float dp;
    // content area and X bounds of the current drawing
    private float left, top, right, bottom, xMin, xMax;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return leftAxis;
    }

    public YAxis getAxisRight() {
        return rightAxis;
    }

    /** Kept for the caller; this stand-in has no touch zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Kept for the caller; this stand-in has no highlighting. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data; the chart then shows that it has none. */
    public void clear() {
        setData(null);
    }

    public CombinedData getData() {
        return data;
    }

    /** The data sets in legend order: lines, then bars. */
    private List<DataSet<? extends Entry>> sets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        for (int i = 0; data.getLineData() != null && i < data.getLineData().getDataSetCount(); i++) {
            sets.add(data.getLineData().getDataSetByIndex(i));
        }
        for (int i = 0; data.getBarData() != null && i < data.getBarData().getDataSetCount(); i++) {
            sets.add(data.getBarData().getDataSetByIndex(i));
        }
        return sets;
    }

    /** {min, max, label step} of an axis: from 0 and the values of the sets that depend on it, 10% room on top. */
    private float[] yRange(YAxis axis) {
        float min = 0, max = 0;
        for (DataSet<? extends Entry> set : sets()) {
            for (int i = 0; set.axisDependency == axis.side && i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        max = max == min ? min + 1 : max + (max - min) * 0.1f;
        float step = axis.labelInterval(max - min);
        min = axis.axisMinimum != null ? axis.axisMinimum : (float) Math.floor(min / step) * step;
        max = axis.axisMaximum != null ? axis.axisMaximum : (float) Math.ceil(max / step) * step;
        return new float[]{min, max, step};
    }

    private float px(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float py(float y, float[] range) {
        return bottom - (y - range[0]) / (range[1] - range[0]) * (bottom - top);
    }

    private float labelWidth(YAxis axis, float[] range) {
        float width = 0;
        for (int i = 0; axis.isEnabled() && range[0] + i * range[2] <= range[1] && i < 100; i++) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(range[0] + i * range[2], axis)));
        }
        return width == 0 ? 0 : width + 6 * dp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = 10 * dp;
        paint.setTextSize(text);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || sets().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        xMin = xAxis.axisMinimum != null ? xAxis.axisMinimum : data.getXMin();
        xMax = xAxis.axisMaximum != null ? xAxis.axisMaximum : data.getXMax();
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        float[] leftRange = yRange(leftAxis), rightRange = yRange(rightAxis);
        List<List<DataSet<? extends Entry>>> rows = legendRows(getWidth() - 16 * dp);
        float legendHeight = legend.isEnabled() && !legend.drawInside ? rows.size() * (text + 6 * dp) : 0;
        float xLabels = xAxis.isEnabled() ? text + 6 * dp : 0;
        boolean legendBottom = legend.vertical == Legend.LegendVerticalAlignment.BOTTOM;
        boolean xBottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        left = 8 * dp + labelWidth(leftAxis, leftRange);
        right = getWidth() - 8 * dp - labelWidth(rightAxis, rightRange);
        top = 8 * dp + (legendBottom ? 0 : legendHeight) + (xBottom ? 0 : xLabels);
        bottom = getHeight() - 8 * dp - (legendBottom ? legendHeight : 0) - (xBottom ? xLabels : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, leftAxis, leftRange, left);
        drawYAxis(canvas, rightAxis, rightRange, right);
        drawXAxis(canvas, xBottom);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (DrawOrder kind : drawOrder) {
            for (DataSet<? extends Entry> set : sets()) {
                float[] range = set.axisDependency == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
                if (kind == DrawOrder.BAR && set instanceof BarDataSet) {
                    drawBars(canvas, (BarDataSet) set, range);
                } else if (kind == DrawOrder.LINE && set instanceof LineDataSet) {
                    drawLine(canvas, (LineDataSet) set, range);
                }
            }
        }
        canvas.restore();
        if (legend.isEnabled()) {
            drawLegend(canvas, rows, text, legendBottom ? (legend.drawInside ? bottom : getHeight() - 8 * dp) - legendHeight
                    : legend.drawInside ? top : 8 * dp);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float x) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStrokeWidth(dp);
        for (int i = 0; range[0] + i * range[2] <= range[1] + range[2] / 1000 && i < 100; i++) {
            float value = range[0] + i * range[2], y = py(value, range);
            if (axis.drawGridLines) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.rgb(68, 68, 68));
            paint.setTextAlign(axis.side == YAxis.AxisDependency.LEFT ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis),
                    x + (axis.side == YAxis.AxisDependency.LEFT ? -4 : 4) * dp, y + paint.getTextSize() / 3, paint);
        }
        if (axis.drawAxisLine) {
            paint.setColor(axis.axisLineColor);
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean atBottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = xAxis.labelInterval(xMax - xMin), start = (float) Math.ceil(xMin / step) * step;
        float y = atBottom ? bottom : top;
        paint.setStrokeWidth(dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; start + i * step <= xMax && i < 100; i++) {
            float value = start + i * step, x = px(value);
            if (xAxis.drawGridLines) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(Color.rgb(68, 68, 68));
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value, xAxis), x,
                    atBottom ? y + paint.getTextSize() + 4 * dp : y - 4 * dp, paint);
        }
        if (xAxis.drawAxisLine) {
            paint.setColor(xAxis.axisLineColor);
            canvas.drawLine(left, y, right, y, paint);
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set, float[] range) {
        float half = data.getBarData().getBarWidth() / 2;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = set.getEntryForIndex(i);
            float l = px(entry.getX() - half), r = px(entry.getX() + half), y = py(entry.getY(), range);
            if (drawBarShadow) {
                paint.setColor(Color.rgb(215, 215, 215));
                canvas.drawRect(l, top, r, bottom, paint);
            }
            paint.setColor(set.color);
            canvas.drawRect(l, Math.min(y, py(0, range)), r, Math.max(y, py(0, range)), paint);
            drawValue(canvas, set, entry, (l + r) / 2, y);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, float[] range) {
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(entry.getX()), py(entry.getY(), range));
            } else {
                path.lineTo(px(entry.getX()), py(entry.getY(), range));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.lineWidth * dp);
        paint.setColor(set.color);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            paint.setColor(set.circleColor);
            canvas.drawCircle(px(entry.getX()), py(entry.getY(), range), set.circleRadius * dp, paint);
            drawValue(canvas, set, entry, px(entry.getX()), py(entry.getY(), range));
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, Entry entry, float x, float y) {
        if (set.drawValues) {
            float size = paint.getTextSize();
            paint.setTextSize(set.valueTextSize * dp);
            paint.setColor(set.valueTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(valueFormat.format(entry.getY()), x, y - 4 * dp, paint);
            paint.setTextSize(size);
        }
    }

    private float legendWidth(DataSet<?> set) {
        return 12 * dp + paint.measureText(set.getLabel() == null ? "" : set.getLabel()) + 12 * dp;
    }

    /** The legend's items split into rows: one per item when vertical, else wrapped at width when word wrap is on. */
    private List<List<DataSet<? extends Entry>>> legendRows(float width) {
        List<List<DataSet<? extends Entry>>> rows = new ArrayList<>();
        float used = 0;
        for (DataSet<? extends Entry> set : sets()) {
            boolean wrap = legend.wordWrap && used + legendWidth(set) > width;
            if (rows.isEmpty() || legend.orientation == Legend.LegendOrientation.VERTICAL || wrap) {
                rows.add(new ArrayList<DataSet<? extends Entry>>());
                used = 0;
            }
            rows.get(rows.size() - 1).add(set);
            used += legendWidth(set);
        }
        return rows;
    }

    private void drawLegend(Canvas canvas, List<List<DataSet<? extends Entry>>> rows, float text, float y) {
        paint.setTextAlign(Paint.Align.LEFT);
        for (List<DataSet<? extends Entry>> row : rows) {
            float width = 0;
            for (DataSet<?> set : row) {
                width += legendWidth(set);
            }
            float x = legend.horizontal == Legend.LegendHorizontalAlignment.LEFT ? 8 * dp
                    : legend.horizontal == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - 8 * dp - width
                    : (getWidth() - width) / 2;
            for (DataSet<?> set : row) {
                paint.setColor(set.color);
                canvas.drawRect(x, y + text / 2 - 4 * dp + 3 * dp, x + 8 * dp, y + text / 2 + 4 * dp + 3 * dp, paint);
                paint.setColor(Color.rgb(68, 68, 68));
                canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), x + 12 * dp, y + text + 3 * dp, paint);
                x += legendWidth(set);
            }
            y += text + 6 * dp;
        }
    }
}
