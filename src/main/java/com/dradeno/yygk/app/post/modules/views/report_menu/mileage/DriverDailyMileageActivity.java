/*
 * Shows the drivers' daily average mileage report as a two-line time chart, a detail list and
 * summary totals, and acts as the view for a DailyMileagePresenter. onCreate reads optional
 * province, date range and route type extras and picks city mode (tjType "4") or province mode
 * (tjType "1"). It then calls getData, which builds a new presenter each time. The date range,
 * route type, gwid and tjType fields are shared state. The query dialog result, the radio group
 * and the getters all use them, so a change must be made before getData runs. setRet and
 * setDailyMileageData take results for display, and tapping a province row opens another instance
 * of this activity in city mode.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.mileage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.DailyMileageBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.mileage.DailyMileagePresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.DriverDailyMileageAdapter;
import com.dradeno.yygk.app.post.modules.views.report_menu.ReportQueryParamDialog;
import com.dradeno.yygk.app.post.modules.widget.MultiChartUtil;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.time.TimeBean;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DriverDailyMileageActivity extends Activity implements IDailyMileageView {

    @ViewInject(R.id.lay_chart)
    private LinearLayout chartLay;
    @ViewInject(R.id.tv_lst_date)
    private TextView dateLstTv;
    @ViewInject(R.id.tv_lst_title)
    private TextView titleLstTv;
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.lst_report_data)
    private ListView reportDateLstView;
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_right)
    private ImageView rightQue;
    @ViewInject(R.id.group_driver_daily_mileage)
    private RadioGroup driverDailyMilGrp;
    @ViewInject(R.id.rd_ct)
    private RadioButton rd_ct;
    @ViewInject(R.id.rd_sn)
    private RadioButton rd_sn;

    @ViewInject(R.id.tv_total_sj)
    private TextView tv_total_sj;
    @ViewInject(R.id.tv_total_sj_lc)
    private TextView tv_total_sj_lc;
    @ViewInject(R.id.tv_cb_sj)
    private TextView tv_cb_sj;
    @ViewInject(R.id.tv_cb_sj_lc)
    private TextView tv_cb_sj_lc;

    @ViewInject(R.id.tv_lable_name)
    private TextView tv_lable_name;

    private Dialog loadingDialog;
    /**
     * Both ends of the default range are the day before today, so without extras the report covers
     * a single day; an intent extra or the query dialog result can replace either end.
     */
    private String startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    private String endTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    /**
     * Default route type, kept unless an extra or the query dialog supplies another.
     */
    private String routeType = "1,2";
    /**
     * Read by getTjType and handed to each new adapter; onCreate always overwrites this initial
     * value with "4" or "1" depending on the mode.
     */
    private String tjType = "1";
    /**
     * Only the radio listener changes this: "1" for rd_ct, "2" for rd_sn.
     */
    private String gwid = "1";
    private String provName;
    private String provCode;
    private DailyMileagePresenter presenter;
    /**
     * Request code that lets onActivityResult recognise the query dialog's answer.
     */
    private final int QUEPARAM = 0x9001;
    private DriverDailyMileageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_daily_mileage);
        // Injection must run before any annotated view field is used, since those fields hold
        // nothing until then.
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);

        provName = getIntent().getStringExtra("provName");
        provCode = getIntent().getStringExtra("provCode");
        String sTime = getIntent().getStringExtra("startTime");
        String eTime = getIntent().getStringExtra("endTime");
        String rType = getIntent().getStringExtra("routeType");

        // Extras that StringUtil.isNull rejects keep the defaults, so a drill-down from a province
        // row carries the parent's range and route type, while a plain launch uses yesterday.
        if (!StringUtil.isNull(sTime))
            startTime = sTime;
        if (!StringUtil.isNull(eTime))
            endTime = eTime;
        if (!StringUtil.isNull(rType))
            routeType = rType;

        driverDailyMilGrp.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        dateLstTv.setText(startTime + "~" + endTime);
        // A province name selects the city branch; an empty or absent one the province branch.
        if (!StringUtil.isNull(provName)) {//城市
            tv_lable_name.setText("城市");
            titleLstTv.setText("各城市明细");
            titleTv.setText(provName + "-邮政司机日均里程");
            tjType = "4";
            // With the group hidden the radio listener cannot fire from user input, so a city-mode
            // instance keeps gwid at its default "1".
            driverDailyMilGrp.setVisibility(View.GONE);
        } else {
            tv_lable_name.setText("省份名");
            titleLstTv.setText("各省份明细");
            titleTv.setText("邮政司机日均里程");
            tjType = "1";
            driverDailyMilGrp.setVisibility(View.VISIBLE);
            //省份明细才能点击
            reportDateLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(DriverDailyMileageActivity.this, DriverDailyMileageActivity.class);
                    // The adapter is replaced on every setRet, so the bean comes from the latest
                    // result list.
                    DailyMileageBean b = (DailyMileageBean) adapter.getItem(position);
                    intent.putExtra("provName", b.getProviceName());
                    intent.putExtra("provCode", b.getProviceCode());
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("routeType", routeType);
                    startActivity(intent);
                }
            });
        }
        backBtn.setVisibility(View.VISIBLE);
        reportDateLstView.setFocusable(false);
        rightQue.setVisibility(View.VISIBLE);

        // Called last so that the mode, tjType and range are settled before the getters below are
        // read.
        getData();
    }

    /**
     * Opens the query parameter dialog in mileage mode; its answer comes back through
     * onActivityResult under QUEPARAM.
     */
    @Event(value = R.id.tv_right, type = View.OnClickListener.class)
    private void toQuery(View view) {
        Intent intent = new Intent(this, ReportQueryParamDialog.class);
        intent.putExtra("isMileage", true);
        startActivityForResult(intent, QUEPARAM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request replaces the range and route type, taking the three
        // extras as returned, then refreshes the header date and reloads.
        if (resultCode == RESULT_OK && QUEPARAM == requestCode) {
            startTime = data.getStringExtra("sTime");
            endTime = data.getStringExtra("eTime");
            routeType = data.getStringExtra("routeType");
            dateLstTv.setText(startTime + "~" + endTime);
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Event(value = R.id.btn_back, type = View.OnClickListener.class)
    private void toBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showProgressDialog(String msg) {
        // The dialog is created once with the first message and reused afterwards, so later
        // messages do not change its text.
        if (loadingDialog == null)
            loadingDialog = ProgressLoadingDialog.createLoadingDialog(DriverDailyMileageActivity.this, msg, true);
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only an existing dialog that is showing, so calling this before any
        // showProgressDialog does nothing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void getData() {
        // Clears the old chart at once, then starts a load with a new presenter. Each reload, from
        // onCreate, the query dialog or a radio change, therefore sees the current field values.
        chartLay.removeAllViews();
        presenter = new DailyMileagePresenter(this);
        presenter.doGetDailyMileageData();
    }

    @Override
    public void setRet(List<String> values_zs, List<String> values_sj, List<String> dates, List<DailyMileageBean> lst) {
        // The chart comes from the three parallel lists; the list rows get a fresh adapter built
        // with the current tjType.
        executeChart(this, values_zs, values_sj, dates);
        adapter = new DriverDailyMileageAdapter(this, lst, tjType);
        reportDateLstView.setAdapter(adapter);
    }

    /**
     * dates[i] pairs with values_zs[i] and values_sj[i], so both value lists need at least
     * dates.size() entries, each parseable by Double.valueOf. With no dates it shows a toast and
     * returns, leaving chartLay empty because getData already cleared it.
     */
    public void executeChart(Context context, List<String> values_zs, List<String> values_sj, List<String> dates) {
        int len = dates.size();
        if (len <= 0) {
            showShortToast("未获取到图表数据");
            return;
        }
        List<Date[]> xValue = new ArrayList<>();
        List<double[]> yValues = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<PointStyle> styles = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        Date[] datax = new Date[len];
        double[] datay_zs = new double[len];
        double[] datay_sj = new double[len];
        for (int i = 0; i < len; i++) {
            datax[i] = formatDate(dates.get(i));
            datay_zs[i] = Double.valueOf(values_zs.get(i));
            datay_sj[i] = Double.valueOf(values_sj.get(i));
        }
        // Both series share one x array. Index 0 is daily driving mileage and index 1 is daily
        // actual mileage, matching the order in which colors, styles and titles are added below.
        xValue.add(datax);
        xValue.add(datax);
        yValues.add(datay_zs);
        yValues.add(datay_sj);
        colors.add(Color.parseColor("#E48701"));
        styles.add(PointStyle.POINT);
        titles.add("日均行驶里程");
        colors.add(Color.parseColor("#a5bc4e"));
        styles.add(PointStyle.POINT);
        titles.add("日均实际里程");
        // Sized for two series, one renderer per line.
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(2);
        MultiChartUtil.setRenderer(renderer, colors, styles);
        renderer.setXLabels(9);
        renderer.setYLabels(10);
        renderer.setShowGrid(true);
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setYLabelsAlign(Paint.Align.LEFT);
        // Margins are top, left, bottom, right; the bottom 100 leaves room for the 55-high legend
        // and the size-30 labels.
        renderer.setMargins(new int[]{20, 30, 100, 0});
        renderer.setLegendHeight(55);
        renderer.setZoomButtonsVisible(false);
        renderer.setZoomRate(1.05f);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setXLabelsColor(Color.BLACK);
        renderer.setYLabelsColor(0, Color.BLACK);
        renderer.setChartTitleTextSize(30f);
        renderer.setAxisTitleTextSize(30f);
        renderer.setLabelsTextSize(30f);
        renderer.setLegendTextSize(30f);
        renderer.setChartValuesTextSize(30f);
        renderer.setDisplayChartValues(true);
        renderer.setSelectableBuffer(30);
        renderer.setMarginsColor(Color.WHITE);
        XYMultipleSeriesDataset dataset = MultiChartUtil.buildDateDataset(titles, xValue, yValues);

        // "MM-dd" sets the x-axis date labels, so a parsed yyyy-MM-dd date appears as month and
        // day only.
        GraphicalView view = ChartFactory.getTimeChartView(context, dataset, renderer, "MM-dd");
        // Clearing again right before adding keeps exactly one chart view in the layout.
        chartLay.removeAllViews();
        chartLay.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Parses a yyyy-MM-dd string with a new formatter each call; on a ParseException it prints the
     * trace and returns null instead of throwing.
     */
    public Date formatDate(String date) {
        Date s = null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            s = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public String getTjType() {
        return tjType;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getProvCode() {
        return provCode;
    }

    @Override
    public void setDailyMileageData(String sjzs, String sj_lcs, String cb_sjs, String cb_lcs) {
        tv_total_sj.setText(sjzs);
        tv_total_sj_lc.setText(sj_lcs);
        tv_cb_sj.setText(cb_sjs);
        tv_cb_sj_lc.setText(cb_lcs);
    }

    @Override
    public String getGwid() {
        return gwid;
    }

    @Override
    public String getRouteType() {
        return routeType;
    }

    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Sets gwid to "1" for rd_ct or "2" for rd_sn, keeping the two buttons exclusive, and then
         * reloads. Any other id, such as -1 after the group is cleared, leaves gwid unchanged but
         * still triggers a reload.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (rd_ct.getId() == checkedId) {
                rd_ct.setChecked(true);
                rd_sn.setChecked(false);
                gwid = "1";
            }
            if (rd_sn.getId() == checkedId) {
                rd_ct.setChecked(false);
                rd_sn.setChecked(true);
                gwid = "2";
            }
            getData();
        }
    }
}
