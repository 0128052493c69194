/*
 * Report menu screen. After xUtils injects the views, onCreate registers the activity with
 * ActivityManager, sets the title and shows the back button. A single onMyClick method, bound by
 * the @Event annotation to the back button and seven report rows, either goes back or starts the
 * matching report activity with a plain Intent.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.views.report_menu.gpscjl.GpsCjlActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.mileage.CarDayMileageActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.mileage.DriverDailyMileageActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.resource.TransResourceActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.trans.TransJslActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.trans.TransYslActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.trans.TransZdlActivity;
import com.beldalin.common.utils.views.ActivityManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReportMenuActivity extends Activity{
    
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.lay_yl_report)
    private LinearLayout ylzyLay;
    @ViewInject(R.id.lay_ysfbl_report)
    private LinearLayout ysfblLay;
    @ViewInject(R.id.lay_gpscjl_report)
    private LinearLayout gpscjlLay;
    @ViewInject(R.id.lay_jsl_report)
    private LinearLayout jslLay;
    @ViewInject(R.id.lay_zdl_report)
    private LinearLayout zdlLay;
    @ViewInject(R.id.lay_car_day_report)
    private LinearLayout carDayLay;
    @ViewInject(R.id.lay_driver_day_report)
    private LinearLayout driverDayLay;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_menu);
        // Must run before the title and back button are touched, because injection fills those
        // fields.
        x.view().inject(this);
        // Pushing onto ActivityManager puts this screen in the stack that SetActivity.toLogin pops
        // on logout.
        ActivityManager.getScreenManager().pushActivity(this);
        titleTv.setText("报表分析");
        backBtn.setVisibility(View.VISIBLE);
    }
    
    /**
     * xUtils binds this private method to the listed ids during the inject call in onCreate, so no
     * setOnClickListener calls are needed. An id added here also needs a case below.
     */
    @Event({R.id.btn_back, R.id.lay_yl_report, R.id.lay_ysfbl_report,
        R.id.lay_gpscjl_report, R.id.lay_jsl_report, R.id.lay_zdl_report, R.id.lay_car_day_report, R.id.lay_driver_day_report})
    private void onMyClick(View v) {
        switch(v.getId()) {
        // Back behaves the same as the system back key.
        case R.id.btn_back:
            this.onBackPressed();
            break;
        
        case R.id.lay_yl_report:
            startActivity(new Intent(this, TransResourceActivity.class));
            break;
        
        case R.id.lay_ysfbl_report:
            startActivity(new Intent(this, TransYslActivity.class));
            break;
        
        case R.id.lay_gpscjl_report:
            startActivity(new Intent(this, GpsCjlActivity.class));
            break;
        
        // Three reports get provName and provCode as empty strings: this one, the one below it and
        // the driver daily report. The other four report screens get no extras.
        case R.id.lay_jsl_report:
            startActivity(new Intent(this, TransJslActivity.class).putExtra("provName", "").putExtra("provCode", ""));
            break;
        
        case R.id.lay_zdl_report:
            startActivity(new Intent(this, TransZdlActivity.class).putExtra("provName", "").putExtra("provCode", ""));
            break;
        
        case R.id.lay_car_day_report:
            startActivity(new Intent(this, CarDayMileageActivity.class));
            break;
        
        case R.id.lay_driver_day_report:
            startActivity(new Intent(this, DriverDailyMileageActivity.class).putExtra("provName", "").putExtra("provCode", ""));
            break;
        }
    }
}
