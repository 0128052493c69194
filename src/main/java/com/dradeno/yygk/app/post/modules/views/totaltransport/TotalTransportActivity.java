/*
 * Shows one row of receive-car counts per unit, with a total row on top, filtered by one of three
 * radio choices stored in sjfw. onCreate injects the views, builds the presenter, adapter and list
 * header, then calls refreshData. That method shows a loading dialog and asks the presenter for
 * data 200 ms later, using the sjfw value current at that time. updateData, the row callback,
 * computes each row's total and zb percentage from the zb_zbsl and wb_zbsl counts, prepends a
 * total row and fills the adapter. Changing the radio selection rewrites sjfw and reloads.
 */
package com.dradeno.yygk.app.post.modules.views.totaltransport;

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
import com.dradeno.yygk.app.post.modules.presenter.totaltransport.TotalTransportPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TotalCarAdapter;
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
 * 一二干线汇总查询：接车情况
 */
public class TotalTransportActivity extends Activity implements ITotalTransportView, XListView.XListViewListener, AdapterView.OnItemClickListener {

    /**
     * The three buttons below belong to this group; its listener turns the checked one into sjfw
     * and reloads.
     */
    @ViewInject(R.id.rd_totalline_grp)
    private RadioGroup totallineGrp;

    @ViewInject(R.id.rd_totalline_sf)
    private RadioButton sfRad;

    @ViewInject(R.id.rd_totalline_shzxj)
    private RadioButton shzxjRad;

    @ViewInject(R.id.rd_totalline_zx)
    private RadioButton zxRad;

    @ViewInject(R.id.tv_warning)
    private TextView tvWarning;

    @ViewInject(R.id.btn_back)
    private Button backBtn;

    @ViewInject(R.id.tv_title)
    private TextView titleTv;

    @ViewInject(R.id.lst_line)
    private XListView xListView;

    private TotalCarAdapter totalCarAdapter;

    private Dialog progressDialog;

    private TotalTransportPresenter totalTransportPresenter;


    private View headerView;

    /**
     * Whole-number format with half-even rounding, so 33.33 gives "33" and 0.5 gives "0"; it is
     * used for counts and percentages.
     */
    DecimalFormat bfb_format = new DecimalFormat("0");

