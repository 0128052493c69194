/*
 * Drives the statistics screens opened from the home screen's radio_tjfx. Each test logs in, opens
 * the report menu and taps an entry, then checks the headline figures and the province rows.
 * Tapping a province row opens the same report narrowed to that province's cities. Every helper
 * builds the next screen from the intent the previous one started, and a list screen is read only
 * after waitFor sees its adapter. One test round-trips ReportQueryParamDialog by hand; another
 * edits the server's report_figures and restores them in a finally block.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dradeno.yygk.app.post.modules.views.main.MainActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.ReportQueryParamDialog;
import com.dradeno.yygk.app.post.modules.views.report_menu.mileage.DriverDailyMileageActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.trans.TransJslActivity;
import com.dradeno.yygk.app.post.modules.widget.wheelview.WheelView;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The reports, from the home's radio_tjfx; the stand-in's figures of yesterday unless a range is asked. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends AppTestSupport {

    /**
     * Builds whichever activity the intent names by loading the class of its component, so callers
     * need not know which screen a tap opens. A component that is not an Activity fails the
     * asSubclass cast.
     */
    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Logs in, taps radio_tjfx and builds the report menu from the intent that the tap started.
     */
    private static Activity menu() throws Exception {
        MainActivity main = loginAndStart(MainActivity.class);
        click(main, R.id.radio_tjfx);
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** The report screen that the menu's entry opens, once its rows have come. */
    private static Activity report(int entry) throws Exception {
        Activity menu = menu();
        click(menu, entry);
        Activity report = start(shadowOf(menu).getNextStartedActivity());
        // The adapter is set only once the figures have arrived, so reading rows any earlier would
        // hit a null adapter.
        waitFor(() -> list(report).getAdapter() != null);
        return report;
    }

    private static ListView list(Activity report) {
        return report.findViewById(R.id.lst_report_data);
    }

    /**
     * Joins the texts of the given views with single spaces, in the order of the ids; each id must
     * name a TextView on the screen or the cast fails.
     */
    private static String text(Activity screen, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) screen.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** The texts of row i as the list shows them. */
    private static String row(Activity report, int i) {
        // A fresh row view is built through the adapter, so no layout pass is needed; every child
        // of the row must be a TextView.
        ViewGroup row = (ViewGroup) list(report).getAdapter().getView(i, null, list(report));
        StringBuilder texts = new StringBuilder();
        for (int c = 0; c < row.getChildCount(); c++) {
            texts.append(c > 0 ? " " : "").append(((TextView) row.getChildAt(c)).getText());
        }
        return texts.toString();
    }

    /** Taps row i and opens the same report for that province's cities. */
    private static Activity cities(Activity report, int i) throws Exception {
        ListView list = list(report);
        // The adapter's own row view is passed, with both position and id set to i, so the list's
        // item click listener sees a real row.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Activity cities = start(shadowOf(report).getNextStartedActivity());
        waitFor(() -> list(cities).getAdapter() != null);
        return cities;
    }

    @Test
    public void queryDialogReturnsRangeAndTypesAndTheReportAsksForThem() throws Exception {
        Activity gps = report(R.id.lay_gpscjl_report);
        // tv_right starts the query dialog for a result; the captured request lets the answer be
        // delivered back later.
        click(gps, R.id.tv_right);
        ShadowActivity.IntentForResult asked = shadowOf(gps).getNextStartedActivityForResult();
        ReportQueryParamDialog dialog = Robolectric.buildActivity(ReportQueryParamDialog.class, asked.intent).setup().get();
        // Querying before any period is chosen is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.btn_query).performClick();
        assertEquals("请选择时间", latestToast());

        LocalDate today = LocalDate.now();
        // Context item 1 fills the seven days from today minus 7 through yesterday.
        dialog.onContextItemSelected(new RoboMenuItem(1));
        assertEquals(today.minusDays(7) + " " + today.minusDays(1), text(dialog, R.id.tv_start_time, R.id.tv_end_time));
        // own dates: the start from the wheels, the end six days later
        dialog.onContextItemSelected(new RoboMenuItem(2));
        dialog.findViewById(R.id.tv_start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are zero-based: the year counts from 2000, so 2000 is index 0; the month runs
        // 0 to 11 and the day is the day of month minus one.
        LocalDate start = today.minusDays(10);
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(start.getYear() - 2000);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(start.getMonthValue() - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(start.getDayOfMonth() - 1);
        picker.findViewById(R.id.btn_datetime_sure).performClick();
        // Picking the start moves the end to six days later, which gives a seven-day span.
        assertEquals(start + " " + start.plusDays(6), text(dialog, R.id.tv_start_time, R.id.tv_end_time));
        ((CheckBox) dialog.findViewById(R.id.chk_second)).setChecked(false);
        dialog.findViewById(R.id.btn_query).performClick();

        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("1", result.getStringExtra("routeType"));
        // Delivering the dialog's result makes the report query the chosen range.
        shadowOf(gps).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // Waits for the date label to show start~end and for the departures to leave yesterday's
        // 216, so the totals below are not the old ones. 519 of 573 is 0.90576, shown as 90.58%.
        waitFor(() -> text(gps, R.id.tv_lst_date).equals(start + "~" + start.plusDays(6)) && !text(gps, R.id.tv_fbs).equals("216"));
        // route type 1 only, ten to four days ago: 573 departures, 519 with a complete track
        assertEquals("573 90.58%", text(gps, R.id.tv_fbs, R.id.tv_gpscjl));
    }

    @Test
    public void gpsRateShowsProvincesAndTheirCities() throws Exception {
        Activity gps = report(R.id.lay_gpscjl_report);
        // 202 of 216 departures is 0.93518, shown with two decimals as 93.52%.
        assertEquals("216 93.52%", text(gps, R.id.tv_fbs, R.id.tv_gpscjl));
        assertEquals(4, list(gps).getAdapter().getCount());
        assertEquals("河北 44 95.45%", row(gps, 1));
        // The chart area holds exactly one child once the figures are charted.
        assertEquals(1, ((ViewGroup) gps.findViewById(R.id.lay_chart)).getChildCount());
        Activity hebei = cities(gps, 1);
        // The city screen's title prefixes the province name, and its headline repeats the
        // province row: 42 of 44 is 95.45%.
        assertEquals("河北-GPS采集率 44 95.45% 2", text(hebei, R.id.tv_title, R.id.tv_fbs, R.id.tv_gpscjl, R.id.tv_cjlycs));
        // The cities add up to the province: 28 + 16 = 44 departures, and 27 of 28 (96.43%) plus
        // 15 of 16 (93.75%) gives 42 of 44.
        assertEquals("石家庄市 28 96.43% 1", row(hebei, 0));
        assertEquals("保定市 16 93.75% 1", row(hebei, 1));
    }

    @Test
    public void onTimeRateShowsProvincesAndCitiesAndItsQueryOpensTheDialog() throws Exception {
        Activity jsl = report(R.id.lay_jsl_report);
        // Two rates over one departure count: 200/216 is 92.59% and 188/216 is 87.04%. For 河北,
        // 40/44 is 90.91% and 36/44 is 81.82%.
        assertEquals("216 92.59% 87.04%", text(jsl, R.id.tv_fbs, R.id.tv_fcjsl, R.id.tv_ddjsl));
        assertEquals("河北 44 90.91% 81.82%", row(jsl, 1));
        Activity hebei = cities(jsl, 1);
        assertEquals("河北-及时率 44 90.91% 81.82%", text(hebei, R.id.tv_title, R.id.tv_fbs, R.id.tv_fcjsl, R.id.tv_ddjsl));
        assertEquals("石家庄市 28 92.86% 82.14%", row(hebei, 0));
        // Built without extras, the screen shows the bare report title with no province prefix.
        assertEquals("及时率", text(Robolectric.buildActivity(TransJslActivity.class).setup().get(), R.id.tv_title));
        click(jsl, R.id.tv_right);
        ShadowActivity.IntentForResult asked = shadowOf(jsl).getNextStartedActivityForResult();
        assertEquals(ReportQueryParamDialog.class.getName(), asked.intent.getComponent().getClassName());
        // The query dialog must be started for a result under request code 0x9001.
        assertEquals(0x9001, asked.requestCode);
    }

    @Test
    public void punctualityAndMileageShowProvincesAndCities() throws Exception {
        Activity zdl = report(R.id.lay_zdl_report);
        assertEquals("216 92.59% 河北 44 90.91%", text(zdl, R.id.tv_fbs, R.id.tv_zdl) + " " + row(zdl, 1));
        Activity zdlCities = cities(zdl, 1);
        assertEquals("河北-准点率 44 90.91% 石家庄市 28 92.86%", text(zdlCities, R.id.tv_title, R.id.tv_fbs, R.id.tv_zdl)
                + " " + row(zdlCities, 0));

        // vans actually used: 102 vans, 84 running, 29130 km (the totals' averages are per van and week)
        Activity car = report(R.id.lay_car_day_report);
        // rd_second switches the van figures, and the wait holds until the running-van count reads
        // 84.
        car.findViewById(R.id.rd_second).performClick();
        waitFor(() -> text(car, R.id.tv_car_cnt_sj).equals("84"));
        // The averages are cut to whole numbers. 29130 km over 102 vans and 7 days is 40.8, shown
        // as 40; over 84 vans it is 49.5, shown as 49.
        assertEquals("102 40 84 49", text(car, R.id.tv_car_cnt, R.id.tv_day_mileage, R.id.tv_car_cnt_sj, R.id.tv_day_mileage_sj));
        assertEquals("河北 22 234.55 16 322.5", row(car, 1));
        Activity carCities = cities(car, 1);
        assertEquals("河北-邮车日均里程 28 42 26 46", text(carCities, R.id.tv_title, R.id.tv_car_cnt, R.id.tv_day_mileage,
                R.id.tv_car_cnt_sj, R.id.tv_day_mileage_sj));
        assertEquals("石家庄市 16 322.5 15 344.0", row(carCities, 0));

        // drivers within the province: 144 drivers, 128 driving, 29552 km
        Activity driver = report(R.id.lay_driver_day_report);
        // rd_sn selects the drivers within the province, and the wait holds until 144 appears.
        driver.findViewById(R.id.rd_sn).performClick();
        waitFor(() -> text(driver, R.id.tv_total_sj).equals("144"));
        // These averages keep two decimals: 29552 / 144 / 7 = 29.32 and 29552 / 128 / 7 = 32.98.
        assertEquals("144 29.32 128 32.98", text(driver, R.id.tv_total_sj, R.id.tv_total_sj_lc, R.id.tv_cb_sj, R.id.tv_cb_sj_lc));
        assertEquals("河北 30 176.0 26 203.08", row(driver, 1));
        Activity driverCities = cities(driver, 1);
        assertEquals("河北-邮政司机日均里程 38 28.39 32 33.71", text(driverCities, R.id.tv_title, R.id.tv_total_sj,
                R.id.tv_total_sj_lc, R.id.tv_cb_sj, R.id.tv_cb_sj_lc));
        assertEquals("石家庄市 23 229.57 20 264.0", row(driverCities, 0));
        // opened without the province extras: the provinces
        Activity provinces = Robolectric.buildActivity(DriverDailyMileageActivity.class).setup().get();
        assertEquals("邮政司机日均里程", text(provinces, R.id.tv_title));
    }

    @Test
    public void driverMileageWithoutDriversChartsTheBlankAverageAsNought() throws Exception {
        // The server's report_figures list is edited in place, so every screen built after this
        // reads zero drivers.
        List<JSONObject> figures = server.data.list("report_figures");
        List<Object> drivers = new ArrayList<>();
        for (JSONObject f : figures) {
            // Fastjson's JSONObject is a Map, so put returns the previous n_sjs value, which is
            // kept in the same order for the restore.
            drivers.add(f.put("n_sjs", List.of(0, 0)));
        }
        try {
            Activity driver = report(R.id.lay_driver_day_report);
            // With zero drivers, both the count and the average show 0, and the chart view is
            // still added.
            assertEquals("0 0", text(driver, R.id.tv_total_sj, R.id.tv_total_sj_lc));
            assertEquals(1, ((ViewGroup) driver.findViewById(R.id.lay_chart)).getChildCount());
        } finally {
            // Restores each record's previous value by index, even when an assertion fails, so
            // other tests read the original figures.
            for (int i = 0; i < figures.size(); i++) {
                figures.get(i).put("n_sjs", drivers.get(i));
            }
        }
    }
}
