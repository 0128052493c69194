/*
 * Robolectric tests of the live-video flow, run against the in-memory DPSDK and PlaySDK stubs: a
 * van is searched by plate, its location screen is opened and its video button pressed. Class
 * setup marks one device serial online through a system property that the stub reads, so 京A12345
 * opens video while 京A23456 does not. The second test drives the play screen's channel, talk and
 * back buttons, checks the byte counter and the player port that talk reuses, and uses the stubs'
 * thread names to check that leaving stops every stream.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dradeno.yygk.app.post.application.VideoCoreService;
import com.dradeno.yygk.app.post.modules.views.car.CarCurrentLocationActivity;
import com.dradeno.yygk.app.post.modules.views.car.SearchCarActivity;
import com.dradeno.yygk.app.post.modules.views.video.video.VideoPlayActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTestSupport {

    @BeforeClass
    public static void onlineDevices() {
        // IDpsdkCore reads this property on each login and stream request, so it must be set
        // before the app logs in.
        System.setProperty("dpsdk.online.devices", "SP1000001");
    }

    @AfterClass
    public static void clearOnlineDevices() {
        // Cleared so that later test classes see no online device; the stub treats a missing
        // property as an empty list.
        System.clearProperty("dpsdk.online.devices");
    }

    /** Opens the location screen of the van with this plate, once the video platform has reported. */
    private static CarCurrentLocationActivity location(SearchCarActivity search, String plate) {
        // The stub reports online devices only through the status callback during DPSDK_Login, so
        // this wait ensures login has finished before the video button checks the device.
        waitFor(() -> VideoCoreService.getInstance().devVideoStatusMap.containsKey("SP1000001"));
        CarsTest.search(search, plate);
        CarCurrentLocationActivity location = next(search, CarCurrentLocationActivity.class);
        // An empty plate field means the location screen has not loaded the van yet.
        waitFor(() -> text(location, R.id.tv_cph).length() > 0);
        return location;
    }

    /** Clicks a button and waits for its toast. */
    private static String click(VideoPlayActivity play, int id) {
        // Without the reset, latestToast could return an earlier click's toast and the wait would
        // end at once.
        org.robolectric.shadows.ShadowToast.reset();
        play.findViewById(id).performClick();
        waitFor(() -> latestToast() != null);
        return latestToast();
    }

    /** The bytes shown after the next refresh (once a second). */
    private static String bytesAfterRefresh(VideoPlayActivity play) {
        // Advancing the main looper by one second runs the refresh posted there, while the stream
        // threads deliver data in real time on their own threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return text(play, R.id.tv_llbytes);
    }

    /**
     * The names match the stub's RealStream and Recorder threads, so a live thread of either means
     * a video or talk stream is still open.
     */
    private static boolean streamsRunning() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive()
                && (t.getName().startsWith("DPSDK real stream") || t.getName().startsWith("PlaySDK audio record")));
    }

    @Test
    public void videoButtonOpensLiveVideoWhenTheVansDeviceIsOnline() {
        SearchCarActivity search = CarsTest.searchTab();
        CarCurrentLocationActivity online = location(search, "京A12345");
        assertEquals(View.VISIBLE, online.findViewById(R.id.btn_video).getVisibility());
        online.findViewById(R.id.btn_video).performClick();
        VideoPlayActivity play = next(online, VideoPlayActivity.class);
        assertEquals("视频监控 - 京A12345", text(play, R.id.tv_title));
        // V002's device is not online: the button shows but opens nothing
        CarCurrentLocationActivity offline = location(search, "京A23456");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.btn_video).getVisibility());
        offline.findViewById(R.id.btn_video).performClick();
        // A null result means the click started no activity.
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void liveVideoPlaysChannelsCountsBytesTalksAndClosesOnFinish() throws Exception {
        CarCurrentLocationActivity location = location(CarsTest.searchTab(), "京A12345");
        location.findViewById(R.id.btn_video).performClick();
        VideoPlayActivity play = next(location, VideoPlayActivity.class);
        assertEquals("前方", text(play, R.id.bt_v_1));
        assertEquals("后方", text(play, R.id.bt_v_4));
        assertEquals("通道5", text(play, R.id.bt_v_5));
        assertEquals("0B", text(play, R.id.tv_llbytes));

        assertEquals("打开对讲成功", click(play, R.id.bt_v_talk));
        // PLAYGetFreePort takes the lowest free port counting from 1, so this is the first port
        // the channels have not taken.
        int port = play.talk_port;
        play.findViewById(R.id.bt_v_talk).performClick();
        // Runs the pending main-looper work before talk_port is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, play.talk_port);

        assertEquals("前方->打开视频成功", click(play, R.id.bt_v_1));
        // The stub sends 25 blocks a second, so after a few refreshes the counter leaves 0B.
        waitFor(() -> !"0B".equals(bytesAfterRefresh(play)));
        // closing the channel stops its stream: the count no longer grows
        play.findViewById(R.id.bt_v_1).performClick();
        String counted = bytesAfterRefresh(play);
        // 200 ms spans about five of the stub's 40 ms frames, so a stream still running would
        // change the count.
        Thread.sleep(200);
        assertEquals(counted, bytesAfterRefresh(play));

        // the closed channel gave its player port back, so talk takes that port again
        assertEquals("打开对讲成功", click(play, R.id.bt_v_talk));
        assertEquals(port, play.talk_port);
        play.findViewById(R.id.bt_v_talk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, play.talk_port);

        assertEquals("驾驶室->打开视频成功", click(play, R.id.bt_v_2));
        // Talk and channel 2 are left open, so back must stop both the stream thread and the
        // recorder thread.
        click(play, R.id.bt_v_talk);
        assertTrue(streamsRunning());
        play.findViewById(R.id.btn_back).performClick();
        // This is checked with no wait, so closing must finish inside the click; both stubs join
        // their thread before returning.
        assertFalse(streamsRunning());
    }
}
