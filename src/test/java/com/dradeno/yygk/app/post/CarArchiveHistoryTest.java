/*
 * Robolectric tests that go from a van's location screen, reached through CarsTest.location, to
 * its archive screen, its photo pager and its history playback. They also check the toasts for a
 * van with no track and a line with no planned route. Every expected value comes from the data the
 * test server was seeded with, and the server lives for the whole class.
 */
package com.dradeno.yygk.app.post;

import static com.dradeno.yygk.app.post.CarsTest.location;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.beldalin.common.utils.views.image.ViewPagerActivity;
import com.dradeno.yygk.app.post.modules.views.car.CarArchiveInfoActivity;
import com.dradeno.yygk.app.post.modules.views.car.CarCurrentLocationActivity;
import com.dradeno.yygk.app.post.modules.views.history.CarHistoryActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarArchiveHistoryTest extends AppTestSupport {

    @Test
    public void archiveShowsBothTabsAndOpensThePhotoPager() throws Exception {
        CarCurrentLocationActivity location = location("京A12345");
        location.findViewById(R.id.radio_clda).performClick();
        CarArchiveInfoActivity archive = next(location, CarArchiveInfoActivity.class);
        // The plate field fills only once the archive answer has arrived.
        waitFor(() -> text(archive, R.id.tv_cph).length() > 0);
        assertEquals("12000  KG", text(archive, R.id.tv_edzzl));
        assertEquals("北京邮区中心局", text(archive, R.id.tv_clssdw));
        // This tab click shows lay_jcxx and hides lay_xszxx.
        archive.findViewById(R.id.rd_jbxx).performClick();
        assertEquals(View.VISIBLE, archive.findViewById(R.id.lay_jcxx).getVisibility());
        assertEquals(View.GONE, archive.findViewById(R.id.lay_xszxx).getVisibility());
        assertEquals("V001", text(archive, R.id.tv_carId));
        // three van photos, all shown; the last opens the pager at its place
        ImageView photo = archive.findViewById(R.id.imageView3);
        // Waits until the bitmap is decoded; the served test images are 48 px wide.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 48);

        photo.performClick();
        // peek leaves the intent queued, so next() below can still take it and check its class.
        Intent pager = shadowOf(archive).peekNextStartedActivity();
        assertEquals(3, pager.getStringArrayListExtra("picUrls").size());
        // Positions count from 0, so the third photo opens the pager at 2.
        assertEquals(2, pager.getIntExtra("position", -1));
        ViewPagerActivity pages = next(archive, ViewPagerActivity.class);
        ImageView page = pages.findViewById(R.id.dynamicImgView);
        waitFor(() -> page.getDrawable() != null);
        // The pager shows the same 48 px image the archive showed.
        assertEquals(48, page.getDrawable().getIntrinsicWidth());

        // the pager is left while its download hangs, and the connection then drops
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The accept fails after 10 s instead of blocking the test if no download arrives.
            silent.setSoTimeout(10000);
            String hanging = "http://127.0.0.1:" + silent.getLocalPort() + "/p.png";
            ActivityController<ViewPagerActivity> left = Robolectric.buildActivity(ViewPagerActivity.class,
                    new Intent().putStringArrayListExtra("picUrls", new ArrayList<>(List.of(hanging)))).setup();
            // Returning from accept means the pager's request is in flight, so the destroy below
            // happens mid-download.
            Socket download = silent.accept();
            left.pause().stop().destroy();
            // Closing drops the connection after the screen is gone; the next waitFor idles the
            // main looper, where anything that late failure posts would run.
            download.close();
        }
        // a photo the server lacks: the page says it failed
        ViewPagerActivity failed = Robolectric.buildActivity(ViewPagerActivity.class, new Intent()
                .putStringArrayListExtra("picUrls", new ArrayList<>(List.of(server.rootUrl() + "/files/none.png")))).setup().get();
        // The loading text switches to the failure message once the request for the missing file
        // fails.
        waitFor(() -> text(failed, R.id.tv_loading).equals("图片加载失败"));
    }

    @Test
    public void historyDrawsTheTrackAndPlaysItBack() {
        CarCurrentLocationActivity location = location("京A12345");
        location.findViewById(R.id.radio_gjhf).performClick();
        CarHistoryActivity history = next(location, CarHistoryActivity.class);
        waitFor(() -> text(history, R.id.tv_time).length() > 0);
        // The first track point has speed 0.
        assertTrue(text(history, R.id.tv_time).endsWith("  0km/h")); // the departure
        history.findViewById(R.id.btn_play).performClick();
        // idleFor advances the main looper's clock, running the playback steps it posts; two
        // seconds move from the first to the third point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(text(history, R.id.tv_time).endsWith("  60km/h")); // the third of five points
        history.findViewById(R.id.btn_pause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // While paused, three more seconds leave it on the third point.
        assertTrue(text(history, R.id.tv_time).endsWith("  60km/h"));
        history.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Resumed, two more seconds reach the fifth and last point.
        assertTrue(text(history, R.id.tv_time).endsWith("  62km/h")); // the last point
    }

    @Test
    public void waitingVanHasNoTrackAndLineWithoutPlanSaysSo() {
        // V004 waits for its departure: nothing between the planned departure and arrival
        CarCurrentLocationActivity waiting = location("冀A");
        waiting.findViewById(R.id.radio_gjhf).performClick();
        // Cleared so that only the toast of the screen opened next ends the wait.
        ShadowToast.reset();
        // The screen is started only for its toast; the returned activity is not needed.
        next(waiting, CarHistoryActivity.class);
        waitFor(() -> latestToast() != null);
        assertEquals("没有车辆轨迹", latestToast());
        // V002's line has no planned route
        CarCurrentLocationActivity other = location("京A23");
        ShadowToast.reset();
        // Checking the box asks for the planned route, which this line lacks.
        other.findViewById(R.id.chk_is_show_plan_route).performClick();
        waitFor(() -> latestToast() != null);
        assertEquals("该车辆没有电子邮路数据", latestToast());
    }
}
