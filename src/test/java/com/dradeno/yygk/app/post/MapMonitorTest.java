/*
 * Opens the map monitor from the main screen's radio button, picks an office with RouteTest.pick
 * and queries the vans inside a radius typed into et_bj. Around that office, 10 keeps one of the
 * two vans and 1 keeps none, which shows the no-data label and leaves no marker on the map.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.dradeno.yygk.app.post.modules.views.main.MainActivity;
import com.dradeno.yygk.app.post.modules.views.map.MapLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapMonitorTest extends AppTestSupport {

    @Test
    public void countsAndMarksTheVansAroundAnOffice() {
        MainActivity main = loginAndStart(MainActivity.class);
        main.findViewById(R.id.radio_dtjk).performClick();
        MapLocationActivity map = next(main, MapLocationActivity.class);
        // The count and no-data labels are read through text() from the window's decor view.
        View screen = map.getWindow().getDecorView();
        AMap aMap = ((MapView) map.findViewById(R.id.map_car_location)).getMap();
        RouteTest.pick(map, R.id.tv_zxj, "北京邮区中心局");
        // V002 stands 4.6 km from the office, V001 22 km
        ((EditText) map.findViewById(R.id.et_bj)).setText("10");
        map.findViewById(R.id.btn_query).performClick();
        // Markers appear only after the query's response, so the wait targets exactly one before
        // its title is read.
        waitFor(() -> aMap.getMapScreenMarkers().size() == 1);
        assertEquals("范围内车辆数：1 京A23456", text(screen, R.id.tv_car_cnt) + " " + aMap.getMapScreenMarkers().get(0).getTitle());
        ((EditText) map.findViewById(R.id.et_bj)).setText("1");
        map.findViewById(R.id.btn_query).performClick();
        // The count updates asynchronously too; the no-data label turning visible marks the second
        // response.
        waitFor(() -> map.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        // Count, no-data text and marker count are joined so a single assertion reports all three
        // on failure.
        assertEquals("范围内车辆数：0 该范围内没有车辆 0", text(screen, R.id.tv_car_cnt) + " "
                + text(screen, R.id.tv_nodata) + " " + aMap.getMapScreenMarkers().size());
    }
}
