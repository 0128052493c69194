/*
 * Lists in-transit trunk vehicles per unit, under a header row and a leading totals row. The radio
 * group picks a scope code in sjfw ("1", "2" or "3"). onCreate and every radio change call
 * refreshData, which shows a loading dialog and, after 200 ms, asks TotalRunningCarPresenter for
 * data with the fixed first argument "2" and the current sjfw. The presenter answers through the
 * ITotalArriveCarView methods. updateData turns each row's zbcls and wbcls counts into a total and
 * an integer percentage, prepends a "合计" row and refills the adapter.
 */
package com.dradeno.yygk.app.post.modules.views.totalrunningcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TotalRunningCarBean;
import com.dradeno.yygk.app.post.modules.presenter.totalrunningcar.TotalRunningCarPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TotalCarAdapter;
import com.dradeno.yygk.app.post.modules.views.totalarrivecar.ITotalArriveCarView;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.XListView;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Name：TotalRunningCarActivity
 * @Description: 干线在途车俩
 */

public class TotalRunningCarActivity extends Activity implements ITotalArriveCarView,  XListView.XListViewListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.lst_line)
    private XListView xListView;
    @ViewInject(R.id.tv_warning)
    private TextView tvWarning;
    @ViewInject(R.id.rd_totalline_sf)
    private RadioButton sfRad;
    @ViewInject(R.id.rd_totalline_shzxj)
    private RadioButton shzxjRad;
    @ViewInject(R.id.rd_totalline_zx)
    private RadioButton zxRad;
    @ViewInject(R.id.rd_totalline_grp)
    private RadioGroup totallineGrp;

    private TotalRunningCarPresenter totalRunningCarPresenter;
    private Dialog progressDialog;
    private TotalCarAdapter totalCarAdapter;
    private View headerView;
    /**
     * The "0" pattern prints no decimals and rounds half-even by default, so 66.67 becomes "67"
     * and 12.5 becomes "12".
     */
    DecimalFormat bfb_format = new DecimalFormat("0");
    /**
     * The scope code is passed to the presenter. Its start value "1" matches the sfRad branch of
     * the radio listener.
     */
    private String sjfw = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totalline);
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);
        init();
        refreshData();
    }

    private void init() {
        titleTv.setText(getString(R.string.str_total_running_car_title));
        backBtn.setVisibility(View.VISIBLE);
        totallineGrp.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        totalRunningCarPresenter = new TotalRunningCarPresenter(this);
        totalCarAdapter = new TotalCarAdapter(this, false);
        // The header is inflated with no parent, and its three labels are retitled for this
        // screen's columns.
        headerView = LayoutInflater.from(this).inflate(R.layout.xlistview_total_line_headers, null);
        TextView tvItemSf = (TextView) headerView.findViewById(R.id.tv_item_sf);
        TextView tvItemCount = (TextView) headerView.findViewById(R.id.tv_item_count);
        TextView tvItemRatio = (TextView) headerView.findViewById(R.id.tv_item_ratio);
        tvItemSf.setText(getString(R.string.str_totalline_dw));
        tvItemCount.setText(getString(R.string.str_total_running_car_count));
        tvItemRatio.setText(getString(R.string.str_total_running_car_ratio));
        tvWarning.setText("按到达局统计一二干线数据");
        xListView.addHeaderView(headerView);
        xListView.setAdapter(totalCarAdapter);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(this);
        xListView.setRefreshable(false);
    }

    @Event(value = R.id.btn_back, type = View.OnClickListener.class)
    private void toBack(View view) {
        onBackPressed();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void dividePage() {

    }

    @Override
    public Context getViewContext() {
        return getBaseContext();
    }

    @Override
    public void refreshData() {
        showLoding();
        // A no-argument Handler binds to the calling thread's looper; here that is the UI thread,
        // so run executes there about 200 ms later. sjfw is read when run executes, so a radio
        // change during the delay is picked up. Two quick changes each post their own request.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                totalRunningCarPresenter.obtainData("2", sjfw);
            }
        }, 200);

    }

    @Override
    public void updateData(int size, List<TotalRunningCarBean> TotalRuningCarList) {
        // The adapter is emptied first, so if parsing below throws, the list shows no rows.
        totalCarAdapter.removeAllItem();
        Double zbBfb = 0.0, totalBfb = 0.0;
        Double totalCar = 0.0, totalZbCar = 0.0, totalWbCar = 0.0;
        try {
            for (int i = 0; i < TotalRuningCarList.size(); i++) {
                // Each count is parsed as a double. A null or non-numeric value throws and is
                // caught below. Rows handled before the failure have already had their fields
                // rewritten.
                Double zbCar = Double.valueOf(TotalRuningCarList.get(i).getZbcls());
                Double wbCar = Double.valueOf(TotalRuningCarList.get(i).getWbcls());
                Double sumCar = zbCar + wbCar;
                // A row whose counts sum to zero gets a percentage of 0 instead of a division by
                // zero. Example: zbcls "3" and wbcls "1" give a sum of 4 and a ratio of 0.75,
                // stored as "75" with total "4".
                if (sumCar > 0) {
                    zbBfb = zbCar / sumCar;
                } else
                    zbBfb = 0.0;
                totalZbCar = totalZbCar + zbCar;
                totalWbCar = totalWbCar + wbCar;
                totalCar = totalCar + sumCar;

                // The incoming beans are modified in place, and the same list is later handed to
                // the adapter.
                TotalRuningCarList.get(i).setZbbfb(bfb_format.format(zbBfb * 100));
                TotalRuningCarList.get(i).setTotal(bfb_format.format(sumCar));

            }
                TotalRunningCarBean totalRunningCarBean = new TotalRunningCarBean();
                totalRunningCarBean.setTotal(bfb_format.format(totalCar));
                totalRunningCarBean.setName("合计");
                totalRunningCarBean.setZbcls(bfb_format.format(totalZbCar));
                totalRunningCarBean.setWbcls(bfb_format.format(totalWbCar));
                // The total ratio comes from the summed counts, not from the average of row
                // percentages. For rows (3,1) and (1,5), it is 4/10, shown as "40", while the row
                // values are "75" and "17".
                if (totalCar > 0) {
                    totalBfb = totalZbCar / totalCar;
                } else if (totalZbCar > 0)  //为计算全部标准
                    totalBfb = 1.0;

                totalRunningCarBean.setZbbfb(bfb_format.format(totalBfb * 100));
                // Inserting at index 0 puts the totals row first, directly under the header. The
                // list must accept insertion; otherwise the add throws and is caught.
                TotalRuningCarList.add(0, totalRunningCarBean);
                totalCarAdapter.addItems(TotalRuningCarList);
                totalCarAdapter.notifyDataSetChanged();
            } catch(Exception e){
                e.printStackTrace();
            }


        }

        @Override
        public void showLoding () {
            // Each call builds a new dialog and replaces the stored reference.
            progressDialog = ProgressLoadingDialog.createLoadingDialog(this, getString (R.string.str_loading), true);
            progressDialog.show();

        }

        @Override
        public void hideLoading () {
            // 隐藏loading
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }

        @Override
        public void showToast (String msg){
            ToastUtils.show(this, msg, Toast.LENGTH_SHORT);

        }
        /**
         * Matches the checked id against the three buttons, sets their checked states explicitly
         * and maps them to sjfw "1", "2" or "3". refreshData runs on every callback. If the id
         * matches none of the buttons, such as the -1 sent when the group is cleared, sjfw keeps
         * its previous value.
         */
        private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (sfRad.getId() == checkedId) {
                    sfRad.setChecked(true);
                    shzxjRad.setChecked(false);
                    zxRad.setChecked(false);
                    sjfw = "1";
                }
                if (shzxjRad.getId() == checkedId) {
                    sfRad.setChecked(false);
                    shzxjRad.setChecked(true);
                    zxRad.setChecked(false);
                    sjfw = "2";
                }
                if(zxRad.getId() == checkedId){
                    sfRad.setChecked(false);
                    shzxjRad.setChecked(false);
                    zxRad.setChecked(true);
                    sjfw = "3";
                }
                refreshData();

            }
        }

}
