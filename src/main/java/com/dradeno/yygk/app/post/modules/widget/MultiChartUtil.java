/*
 * Builds AChartEngine datasets and renderers for two chart kinds: a line chart over dates with one
 * TimeSeries per title, and a pie chart from label and value pairs with one colored renderer per
 * slice. The helpers share no state. A caller pairs each dataset with a renderer whose series
 * renderers were added in the same index order, since the library draws the i-th series with the
 * i-th series renderer.
 */
package com.dradeno.yygk.app.post.modules.widget;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Date;
import java.util.List;

/**
 * 图表工具类：为报表的折线图（按日期）和饼图生成数据集与渲染器。
 */
public class MultiChartUtil {

	/**
	 * 按日期的折线图数据集：每个标题一条曲线，titles、xValues、yValues 下标一一对应。
	 */
	public static XYMultipleSeriesDataset buildDateDataset(List<String> titles, List<Date[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// The count of titles sets the count of series, so xValues and yValues need at least as
		// many entries; any extra entries are ignored.
		for (int i = 0; i < titles.size(); i++) {
			TimeSeries series = new TimeSeries(titles.get(i));
			Date[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			// The date array sets the number of points, so each y array must be at least as long.
			for (int k = 0; k < xV.length; k++) {
				series.add(xV[k], yV[k]);
			}
			dataset.addSeries(series);
		}
		return dataset;
	}

	/**
	 * 饼图数据集：labels 与 values 一一对应。
	 */
	public static CategorySeries buildCategoryDataset(String title, String[] labels, int[] values) {
		CategorySeries series = new CategorySeries(title);
		// values sets the slice count, and labels must be at least as long.
		for (int i = 0; i < values.length; i++) {
			series.add(labels[i], values[i]);
		}
		return series;
	}

	/**
	 * 饼图渲染器：每块一种颜色。
	 */
	public static DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		renderer.setLabelsTextSize(24);
		renderer.setLegendTextSize(24);
		renderer.setLabelsColor(Color.BLACK);
		// Renderers are appended in the order of colors, so the first color paints the first
		// slice.
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * 为折线图的每条曲线加一个渲染器：颜色与点样式，colors 与 styles 下标一一对应。
	 */
	public static void setRenderer(XYMultipleSeriesRenderer renderer, List<Integer> colors, List<PointStyle> styles) {
		// Each call appends, so two calls on one renderer add two sets of series renderers; styles
		// must be at least as long as colors.
		for (int i = 0; i < colors.size(); i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors.get(i));
			r.setPointStyle(styles.get(i));
			renderer.addSeriesRenderer(r);
		}
	}
}
