/*
 * Logs in, opens the main screen and checks each home figure against the values the test server
 * supplies. The figures arrive asynchronously, so the test waits until the first field has text
 * and then reads all the others in the same pass.
 */
package com.dradeno.yygk.app.post;

import static org.junit.Assert.assertEquals;


import com.dradeno.yygk.app.post.modules.views.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    @Test
    public void homeShowsTheFiguresCountedByTheServer() {
        MainActivity main = loginAndStart(MainActivity.class);
        // Only this field is awaited; the remaining assertions assume the same response filled
        // every figure.
        waitFor(() -> text(main, R.id.tv_qwxls).length() > 0);
        assertEquals("7", text(main, R.id.tv_qwxls));
        // 4 provinces, 4 of the 6 pairs joined by a line
        assertEquals("66.67%", text(main, R.id.tv_tdl));
        // running today 4, yesterday 1: +300%
        assertEquals("4", text(main, R.id.tv_ztcls));
        assertEquals("1", text(main, R.id.tv_ztcls_zr));
        assertEquals("300.00%", text(main, R.id.tv_ztcls_jqr));
        assertEquals("2", text(main, R.id.tv_ddcls));
        assertEquals("6", text(main, R.id.tv_qwfbl));
        assertEquals("5", text(main, R.id.tv_qwfbl_zr));
        assertEquals("30000", text(main, R.id.tv_qwysl));
        assertEquals("25400", text(main, R.id.tv_qwysl_zr));
    }
}
