/*
 * Shows a transport-volume report as a combined chart above a per-region list. onCreate builds the
 * query parameters from the intent, falling back to defaults. It fixes the level: a province list
 * whose rows open this same activity for one province's cities, or a city list with no clicks.
 * getTransYslData then hands the activity to a new TransYslPresenter. The presenter delivers
 * results through setTransYslRet and setTotalFbsYsl. The getters at the end return the current
 * startTime, endTime, routeType, proviceCode and tjlx, which onCreate and onActivityResult keep up
 * to date before every fetch.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.trans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TransYslBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.trans.TransYslPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TransYslAdapter;
import com.dradeno.yygk.app.post.modules.views.report_menu.ReportQueryParamDialog;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.time.TimeBean;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 运输量报表
 */
public class TransYslActivity extends Activity implements ITransYslView {

    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_right)
    private ImageView rightQue;

    @ViewInject(R.id.chart_ysl)
    private CombinedChart yslChart;
    @ViewInject(R.id.tv_total_fbs)
    private TextView totalfbsTv;
    @ViewInject(R.id.tv_total_ysl_j)
    private TextView totalysl_jTv;
    @ViewInject(R.id.tv_total_ysl_d)
    private TextView totalysl_dTv;
    @ViewInject(R.id.tv_total_ysl_hj)
    private TextView totalysl_hjTv;

    @ViewInject(R.id.tv_lst_title)
    private TextView titleLstTv;
    @ViewInject(R.id.tv_lable_name)
    private TextView lableNameTv;
    @ViewInject(R.id.tv_lst_date)
    private TextView dateLstTv;
    @ViewInject(R.id.lst_report_data)
    private ListView reportLstView;

    @ViewInject(R.id.tv_title)
    private TextView titleTv;

    private Dialog loadingDialog;
    private TransYslPresenter yslPresenter;
    //返回/请求时间日期参数
    private String startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    /**
     * Like startTime, this defaults to one day before the current date, so an opening without
     * extras covers a single day.
     */
    private String endTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    /**
     * The default route type, replaced by the intent extra in onCreate or by the query dialog
     * result in onActivityResult.
     */
    private String routeType = "1,2";
    /**
     * onCreate overwrites this with the intent extra, which is null when the extra is absent;
     * StringUtil.isNull on it then picks the province or city level.
     */
    private String proviceCode = "";
    private String proviceName = "";
    private String tjlx = "1"; //统计类型：1全国 4城市

    /**
     * The request code given to startActivityForResult in toQuery; onActivityResult acts only on
     * results carrying it.
     */
    private final int QUEPARAM = 0x9001;
    /**
     * Replaced on each non-empty result, so a row click in the province list resolves against the
     * latest data.
     */
    private TransYslAdapter yslAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysl_report);
        // Injection must run before the lines below touch the @ViewInject fields, which are null
        // until then; it also binds the @Event click methods.
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);

        //初始化头布局
        titleTv.setText("运输量报表");
        backBtn.setVisibility(View.VISIBLE);
        reportLstView.setFocusable(false);
        rightQue.setVisibility(View.VISIBLE);

        //省市代码有值跳城市明细，无值跳省市明细
        proviceCode = getIntent().getStringExtra("proviceCode");
        proviceName = getIntent().getStringExtra("proviceName");
        //上级报表统一传值，否则使用默认值
        String sTime = getIntent().getStringExtra("startTime");
        String eTime = getIntent().getStringExtra("endTime");
        String rType = getIntent().getStringExtra("routeType");
        if (!StringUtil.isNull(sTime)){
            startTime = sTime;
        }
        if (!StringUtil.isNull(eTime)){
            endTime = eTime;
        }
        if (!StringUtil.isNull(rType)){
            routeType = rType;
        }
        // The list header shows the range as "start~end"; onActivityResult refreshes it the same
        // way.
        dateLstTv.setText(startTime + "~" + endTime);

        // Only the province level installs a row click listener; the city level keeps tjlx at "4"
        // and has no deeper level.
        if (StringUtil.isNull(proviceCode)) {
            lableNameTv.setText("省份名");
            titleLstTv.setText("各省份明细");

            reportLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //进入下级明细
                    Intent intent = new Intent(TransYslActivity.this,TransYslActivity.class);
                    // Rows map one to one to the adapter's TransYslBean items, so position selects
                    // the province whose code and name are handed to the child.
                    String prcode = ((TransYslBean) yslAdapter.getItem(position)).getProviceCode();
                    String prName = ((TransYslBean) yslAdapter.getItem(position)).getProviceName();
                    intent.putExtra("proviceCode",prcode);
                    intent.putExtra("proviceName",prName);
                    // The current range and route type go to the child, so the city report opens
                    // with the same query as its parent.
                    intent.putExtra("startTime",startTime);
                    intent.putExtra("endTime",endTime);
                    intent.putExtra("routeType",routeType);
                    startActivity(intent);
                }
            });
        } else {
            lableNameTv.setText("城市名");
            titleLstTv.setText("各城市明细");
            //无点击事件
            titleTv.setText(proviceName+"-运输量报表");
            // tjlx is read through getTjType and also given to the adapter in setTransYslRet.
            tjlx = "4";
        }

        // The first fetch runs only after the intent values and tjlx are settled, because those
        // fields are what the getters return.
        getTransYslData();
    }

    /**
     * 进查询
     */
    @Event(value = R.id.tv_right, type = View.OnClickListener.class)
    private void toQuery(View view) {
        Intent intent = new Intent(this, ReportQueryParamDialog.class);
        startActivityForResult(intent, QUEPARAM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match; any other result only reaches super.
        if (resultCode == RESULT_OK && QUEPARAM == requestCode) {
            // The dialog's values replace the fields, and the date label is refreshed before the
            // refetch reads them through the getters.
            startTime = data.getStringExtra("sTime");
            endTime = data.getStringExtra("eTime");
            routeType = data.getStringExtra("routeType");

            dateLstTv.setText(startTime + "~" + endTime);

            getTransYslData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Event(value = R.id.btn_back, type = View.OnClickListener.class)
    private void toBack(View view) {
        onBackPressed();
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
        // The dialog is created lazily and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, msg, true);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // dismiss() lets the window go, and the instance is shown again. The message is fixed
            // by the first call to showProgressDialog.
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void getTransYslData() {
        // A new presenter is made on each fetch, from onCreate and from each accepted query
        // result.
        yslPresenter = new TransYslPresenter(this);
        yslPresenter.doGetYslData();
    }

    @Override
    public void setTransYslRet(List<String> rqLst, List<Integer> fblLst,
                               List<Long> yslLst, List<TransYslBean> transYslLst) {
        // The adapter and the chart are only rebuilt when there is data. An empty result empties
        // the list and the chart and shows a toast.
        if (yslLst.size() > 0 && yslLst.size() > 0 && rqLst.size() > 0) {
            //设置底部明细
            yslAdapter = new TransYslAdapter(this, transYslLst,tjlx);
            reportLstView.setAdapter(yslAdapter);
            //拼装图形数据
            //x轴数据：日期去掉年份
            String[] xLable = new String[rqLst.size()];
            for (int i = 0; i < rqLst.size(); i++) {
                // substring(5) drops the first five characters, so a value shaped yyyy-MM-dd
                // becomes MM-dd.
                xLable[i] = rqLst.get(i).substring(5);
            }

            ArrayList<Entry> yLeftVals = new ArrayList<>();
            for (int i = 0; i < fblLst.size(); i++) {
                // Dividing as float matches the legend's unit of 1000, e.g. 2500 becomes 2.5; x is
                // i * 100, so points sit at 0, 100, 200 and so on.
                float val = (float) fblLst.get(i) / 1000;
                yLeftVals.add(new Entry(i * 100, val));
            }

            ArrayList<BarEntry> yRightVals = new ArrayList<>();
            for (int i = 0; i < yslLst.size(); i++) {
                // Scaled to the bar legend's unit of 10000, e.g. 35000 becomes 3.5, on the same x
                // = i * 100 grid as the line.
                float val = (float) yslLst.get(i) / 10000;
                yRightVals.add(new BarEntry(i * 100, val));
            }
            initChartData(xLable, yLeftVals, yRightVals);
        } else {
            // Removing the adapter and clearing the chart keeps stale rows and bars from a
            // previous query off screen.
            reportLstView.setAdapter(null);
            yslChart.clear();
            showShortToast("无图表数据");
        }
    }

    @Override
    public void setTotalFbsYsl(String fbs, String ysl_j, String ysl_d, String ysl_hj) {
        // The four totals are shown exactly as the presenter formatted them.
        totalfbsTv.setText(fbs);
        totalysl_jTv.setText(ysl_j);
        totalysl_dTv.setText(ysl_d);
        totalysl_hjTv.setText(ysl_hj);
    }

    /*
 * 初始化统计图数据和样式
 */
    public void initChartData(final String[] xLable, ArrayList<Entry> yLeftVals,
                              ArrayList<BarEntry> yRightVals) {
        //不显示右下角描述
        yslChart.getDescription().setEnabled(false);
        yslChart.setClickable(false);
        //禁止双击缩放
        yslChart.setDoubleTapToZoomEnabled(false);
        //图表背景白色
        yslChart.setBackgroundColor(Color.WHITE);
        //不绘制网格背景
        yslChart.setDrawGridBackground(false);
        //不绘制柱状图阴影
        yslChart.setDrawBarShadow(false);
        // With full-bar highlighting off, a touch highlights only the touched bar entry.
        yslChart.setHighlightFullBarEnabled(false);
        //draw bars or lines over grid
        yslChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        //图例
        Legend l = yslChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        //右Y轴
        YAxis rightAxis = yslChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        // The right axis carries the bars and gets 6 labels; the left axis, carrying the line,
        // gets 12 and the only horizontal grid lines.
        rightAxis.setLabelCount(6);

        //左Y轴
        YAxis leftAxis = yslChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);//显示左轴分割格
        leftAxis.setAxisLineColor(getResources().getColor(R.color.tx_grey_999999));
        leftAxis.setLabelCount(12);

        //X轴：控制X坐标位置（顶部/底部/双侧/双侧内侧）
        XAxis xAxis = yslChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置起始X坐标原点值
        xAxis.setAxisMinimum(0);
        // Granularity 1 is in x units; because points are 100 apart, the formatter below maps
        // every label back to a date index.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);//横向X轴分割格
        xAxis.setDrawAxisLine(true);
        //坐标点轴标签
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //x值按100间隔，换算回日期下标
                int index = (int) value / 100;
                // The cast applies to value before the integer division. With three points, xMax
                // is 200 and the axis runs from -15 to 215: -15 gives index 0, 250 would give 2,
                // and 215 gives 2, so labels stay inside xLable.
                return xLable[index];
            }
        });

        //数据
        CombinedData data = new CombinedData();
        // The line and bar data share one CombinedData, so both series use the same x positions
        // and axis range.
        data.setData(generateLineData(yLeftVals));
        data.setData(generateBarData(yRightVals));
        //两侧留出边距，使首尾柱子完整显示
        xAxis.setAxisMaximum(data.getXMax() + 15f);
        xAxis.setAxisMinimum(data.getXMin() - 15f);
        //设置数据
        yslChart.setData(data);

        //刷新
        yslChart.invalidate();
    }

    /**
     * Builds the single orange line set for counts in thousands, plotted against the left axis
     * with point values hidden.
     */
    private LineData generateLineData(ArrayList<Entry> yLeftVals) {
        LineData d = new LineData();

        LineDataSet set = new LineDataSet(yLeftVals, "发班数(单位1000)");
        set.setColor(Color.parseColor("#E48701"));
        set.setLineWidth(3f);
        set.setCircleColor(Color.parseColor("#E48701"));
        set.setCircleRadius(3f);
        set.setFillColor(Color.parseColor("#E48701"));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);//不显示数据值
        set.setValueTextSize(14f);
        set.setValueTextColor(Color.parseColor("#E48701"));
        //显示在哪个Y轴
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.addDataSet(set);
        return d;
    }

    /**
     * Builds the blue bar set for volumes in ten-thousands on the right axis; a width of 30 x
     * units fills 30% of each 100-unit slot.
     */
    private BarData generateBarData(ArrayList<BarEntry> yRightVals) {
        BarDataSet set1 = new BarDataSet(yRightVals, "运输量(单位10000)");
        set1.setColor(Color.rgb(61, 165, 255));
        set1.setValueTextColor(Color.rgb(61, 165, 255));
        set1.setValueTextSize(14f);
        //显示在哪个y轴
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData d = new BarData(set1);
        d.setBarWidth(30f);
        return d;
    }

    /**
     * Returns "1" at the province level and "4" at the city level.
     */
    @Override
    public String getTjType() {
        return tjlx;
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
    public String getProviceCode() {
        return proviceCode;
    }

    @Override
    public String getRouteType() {
        return routeType;
    }
}
