/*
 * Covers the transport reports in the report menu. One is the vehicle resources screen, with pages
 * for own and outsourced vans in a ViewPager; the other is the volume report with its combined
 * chart. Rows are read by building each adapter view, and pie slices by reading the chart view's
 * CategorySeries fields through reflection. A province row tap opens the same kind of screen for
 * that province's cities. Each test waits for the header totals before reading; the volume test
 * delivers a query result by hand to check an empty range.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dradeno.yygk.app.post.modules.views.main.MainActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.ReportMenuActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.resource.TransResourceActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.resource.TransResourceZbclsCityActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.trans.TransYslActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TransReportsTest extends AppTestSupport {

    /**
     * Opens the report menu from the main screen's radio_tjfx tab.
     */
    private static ReportMenuActivity menu() {
        MainActivity main = loginAndStart(MainActivity.class);
        main.findViewById(R.id.radio_tjfx).performClick();
        return next(main, ReportMenuActivity.class);
    }

    /** Each row of the list as the texts of the given views joined by spaces. */
    private static List<String> rows(View view, int... ids) {
        ListView list = view.findViewById(R.id.lst_report_data);
        List<String> rows = new ArrayList<>();
        // A list with no adapter yet gives an empty result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            List<String> cells = new ArrayList<>();
            for (int id : ids) {
                cells.add(text(row, id));
            }
            rows.add(String.join(" ", cells));
        }
        return rows;
    }

    private static void clickRow(View view, int position) {
        ListView list = view.findViewById(R.id.lst_report_data);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The slices of the pie chart shown in the layout chartId, "name=value". */
    private static List<String> pie(View view, int chartId) throws Exception {
        // The chart is the layout's first child. Its class is searched for CategorySeries fields,
        // so a chart without one yields no slices.
        View chart = ((ViewGroup) view.findViewById(chartId)).getChildAt(0);
        List<String> slices = new ArrayList<>();
        for (Field field : chart.getClass().getDeclaredFields()) {
            if (field.getType() == CategorySeries.class) {
                field.setAccessible(true);
                CategorySeries series = (CategorySeries) field.get(chart);
                for (int i = 0; i < series.getItemCount(); i++) {
                    // Values are cast to int, so a fraction is cut: 2.7 reads as 2.
                    slices.add(series.getCategory(i) + "=" + (int) series.getValue(i));
                }
            }
        }
        return slices;
    }

    /** The page of the pager that holds the view id. */
    private static View page(Activity screen, int id) {
        ViewPager pager = screen.findViewById(R.id.vp_trans_resource);
        // Checks each created page in turn and returns the first that holds the view.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page with " + id);
    }

    @Test
    public void resourcesCountOwnAndOutsourcedVansByTypeAndProvinceAndOwnVansPerCity() throws Exception {
        ReportMenuActivity menu = menu();
        menu.findViewById(R.id.lay_yl_report).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        // The controller is kept so this screen can be destroyed later and rebuilt from the same
        // intent.
        ActivityController<TransResourceActivity> first = Robolectric.buildActivity(TransResourceActivity.class, opened).setup();
        TransResourceActivity screen = first.get();
        // The page with lay_chart holds the own vans, and the page with tv_total_zyzb holds the
        // outsourced ones.
        View own = page(screen, R.id.lay_chart), outsourced = page(screen, R.id.tv_total_zyzb);
        // Both pages fill their totals after loading, so the wait covers both.
        waitFor(() -> text(own, R.id.tv_total_yls).length() > 0 && text(outsourced, R.id.tv_total_yls).length() > 0);
        // own vans (seed n_zb 1, types of resources.json): 北京 V001 ftxsc, V002 qyct; 河北 V004 ftxsc;
        // 山东 V005 bgcx; 江苏 V007 ztxsc
        assertEquals("5", text(own, R.id.tv_total_yls));
        // Five own vans: two 分体厢式车, one each of three other types, and 其它 at 0.
        assertEquals(List.of("分体厢式车=2", "整体厢式车=1", "牵引车头=1", "半挂车厢=1", "其它=0"), pie(own, R.id.lay_chart));
        assertEquals(List.of("北京 2", "河北 1", "山东 1", "江苏 1"), rows(own, R.id.tv_provName, R.id.tv_yls));
        // outsourced: 北京 V003 ftxsc fixed, 山东 V006 qyct temporary
        screen.findViewById(R.id.rd_wbcls).performClick();
        // The radio moves the pager to page 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_trans_resource)).getCurrentItem());
        assertEquals("2", text(outsourced, R.id.tv_total_yls));
        // 1 fixed van out of 2 outsourced is 50.00%, matching the transtype pie.
        assertEquals("50.00%", text(outsourced, R.id.tv_total_zyzb));
        assertEquals(List.of("分体厢式车=1", "牵引车头=1", "半挂车厢=0"), pie(outsourced, R.id.lay_chart_cartype));
        assertEquals(List.of("自有运力=1", "临时运力=1"), pie(outsourced, R.id.lay_chart_transtype));
        // A province with no outsourced vans shows - instead of a percentage. 北京's 1 fixed of 1 is
        // 100.00%, and 山东's 0 of 1 is 0.00%.
        assertEquals(List.of("北京 1 100.00%", "河北 0 -", "山东 1 0.00%", "江苏 0 -"),
                rows(outsourced, R.id.tv_provName, R.id.tv_yls, R.id.tv_zyzb));
        // 河北's cities: 石家庄 V004 ftxsc, 保定 none
        clickRow(own, 1);
        TransResourceZbclsCityActivity city = next(screen, TransResourceZbclsCityActivity.class);
        View cityView = city.getWindow().getDecorView();
        waitFor(() -> text(cityView, R.id.tv_total_ftxsc).length() > 0);
        assertEquals("河北-自办运力资源", text(cityView, R.id.tv_title));
        assertEquals(List.of("石家庄市 1 0 0 0 0", "保定市 0 0 0 0 0"), rows(cityView, R.id.tv_provName, R.id.tv_total_ftxsc,
                R.id.tv_total_ztxsc, R.id.tv_total_qyct, R.id.tv_total_bgcx, R.id.tv_total_qt));
        // opened again after the first screen has gone: a page of its own, on the new screen
        first.pause().stop().destroy();
        TransResourceActivity again = Robolectric.buildActivity(TransResourceActivity.class, opened).setup().get();
        View ownAgain = page(again, R.id.lay_chart);
        waitFor(() -> text(ownAgain, R.id.tv_total_yls).equals("5"));
        // The page's context must be the new screen, not the destroyed one.
        assertEquals(again, ownAgain.getContext());
    }

    @Test
    public void volumeShowsDeparturesAndVolumePerDayAndProvinceThenCitiesAndAnEmptyRangesToast() {
        ReportMenuActivity menu = menu();
        menu.findViewById(R.id.lay_ysfbl_report).performClick();
        TransYslActivity screen = next(menu, TransYslActivity.class);
        View view = screen.getWindow().getDecorView();
        waitFor(() -> text(view, R.id.tv_total_fbs).length() > 0);
        // yesterday's figures of reports.json (Reports.figures), volume split by resources.json's ysl_bags
        assertEquals("216 4.89 5.74 10.63", text(view, R.id.tv_total_fbs) + " " + text(view, R.id.tv_total_ysl_j) + " "
                + text(view, R.id.tv_total_ysl_d) + " " + text(view, R.id.tv_total_ysl_hj));
        int[] cells = {R.id.tv_provName, R.id.tv_fbs, R.id.tv_ysl_j, R.id.tv_ysl_d, R.id.tv_ysl_hj};
        // Each 合计 column is the sum of the two before it, up to rounding: 1.57 + 1.61 = 3.18 for
        // 北京, and 4.89 + 5.74 = 10.63 in the totals.
        assertEquals(List.of("北京 57 1.57 1.61 3.18", "河北 44 0.84 0.97 1.81", "江苏 60 1.16 1.65 2.81",
                "山东 55 1.31 1.51 2.82"), rows(view, cells));
        // the chart: departures / 1000 as the line, volume / 10000 as the bars, dated MM-dd
        CombinedData data = ((CombinedChart) view.findViewById(R.id.chart_ysl)).getData();
        // 216 departures / 1000 gives the line's 0.216; the bar's 10.628 is the total volume,
        // shown above rounded to 10.63.
        assertEquals(0.216f, data.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 1e-6);
        assertEquals(10.628f, data.getBarData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 1e-6);
        CombinedChart chart = view.findViewById(R.id.chart_ysl);
        // Point 0 is labelled with yesterday as MM-dd, since substring(5) drops the year from the
        // ISO date.
        assertEquals(LocalDate.now().minusDays(1).toString().substring(5),
                chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
        // 河北's cities
        clickRow(view, 1);
        TransYslActivity cities = next(screen, TransYslActivity.class);
        View cityView = cities.getWindow().getDecorView();
        waitFor(() -> text(cityView, R.id.tv_total_fbs).length() > 0);
        assertEquals("河北-运输量报表", text(cityView, R.id.tv_title));
        // 28 + 16 = 44, the departures of 河北's row.
        assertEquals(List.of("石家庄市 28 0.57 0.70 1.26", "保定市 16 0.27 0.27 0.55"), rows(cityView, cells));
        // a range with no day up to today: no series, its toast
        cityView.findViewById(R.id.tv_right).performClick();
        Intent query = shadowOf(cities).getNextStartedActivity();
        // The query screen's answer is delivered by hand, with a range from tomorrow to a week
        // ahead and route types 1 and 2.
        shadowOf(cities).receiveResult(query, Activity.RESULT_OK, new Intent()
                .putExtra("sTime", LocalDate.now().plusDays(1).toString())
                .putExtra("eTime", LocalDate.now().plusDays(7).toString()).putExtra("routeType", "1,2"));
        waitFor(() -> "无图表数据".equals(latestToast()));
        // The empty range clears the screen: zero departures, no rows and no chart data.
        assertEquals("0", text(cityView, R.id.tv_total_fbs));
        assertEquals(List.of(), rows(cityView, cells));
        assertNull(((CombinedChart) cityView.findViewById(R.id.chart_ysl)).getData());
    }
}
