/*
 * Exercises the route search reached from the main screen's radio_search_route. It covers the
 * form's checks and the extras the form sends, the route list between two offices, and the
 * contract and task screens opened from a route row. Offices are chosen in ZXJLstActivity, which
 * is built from the intent the form started for a result; its answer is delivered back by hand.
 * routes() chains these steps and returns the list once its adapter is set. Each list read here
 * starts at position 1.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;
import com.dradeno.yygk.app.post.modules.views.location.ZXJLstActivity;
import com.dradeno.yygk.app.post.modules.views.main.MainActivity;
import com.dradeno.yygk.app.post.modules.views.route.ContractActivity;
import com.dradeno.yygk.app.post.modules.views.route.RouteListActivity;
import com.dradeno.yygk.app.post.modules.views.route.SearchRouteActivity;
import com.dradeno.yygk.app.post.modules.views.route.TaskActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RouteTest extends AppTestSupport {

    /** Picks an office in the office list that the view id opens, and hands the result back. */
    static void pick(Activity from, int id, String office) {
        from.findViewById(id).performClick();
        // The office list is started for a result, and the request intent is kept so the answer
        // can reach the search screen's result handler.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        ZXJLstActivity zxj = Robolectric.buildActivity(ZXJLstActivity.class, request.intent).setup().get();
        ListView lv = zxj.findViewById(R.id.lst_result);
        // Waits for more than one entry, because the offices are read from position 1.
        waitFor(() -> lv.getAdapter() != null && lv.getCount() > 1);
        // Every row whose name matches is clicked; an office that is not listed clicks nothing.
        for (int i = 1; i < lv.getCount(); i++) {
            if (office.equals(((CommonBean) lv.getItemAtPosition(i)).getName())) {
                lv.performItemClick(null, i, i);
            }
        }
        // Robolectric does not pass results between activities on its own, so the list's result
        // code and intent are handed to the search screen here.
        shadowOf(from).receiveResult(request.intent, shadowOf(zxj).getResultCode(), shadowOf(zxj).getResultIntent());
    }

    static SearchRouteActivity openSearch() {
        MainActivity main = loginAndStart(MainActivity.class);
        main.findViewById(R.id.radio_search_route).performClick();
        return next(main, SearchRouteActivity.class);
    }

    /** Searches the routes between two offices on the given way tab and waits for the list's answer. */
    static ListView routes(int wayTab, String start, String end) {
        SearchRouteActivity search = openSearch();
        // The way tab is chosen before the offices; the search button then starts
        // RouteListActivity, which next builds.
        search.findViewById(wayTab).performClick();
        pick(search, R.id.tv_start, start);
        pick(search, R.id.tv_end, end);
        search.findViewById(R.id.btn_search).performClick();
        ListView lv = next(search, RouteListActivity.class).findViewById(R.id.lv_route);
        waitFor(() -> lv.getAdapter() != null);
        return lv;
    }

    /**
     * Builds the row through the adapter, so it can be read without a layout pass.
     */
    static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    @Test
    public void searchChecksItsFormAndSendsTheSwappedEnds() {
        SearchRouteActivity search = openSearch();
        // The form is filled one step at a time. Each search press fails on the next missing
        // choice with its own toast: level, then type, then both ends.
        search.findViewById(R.id.btn_one).performClick();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(search.getString(R.string.str_remind_routeLevel), latestToast());
        search.findViewById(R.id.btn_two).performClick();
        search.findViewById(R.id.btn_common).performClick();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(search.getString(R.string.str_remind_routeType), latestToast());
        search.findViewById(R.id.btn_temporary).performClick();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入起点和终点", latestToast());
        // Swapping the ends before a start is chosen is refused with a toast.
        search.findViewById(R.id.lay_switch).performClick();
        assertEquals(search.getString(R.string.str_remind_start), latestToast());
        pick(search, R.id.tv_start, "北京邮区中心局");
        pick(search, R.id.tv_end, "北京邮区中心局");
        // Equal start and end are refused.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("起点和终点不能相同", latestToast());
        pick(search, R.id.tv_end, "济南邮区中心局");
        // The swap exchanges the ends, so 济南邮区中心局 becomes the start.
        search.findViewById(R.id.lay_switch).performClick();
        assertEquals("济南邮区中心局", text(search.getWindow().getDecorView(), R.id.tv_start));
        search.findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // The started intent carries the swapped office ids, then the way, route type and route
        // level chosen above. They are joined into one string for a single comparison.
        assertEquals("37000100>11000100 1 5 2", intent.getStringExtra("startId") + ">" + intent.getStringExtra("endId") + " "
                + intent.getStringExtra("wayType") + " " + intent.getStringExtra("routeType") + " " + intent.getStringExtra("routeLevel"));
    }

    @Test
    public void routeListShowsTheMatchingRoutesOrNoData() {
        View route = row(routes(R.id.btn_highway, "北京邮区中心局", "石家庄邮区中心局"), 1);
        // 08:30 to 12:00 is 3 h 30 min, the run time shown.
        assertEquals("北京-石家庄 08:30 12:00 293km 3小时30分 往返", text(route, R.id.tv_routeName) + " " + text(route, R.id.tv_startTime)
                + " " + text(route, R.id.tv_endTime) + " " + text(route, R.id.tv_mileage) + " " + text(route, R.id.tv_runTime)
                + " " + text(route, R.id.tv_goback));
        // no railway runs between them
        assertEquals("暂无数据", routes(R.id.btn_railway, "北京邮区中心局", "石家庄邮区中心局").getItemAtPosition(1));
    }

    @Test
    public void contractsShowQuotesAveragePriceAndPhoneTheContact() {
        View route = row(routes(R.id.btn_highway, "北京邮区中心局", "石家庄邮区中心局"), 1);
        // The row is expanded through img_spread before its contract link is tapped.
        route.findViewById(R.id.img_spread).performClick();
        route.findViewById(R.id.tv_contract).performClick();
        // The contract screen is started by the route list activity, which is reached through the
        // row view's context.
        ContractActivity contracts = next((Activity) route.getContext(), ContractActivity.class);
        ListView lv = contracts.findViewById(R.id.lv_contract);
        waitFor(() -> lv.getAdapter() != null);
        View first = row(lv, 1);
        // quotes 4.5, 6.0 and 8.1 yuan/km
        assertEquals("6.20", text(first, R.id.tv_averagePrice));
        assertEquals(4, ((ListView) first.findViewById(R.id.lv_detail)).getCount());
        first.findViewById(R.id.btn_tel).performClick();
        // The phone button asks in a dialog, and btn_submit confirms; the test then expects an
        // ACTION_CALL intent to the contact's number.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        Intent call = shadowOf(contracts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900000011", call.getAction() + " " + call.getData());
        assertEquals("2.60", text(row(lv, 2), R.id.tv_averagePrice)); // 5.2 and a quote without a price, as 0
        // A contract without a contact number gets a toast and no call.
        row(lv, 2).findViewById(R.id.btn_tel).performClick();
        assertEquals("联系方式为空，无法进行拨打！！！", latestToast());
    }

    @Test
    public void tasksOfTheRouteNewestFirst() {
        View route = row(routes(R.id.btn_highway, "北京邮区中心局", "石家庄邮区中心局"), 1);
        route.findViewById(R.id.tv_taskInfo).performClick();
        ListView lv = next((Activity) route.getContext(), TaskActivity.class).findViewById(R.id.lv_task);
        waitFor(() -> lv.getAdapter() != null);
        // Three entries, with the tasks read at positions 1 and 2.
        assertEquals(3, lv.getCount());
        // substring(5) drops the year and its dash from the ISO date, leaving MM-dd as the rows
        // show it.
        String today = LocalDate.now().toString().substring(5), yesterday = LocalDate.now().minusDays(1).toString().substring(5);
        View running = row(lv, 1), done = row(lv, 2);
        // The running task has no actual end time yet, so the joined text ends in a space.
        assertEquals("在途 京A12345 " + today + " 08:30 ", text(running, R.id.tv_taskStatus) + " " + text(running, R.id.tv_vehicleNum)
                + " " + text(running, R.id.tv_actualStartTime) + " " + text(running, R.id.tv_actualEndTime));
        // Yesterday's unloaded task comes after today's running one, newest first.
        assertEquals("已卸车 " + yesterday + " 12:00", text(done, R.id.tv_taskStatus) + " " + text(done, R.id.tv_actualEndTime));
    }
}
