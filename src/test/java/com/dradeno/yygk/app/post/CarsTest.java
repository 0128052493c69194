/*
 * Robolectric tests for finding vans and for a van's location screen, whose helpers
 * CarArchiveHistoryTest also imports statically. The path runs login, main screen, search tab,
 * then a search that toasts, opens a list of vans or opens one van's location screen. The tests
 * read private fields of screens by reflection, and they change rows of the server's shared data
 * to check that the location screen asks again.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polyline;
import com.dradeno.yygk.app.post.modules.views.car.CarCurrentLocationActivity;
import com.dradeno.yygk.app.post.modules.views.car.CarLocationDetailActivity;
import com.dradeno.yygk.app.post.modules.views.car.CarLstActivity;
import com.dradeno.yygk.app.post.modules.views.car.CarNodeTrackActivity;
import com.dradeno.yygk.app.post.modules.views.car.SearchCarActivity;
import com.dradeno.yygk.app.post.modules.views.location.ZXJLstActivity;
import com.dradeno.yygk.app.post.modules.views.main.MainActivity;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarsTest extends AppTestSupport {

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) throws Exception {
        // Looks only at fields declared by the runtime class itself, so an inherited field throws
        // NoSuchFieldException. A wrong T fails with ClassCastException where the caller assigns
        // the result.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(target);
    }

    /** Logs in, opens the search tab. */
    static SearchCarActivity searchTab() {
        MainActivity main = loginAndStart(MainActivity.class);
        main.findViewById(R.id.radio_search_car).performClick();
        // next asserts that the tab started SearchCarActivity.
        return next(main, SearchCarActivity.class);
    }

    /** Searches for plate and waits for a toast or the next screen. */
    static void search(SearchCarActivity search, String plate) {
        // Cleared so that a toast from an earlier search does not end this wait.
        ShadowToast.reset();
        ((EditText) search.findViewById(R.id.et_clmc)).setText(plate);
        search.findViewById(R.id.bt_cx).performClick();
        // A search either toasts or starts a screen, so either ends the wait.
        waitFor(() -> latestToast() != null || shadowOf(search).peekNextStartedActivity() != null);
    }

    /** The location screen of the one van whose plate holds plate, once its position has arrived. */
    static CarCurrentLocationActivity location(String plate) {
        SearchCarActivity search = searchTab();
        search(search, plate);
        CarCurrentLocationActivity location = next(search, CarCurrentLocationActivity.class);
        // The plate text fills once the van's position has arrived.
        waitFor(() -> text(location, R.id.tv_cph).length() > 0);
        return location;
    }

    /** The map's tile loading threads of all map views alive. */
    private static long mapThreads() {
        // Counts live threads whose name starts with "TaskRun".
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("TaskRun")).count();
    }

    @Test
    public void searchTabOpensAndBackTwiceLeaves() {
        MainActivity main = loginAndStart(MainActivity.class);
        main.findViewById(R.id.radio_search_car).performClick();
        // Counted before the screen is built, so the map view's threads are the difference.
        long threadsBefore = mapThreads();
        ActivityController<SearchCarActivity> screen = Robolectric.buildActivity(SearchCarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SearchCarActivity search = screen.get();
        // The first back press only toasts and keeps the screen; the second, right after, finishes
        // it.
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        assertTrue(!search.isFinishing());
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(search.isFinishing());
        // the screen gone, its map view lets its threads go
        screen.pause().stop().destroy();
        // Passes once the thread count is back to its value before the screen existed.
        waitFor(() -> mapThreads() == threadsBefore);
    }

    @Test
    public void officePickerReturnsTheChosenOffice() {
        SearchCarActivity search = searchTab();
        search.findViewById(R.id.tv_start).performClick();
        ZXJLstActivity picker = next(search, ZXJLstActivity.class);
        ListView list = picker.findViewById(R.id.lst_result);
        ((EditText) picker.findViewById(R.id.et_search)).setText("济南");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // header + 1 office
        // Position 1 is the first office below the header row.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("济南邮区中心局", result.getStringExtra("name"));
        assertEquals("37000100", result.getStringExtra("id"));
        assertEquals("36.6512", result.getStringExtra("lat"));
        assertEquals("117.1201", result.getStringExtra("lon"));
        // the search by start office alone: the vans whose current line leaves Jinan
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        assertEquals("济南邮区中心局", text(search, R.id.tv_start));
        // An empty plate with a start office set searches by that office alone.
        search(search, "");
        CarLstActivity vans = next(search, CarLstActivity.class);
        ListView rows = vans.findViewById(R.id.lst_result);
        // Three rows are the header plus two vans; row 1 is the first van.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("鲁A56789", text(rows.getAdapter().getView(1, null, rows), R.id.tv_carName));
    }

    @Test
    public void searchFindsNoneOneOrSeveralVans() {
        SearchCarActivity search = searchTab();
        // A one-character plate is rejected before any request.
        search(search, "京");
        assertEquals("车牌号不能少于2位", latestToast());
        search(search, "沪A");
        assertEquals("未查询到相关车辆", latestToast());
        // A single match opens the location screen directly; the lowercase letter still finds
        // V003.
        search(search, "京b");
        assertEquals("V003", shadowOf(search).getNextStartedActivity().getStringExtra("carId"));
        search(search, "京A");
        CarLstActivity vans = next(search, CarLstActivity.class);
        ListView rows = vans.findViewById(R.id.lst_result);
        // More than one match opens the list.
        assertEquals(3, rows.getAdapter().getCount()); // header + 2 vans
        // Row 2 is the second van below the header.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        Intent row = shadowOf(vans).getNextStartedActivity();
        assertEquals("京A23456", row.getStringExtra("carName"));
        assertEquals("V002", row.getStringExtra("carId"));
    }

    @Test
    public void locationShowsTheVanAndItsPlanRouteAndAsksAgain() throws Exception {
        CarCurrentLocationActivity location = location("京A12345");
        assertEquals("北京-石家庄", text(location, R.id.tv_zxyl));
        assertEquals("62km/h", text(location, R.id.tv_sd));
        assertEquals("在途", text(location, R.id.tv_rwzt));
        // Reads the screen's private marker to check where it placed the van.
        Marker marker = field(location, "carPositionMark");
        assertEquals(new LatLng(39.75, 116.25), marker.getPosition());

        location.findViewById(R.id.chk_is_show_plan_route).performClick();
        // BooleanSupplier cannot throw checked exceptions, so the reflection failure is wrapped in
        // an AssertionError.
        waitFor(() -> {
            try {
                return field(location, "planLinesLst") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<LatLng> plan = field(location, "planLinesLst");
        // Five points: Beijing, three waypoints and Shijiazhuang, with Shijiazhuang last.
        assertEquals(5, plan.size()); // Beijing, three waypoints, Shijiazhuang
        assertEquals(new LatLng(38.0428, 114.5149), plan.get(4));

        // the van moves on: radio_dwzz and the 60 s timer ask again
        JSONObject latest = server.data.list("positions", p -> "V001".equals(p.getString("c_cldm")) && p.getIntValue("n_min") == -2).get(0);
        latest.put("n_sd", 71);
        // The old line is kept to prove the refresh draws a new one.
        Polyline drawn = field(location, "planRouteLine");
        location.findViewById(R.id.radio_dwzz).performClick();
        waitFor(() -> text(location, R.id.tv_sd).equals("71km/h"));
        // the refresh clears the map, so the checked route is drawn anew, and the box still hides and shows it
        Polyline redrawn = field(location, "planRouteLine");
        // Identity comparison: a different, visible object means the route was drawn again after
        // the map was cleared.
        assertTrue(redrawn != drawn && redrawn.isVisible());
        assertEquals(5, redrawn.getPoints().size());
        // The box toggles the route line and its end marker without another request.
        location.findViewById(R.id.chk_is_show_plan_route).performClick();
        assertTrue(!redrawn.isVisible() && !((Marker) field(location, "planEndMark")).isVisible());
        location.findViewById(R.id.chk_is_show_plan_route).performClick();
        assertTrue(redrawn.isVisible() && ((Marker) field(location, "planEndMark")).isVisible());
        latest.put("n_sd", 73);
        // Runs the screen's private timer task once on its own thread, as a timer would, and join
        // waits for it to finish. The following waitFor idles the main looper so the posted answer
        // reaches the view.
        TimerTask timer = field(location, "mTimerLocation");
        Thread background = new Thread(timer::run);
        background.start();
        background.join();
        waitFor(() -> text(location, R.id.tv_sd).equals("73km/h"));
        // Restored because the server data outlives this test, and other tests in the class expect
        // 62 km/h.
        latest.put("n_sd", 62);
    }

    @Test
    public void detailAndNodeTrackOfTheVan() {
        CarCurrentLocationActivity location = location("京A12345");
        location.findViewById(R.id.lay_car_detail).performClick();
        CarLocationDetailActivity detail = next(location, CarLocationDetailActivity.class);
        assertEquals("V001", text(detail, R.id.tv_carId));
        assertEquals("在线", text(detail, R.id.tv_gpsState));
        assertEquals("石家庄邮区中心局", text(detail, R.id.tv_zdj));
        assertEquals("一级干线", text(detail, R.id.tv_yljb));
        // (0 + 55 + 60 + 65 + 62) / 5 = 242 / 5 = 48.4.
        assertEquals("48.4km/h", text(detail, R.id.tv_pjsd)); // mean of 0, 55, 60, 65, 62

        location.findViewById(R.id.radio_jsgz).performClick();
        CarNodeTrackActivity track = next(location, CarNodeTrackActivity.class);
        ProgressBar progress = track.findViewById(R.id.progressbar);
        waitFor(() -> text(track, R.id.tv_pcdh).length() > 0);
        assertEquals("PC20001", text(track, R.id.tv_pcdh));
        assertEquals("王建国", text(track, R.id.tv_zsj));
        // 40 of 210 minutes is 19.05 percent, kept as 19.
        assertEquals(19, progress.getProgress()); // 40 of 210 planned minutes
        ListView nodes = track.findViewById(R.id.listview);
        // Header plus eight nodes, latest first, so row 1 holds the last node.
        assertEquals(9, nodes.getAdapter().getCount()); // header + 8 nodes, last first
        assertEquals("卸车结束", text(nodes.getAdapter().getView(1, null, nodes), R.id.tv_satusStr));
        android.view.View left = nodes.getAdapter().getView(5, null, nodes);
        assertEquals("出围栏", text(left, R.id.tv_satusStr));
        // 19 characters is the length of "yyyy-MM-dd HH:mm:ss".
        assertEquals(19, text(left, R.id.tv_time).length()); // yyyy-MM-dd HH:mm:ss
        // The test expects row 4 to show an empty time.
        assertEquals("", text(nodes.getAdapter().getView(4, null, nodes), R.id.tv_time));
    }
}
