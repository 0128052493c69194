/*
 * Shows per-row vehicle counts from the presenter as a list with a summary row on top, and lets
 * two radio groups choose the two query values. onCreate injects the views, registers the activity
 * with the screen manager, wires the header, adapter, listeners and presenter in initTitle, then
 * calls refreshData. refreshData shows a loading dialog and asks TotalRunningCarPresenter for data
 * with the current rwzt and sjfw. The results come back through updateData, which fills in each
 * row's total and zbcls share and adds a 合计 row. A change in either radio group rewrites one of
 * the two shared fields and triggers refreshData again.
 */
package com.dradeno.yygk.app.post.modules.views.totalarrivecar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.XListView;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 到达局统计一二干线车辆比
 */
public class TotalArriveCarActivity extends FragmentActivity implements ITotalArriveCarView, XListView.XListViewListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.lst_line)
    private XListView xListView;
    @ViewInject(R.id.rd_totalline_grp)
    private RadioGroup totallineGrp;
    @ViewInject(R.id.rd_totalline_arrive_grp)
    private RadioGroup totallineArriveGrp;
    @ViewInject(R.id.rd_totalline_dx)
    private RadioButton dxRad;
    @ViewInject(R.id.rd_totalline_jj)
    private RadioButton jjRad;
    @ViewInject(R.id.rd_totalline_sf)
    private RadioButton sfRad;
    @ViewInject(R.id.rd_totalline_shzxj)
    private RadioButton shzxjRad;
    @ViewInject(R.id.rd_totalline_zx)
    private RadioButton zxRad;
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.tv_warning)
    private TextView tvWarning;
    private Dialog progressDialog;
    private ArrayList<View> mViewArray = new ArrayList<>();
    private ArrayList<TotalRunningCarBean> TotalRuningCarList;
    private TotalRunningCarPresenter totalRunningCarPresenter;
    private TotalCarAdapter totalCarAdapter;
    /**
     * Formats with no fraction digits, so every count and percentage appears as a whole number;
     * DecimalFormat rounds half-even by default, so 2.5 becomes "2" and 3.5 becomes "4".
     */
    DecimalFormat bfb_format = new DecimalFormat("0");
    private View headerView;
    /**
     * Query values passed to obtainData. The defaults "3" and "1" are the values the jjRad and
     * sfRad branches of the listeners assign, and each checked change overwrites one of them
     * before refetching.
     */
    private String rwzt = "3";
    private String sjfw = "1";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_running_car);
        // Injection must come after setContentView and before initTitle, because initTitle
        // dereferences the @ViewInject fields, which are null until this call.
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);
        initTitle();
        refreshData();
    }

    private void initTitle() {
        titleTv.setText(getString(R.string.str_arrive_car_title));
        backBtn.setVisibility(View.VISIBLE);
        // Both listeners end by calling refreshData, so every selection change reloads the list.
        totallineArriveGrp.setOnCheckedChangeListener(new totalLineCheckedChangeListener());
        totallineGrp.setOnCheckedChangeListener(new totalLineSubCheckedChangeListener());
        totalRunningCarPresenter = new TotalRunningCarPresenter(this);
        totalCarAdapter = new TotalCarAdapter(this,false);
        // The header is inflated without a parent, given its three column captions and added
        // before setAdapter, so it sits above the data rows.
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
    public void onRefresh() {

    }

    @Override
    public void dividePage() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void refreshData() {
        // Each call creates and shows a new dialog; hideLoading dismisses it and clears the field.
        // The fetch is posted 200 ms later on a Handler bound to the calling thread's looper, so
        // the dialog is up first, and obtainData reads rwzt and sjfw as they are when the Runnable
        // runs.
        showLoding();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                totalRunningCarPresenter.obtainData(rwzt,sjfw);
            }
        }, 200);
    }

    @Override
    public void updateData(int size, List<TotalRunningCarBean> TotalRuningCarList) {
        // The adapter is emptied before parsing, so if anything below throws, the list is left
        // empty rather than showing the previous rows.
        totalCarAdapter.removeAllItem();
        Double totalCar = 0.0;
        Double totalZbCar = 0.0;
        Double totalWbCar = 0.0;
        Double totalZbbfb = 0.0;
        try {
            // Each row's zbcls and wbcls are parsed and added up, and the zbcls share is stored as
            // a percentage string. For example, zbcls "3" and wbcls "1" give total "4" and zbbfb
            // "75". A row whose total is 0 gets share 0 instead of a division by zero. The beans
            // in the caller's list are changed in place.
            for (int i = 0; i < TotalRuningCarList.size(); i++) {
                Double zb = Double.valueOf(TotalRuningCarList.get(i).getZbcls());
                Double wb = Double.valueOf(TotalRuningCarList.get(i).getWbcls());
                Double total = zb+wb;
                Double zb_ratio;
                if (total>0) {
                    zb_ratio = zb / total;
                } else {
                    zb_ratio = 0D;
                }
                totalZbCar += zb;
                totalWbCar += wb;
                totalCar += total;
                TotalRuningCarList.get(i).setZbbfb(bfb_format.format(zb_ratio*100));
                TotalRuningCarList.get(i).setTotal(bfb_format.format(total));
            }

            // The summary row carries the column sums, each formatted as a whole number.
            TotalRunningCarBean totalRunningCarBean = new TotalRunningCarBean();
            totalRunningCarBean.setTotal(bfb_format.format(totalCar));
            totalRunningCarBean.setName("合计");
            totalRunningCarBean.setZbcls(bfb_format.format(totalZbCar));
            totalRunningCarBean.setWbcls(bfb_format.format(totalWbCar));
            // The share uses the grand sums, e.g. 12 zbcls out of 16 gives "75". When totalCar is
            // not positive, no division happens: the share is 1 (shown as "100") if totalZbCar is
            // still positive, and 0 otherwise.
            if (totalCar > 0)
                totalZbbfb = totalZbCar / totalCar;
            else if (totalZbCar > 0)
                totalZbbfb = 1D;
            else
                totalZbbfb = 0D;
            totalRunningCarBean.setZbbfb(bfb_format.format(totalZbbfb * 100));
            // Inserting at index 0 makes the summary the first adapter row below the header; the
            // passed list grows by one element.
            TotalRuningCarList.add(0, totalRunningCarBean);
            totalCarAdapter.addItems(TotalRuningCarList);
            totalCarAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoding() {
        progressDialog = ProgressLoadingDialog.createLoadingDialog(TotalArriveCarActivity.this, getString(R.string.str_loading), true);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // A call with no open dialog only clears the field.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(TotalArriveCarActivity.this, msg, Toast.LENGTH_SHORT);
    }


    /**
     * 单选切换后更新sjfw并刷新数据
     */
    private class totalLineSubCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // At most one branch matches, since the three ids differ. It checks its own button,
            // unchecks the other two, colours its own text white and the others top_color, and
            // sets sjfw to "1", "2" or "3". refreshData runs even when no branch matched, as with
            // the -1 id RadioGroup sends when cleared.
            if (sfRad.getId() == checkedId) {
                sfRad.setChecked(true);
                shzxjRad.setChecked(false);
                zxRad.setChecked(false);
                sfRad.setTextColor(getResources().getColor(R.color.white));
                shzxjRad.setTextColor(getResources().getColor(R.color.top_color));
                zxRad.setTextColor(getResources().getColor(R.color.top_color));
                sjfw = "1";
            }
            if (shzxjRad.getId() == checkedId) {
                sfRad.setChecked(false);
                shzxjRad.setChecked(true);
                zxRad.setChecked(false);
                sfRad.setTextColor(getResources().getColor(R.color.top_color));
                shzxjRad.setTextColor(getResources().getColor(R.color.white));
                zxRad.setTextColor(getResources().getColor(R.color.top_color));
                sjfw = "2";
            }
            if (zxRad.getId() == checkedId) {
                sfRad.setChecked(false);
                shzxjRad.setChecked(false);
                zxRad.setChecked(true);
                sfRad.setTextColor(getResources().getColor(R.color.top_color));
                shzxjRad.setTextColor(getResources().getColor(R.color.top_color));
                zxRad.setTextColor(getResources().getColor(R.color.white));
                sjfw = "3";
            }
            refreshData();
        }
    }

    /**
     * 单选切换后更新rwzt并刷新数据
     */
    private class totalLineCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // jjRad sets rwzt to "3" and dxRad sets it to "4". sjfw is left as it is, so the
            // refetch combines the new rwzt with the last sjfw choice.
            if (jjRad.getId() == checkedId) {
                jjRad.setChecked(true);
                dxRad.setChecked(false);
                rwzt = "3";
            }
            if (dxRad.getId() == checkedId) {
                jjRad.setChecked(false);
                dxRad.setChecked(true);
                rwzt = "4";
            }
            refreshData();
        }
    }
}
