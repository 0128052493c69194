/*
 * Checks the five totals screens behind the home tiles. Each screen is opened by clicking its tile
 * and building the started activity. expect() picks a level radio and compares the list with the
 * total row and the per-place rows, each read as name, count and ratio from position 2 on. A read
 * counts only when its first row equals the expected total, so a list still showing the previous
 * level is not accepted. The second test taps line rows and checks which provinces each reaches
 * directly.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradeno.yygk.app.post.modules.views.main.MainActivity;
import com.dradeno.yygk.app.post.modules.views.totalarrivecar.TotalArriveCarActivity;
import com.dradeno.yygk.app.post.modules.views.totalline.TotalLineActivity;
import com.dradeno.yygk.app.post.modules.views.totalline.directline.DirectLineActivity;
import com.dradeno.yygk.app.post.modules.views.totalrunningcar.TotalRunningCarActivity;
import com.dradeno.yygk.app.post.modules.views.totalsendcar.TotalSendCarActivity;
import com.dradeno.yygk.app.post.modules.views.totaltransport.TotalTransportActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TotalsTest extends AppTestSupport {

    private static Activity open(Activity from, int viewId, Class<? extends Activity> screen) {
        from.findViewById(viewId).performClick();
        return next(from, screen);
    }

    /** The texts of an adapter's rows from position on ("name count ratio" for the totals lists). */
    private static List<String> rows(AdapterView<?> list, int position, int... ids) {
        List<String> rows = new ArrayList<>();
        // Each row is built through the adapter, from position to the end of the list.
        for (int i = position; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                line.append(line.length() > 0 ? " " : "").append(text(row, id));
            }
            rows.add(line.toString());
        }
        return rows;
    }

    /** Chooses a radio (none: the first load), then waits for the list that starts with the total row. */
    private static void expect(Activity screen, int radio, String... rows) {
        if (radio != 0) {
            screen.findViewById(radio).performClick();
        }
        // Lets the radio's change and queued work run for 200 ms before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView list = screen.findViewById(R.id.lst_line);
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            // The list is refilled on each poll, so only the last read is asserted.
            shown.addAll(rows(list, 2, R.id.tv_item_sf, R.id.tv_item_count, R.id.tv_item_ratio));
            return !shown.isEmpty() && shown.get(0).equals(rows[0]);
        });
        assertEquals(List.of(rows), shown);
    }

    @Test
    public void homeTilesOpenTheTotalsWhichListTheServersFiguresPerLevel() {
        MainActivity main = loginAndStart(MainActivity.class);
        // lines: the other provinces (centre offices) a line joins; total = sum / (n * (n - 1))
        Activity screen = open(main, R.id.lay_qwxls, TotalLineActivity.class);
        // With 4 provinces the total is 8 / (4 × 3) = 67%. Per row, 北京 reaches 3 of the 3 others
        // (100%) and 河北 reaches 1 (33%).
        expect(screen, 0, "合计 8 67%", "北京 3 100%", "河北 1 33%", "山东 2 67%", "江苏 2 67%");
        // Four centre offices: 6 / (4 × 3) = 50%.
        expect(screen, R.id.rd_totalline_shzxj, "合计 6 50%", "北京邮区中心局 2 67%", "石家庄邮区中心局 1 33%",
                "济南邮区中心局 2 67%", "南京邮区中心局 1 33%");
        // Five offices: 8 / (5 × 4) = 40%, and 济南's 3 of its 4 others is 75%.
        expect(screen, R.id.rd_totalline_zx, "合计 8 40%", "北京邮区中心局 2 50%", "石家庄邮区中心局 1 25%",
                "济南邮区中心局 3 75%", "青岛邮区中心局 1 25%", "南京邮区中心局 1 25%");
        // vans and volume: own share; running, entered and unloaded by end office, departures by start office
        screen = open(main, R.id.lay_ztcls, TotalRunningCarActivity.class);
        // The ratio is the own share: 3 of the 4 running vans are own (75%), and 江苏 has 1 of 2
        // (50%).
        expect(screen, 0, "合计 4 75%", "北京 0 0%", "河北 1 100%", "山东 1 100%", "江苏 2 50%");
        expect(screen, R.id.rd_totalline_shzxj, "合计 3 67%", "北京邮区中心局 0 0%", "石家庄邮区中心局 1 100%",
                "济南邮区中心局 1 100%", "南京邮区中心局 1 0%");
        screen = open(main, R.id.lay_ddcls, TotalArriveCarActivity.class);
        expect(screen, 0, "合计 1 0%", "北京 0 0%", "河北 0 0%", "山东 0 0%", "江苏 1 0%");
        expect(screen, R.id.rd_totalline_dx, "合计 1 100%", "北京 0 0%", "河北 0 0%", "山东 1 100%", "江苏 0 0%");
        screen = open(main, R.id.lay_qwfbl, TotalSendCarActivity.class);
        expect(screen, 0, "合计 6 67%", "北京 3 67%", "河北 0 0%", "山东 2 50%", "江苏 1 100%");
        expect(screen, R.id.rd_totalline_shzxj, "合计 5 80%", "北京邮区中心局 2 100%", "石家庄邮区中心局 0 0%",
                "济南邮区中心局 2 50%", "南京邮区中心局 1 100%");
        screen = open(main, R.id.lay_qwysl, TotalTransportActivity.class);
        // The rows add up: 5200 + 9600 + 15200 = 30000.
        expect(screen, 0, "合计 30000 64%", "北京 0 0%", "河北 5200 100%", "山东 9600 100%", "江苏 15200 28%");
        expect(screen, R.id.rd_totalline_shzxj, "合计 22200 51%", "北京邮区中心局 0 0%", "石家庄邮区中心局 5200 100%",
                "济南邮区中心局 6100 100%", "南京邮区中心局 10900 0%");
    }

    @Test
    public void aLineRowOpensItsDirectAndNotDirectProvinces() {
        Activity lines = open(loginAndStart(MainActivity.class), R.id.lay_qwxls, TotalLineActivity.class);
        expect(lines, 0, "合计 8 67%", "北京 3 100%", "河北 1 33%", "山东 2 67%", "江苏 2 67%");
        ListView list = lines.findViewById(R.id.lst_line);
        // Rows 3 and 4 are 北京 and 河北, since row 2 holds the total; each pair lists the direct and
        // then the not-direct provinces.
        String[][] expected = {{"[河北, 山东, 江苏]", "[]"}, {"[北京]", "[山东, 江苏]"}};
        for (int row = 0; row < 2; row++) {
            list.performItemClick(null, 3 + row, 3 + row);
            Activity direct = Robolectric.buildActivity(DirectLineActivity.class,
                    shadowOf(lines).getNextStartedActivity()).setup().get();
            AdapterView<?> grid = direct.findViewById(R.id.grid_direct), other = direct.findViewById(R.id.grid_undirect);
            // Each province reaches the other three either directly or not, so once loaded the two
            // grids hold 3 entries between them.
            waitFor(() -> grid.getAdapter().getCount() + other.getAdapter().getCount() == 3);
            assertEquals(expected[row][0], rows(grid, 0, R.id.item_grid).toString());
            assertEquals(expected[row][1], rows(other, 0, R.id.item_grid).toString());
            // The no-data label shows only when its grid is empty, as for 北京's not-direct
            // provinces.
            assertEquals(row == 0 ? View.VISIBLE : View.GONE, direct.findViewById(R.id.tv_undirect_nodata).getVisibility());
            assertEquals(View.GONE, direct.findViewById(R.id.tv_direct_nodata).getVisibility());
        }
    }
}