    /**
     * Scope code passed to the presenter: "1", "2" or "3", chosen by the radio listener.
     */
    private String sjfw = "1";//默认收费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totalline);
        // Injection needs the content view already set; init uses the injected fields, and
        // refreshData uses the presenter that init creates.
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);
        init();
        refreshData();
    }

    //初始化
    private void init() {
        titleTv.setText(getString(R.string.str_transport_car_title));
        backBtn.setVisibility(View.VISIBLE);
        totallineGrp.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        totalTransportPresenter = new TotalTransportPresenter(this);
        totalCarAdapter = new TotalCarAdapter(TotalTransportActivity.this, false);
        // The header has no parent; its labels are set here to name the unit, receive-count and
        // ratio columns.
        headerView = LayoutInflater.from(this).inflate(R.layout.xlistview_total_line_headers, null);
        TextView tvItemSf = (TextView) headerView.findViewById(R.id.tv_item_sf);
        TextView tvItemCount = (TextView) headerView.findViewById(R.id.tv_item_count);
        TextView tvItemRatio = (TextView) headerView.findViewById(R.id.tv_item_ratio);
        tvItemSf.setText(getString(R.string.str_totalline_dw));
        tvItemCount.setText(getString(R.string.str_transport_car_count));
        tvItemRatio.setText(getString(R.string.str_total_running_car_ratio));
        tvWarning.setText("当前显示：一二干线数据");

        xListView.addHeaderView(headerView);
        xListView.setAdapter(totalCarAdapter);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(this);
        //设置不允许刷新
        xListView.setRefreshable(false);
    }

    /**
     * 监听返回
     *
     * @param v
     */
    @Event(type = View.OnClickListener.class, value = R.id.btn_back)
    private void toBack(View v) {
        onBackPressed();
    }

    /**
     * Pull-to-refresh is disabled in init, so this callback does nothing.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void dividePage() {
    }

    @Override
    public Context getViewContext() {
        // Gives the wrapped base context rather than this Activity.
        return this.getBaseContext();
    }

    @Override
    public void refreshData() {
        showLoding();
        // The presenter call is delayed 200 ms on this thread's Handler, after the dialog is
        // shown; sjfw is read when the Runnable runs, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                totalTransportPresenter.obtainData(sjfw);
            }
        }, 200);

    }

    @Override
    public void updateData(int size, List<TotalRunningCarBean> TotalRuningCarList) {
        // Clearing first means a failure below leaves an empty list instead of the previous rows.
        totalCarAdapter.removeAllItem();
        Double totalCar = 0.0;
        Double totalZbCar = 0.0;
        Double totalWbCar = 0.0;
        Double totalRatio = 0.0;
        Double ratio = 0.0;
        try {
            for (int j = 0; j < TotalRuningCarList.size(); j++) {
                Double zbcount = Double.valueOf(0.0);
                Double wbcount = Double.valueOf(0.0);
                Double count = Double.valueOf(0.0);
                // The row total is zb_zbsl plus wb_zbsl. For example, 1 and 2 give a total of "3"
                // and a share of 1/3, shown as "33". A total of zero or less gives a share of "0".
                zbcount = Double.valueOf(TotalRuningCarList.get(j).getZb_zbsl());
                wbcount = Double.valueOf(TotalRuningCarList.get(j).getWb_zbsl());
                count = zbcount + wbcount;
                if (count > 0) {
                    ratio = zbcount / count;
                } else {
                    ratio = 0.0;
                }

                totalZbCar = totalZbCar + zbcount;
                totalWbCar = totalWbCar + wbcount;
                totalCar = totalCar + count;
                // The results are stored back into the caller's bean objects as strings.
                TotalRuningCarList.get(j).setZbbfb(bfb_format.format(ratio * 100));
                TotalRuningCarList.get(j).setTotal(bfb_format.format(count));
            }

            // The total row is built from the sums; an empty list yields counts of "0" and, by the
            // rule below, a share of "0".
            TotalRunningCarBean totalRunningCarBean = new TotalRunningCarBean();
            totalRunningCarBean.setTotal(bfb_format.format(totalCar));
            totalRunningCarBean.setName("合计");
            totalRunningCarBean.setZbcls(bfb_format.format(totalZbCar));
            totalRunningCarBean.setWbcls(bfb_format.format(totalWbCar));
            // 总车数大于0时计算百分比；否则正班数小于等于0时为0，其余为1。
            if (totalCar > 0) {
                totalRatio = totalZbCar / totalCar;
            } else if (totalZbCar <= 0) {
                totalRatio = 0.0;
            } else {
                totalRatio = 1.0;
            }

            totalRunningCarBean.setZbbfb(bfb_format.format(totalRatio * 100));
            // Adding at index 0 changes the caller's list and places the total row first, right
            // below the header.
            TotalRuningCarList.add(0, totalRunningCarBean);
            totalCarAdapter.addItems(TotalRuningCarList);
            totalCarAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Errors such as a null list are only printed; beans already changed keep their
            // values, and the adapter stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoding() {
        progressDialog = ProgressLoadingDialog.createLoadingDialog(this, getString(R.string.str_loading), true);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Clearing the field afterwards makes later calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Every change triggers a reload, even when checkedId matches none of the three buttons, in
     * which case the old sjfw stays.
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
            if (zxRad.getId() == checkedId) {
                sfRad.setChecked(false);
                shzxjRad.setChecked(false);
                zxRad.setChecked(true);
                sjfw = "3";
            }
            // Each selection therefore brings up its own dialog and posts its own delayed request.
            refreshData();
        }
    }
}
