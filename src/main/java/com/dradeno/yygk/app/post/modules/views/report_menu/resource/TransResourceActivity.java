/*
 * Shows two report pages in a ViewPager, TransResourceZbclsFragment at index 0 and
 * TransResourceWbclsFragment at index 1, with a RadioGroup acting as their tabs. The pager and the
 * group each move the other: a swipe checks the matching button, and checking a button sets the
 * current page. The two listeners call each other, but the chain stops there. RadioGroup.check
 * does nothing for the button already checked, and ViewPager reports a page only when it changes.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.resource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.beldalin.common.utils.views.ActivityManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 运力资源报表：自办车辆 / 委办车辆两页，单选按钮与翻页联动
 */
public class TransResourceActivity extends FragmentActivity {

    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.group_trans_resource)
    private RadioGroup resourceGroup;
    @ViewInject(R.id.vp_trans_resource)
    private ViewPager resourcePager;

    /**
     * Both fragments are built once with the activity, and getItem returns them by index. Their
     * order fixes pages 0 and 1, which the listeners map to rd_zbcls and rd_wbcls.
     */
    private final Fragment[] fragments = {TransResourceZbclsFragment.newInstance(), new TransResourceWbclsFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tans_resource);
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);

        titleTv.setText("运力资源");
        backBtn.setVisibility(View.VISIBLE);

        resourcePager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        //翻页时选中对应按钮
        resourcePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With only two pages, any position other than 0 maps to the second button.
                resourceGroup.check(position == 0 ? R.id.rd_zbcls : R.id.rd_wbcls);
            }
        });
        //选中按钮时翻到对应页
        resourceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rd_zbcls selects page 1.
                resourcePager.setCurrentItem(checkedId == R.id.rd_zbcls ? 0 : 1);
            }
        });
    }

    @Event(value = R.id.btn_back, type = View.OnClickListener.class)
    private void toBack(View view) {
        onBackPressed();
    }
}
