/*
 * Shows an on-time-rate report as a time-axis line chart above a per-region list. onCreate reads
 * the range and route type from the intent, falling back to defaults. A province name decides the
 * level: at the city level tjType is "4"; at the province level tjType is "1" and a row click
 * opens this activity for that province. getTransZdlData hands the activity to a new
 * TransZdlPresenter, which returns through setTransZdlRet and setFbsZdl. executeChart converts the
 * string values and dates into an achartengine dataset and swaps the result into chartLay.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.trans;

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
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TransZdlBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.trans.TransZdlPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TransZdlAdapter;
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

public class TransZdlActivity extends Activity implements ITransZdlView {


    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_lst_date)
    private TextView dateLstTv;
    @ViewInject(R.id.tv_fbs)
    private TextView fbsTv;
    @ViewInject(R.id.tv_zdl)
    private TextView zdlTv;
    @ViewInject(R.id.lay_chart)
    private LinearLayout chartLay;

    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.tv_right)
    private ImageView rightQue;
    @ViewInject(R.id.lst_report_data)
    private ListView reportDateLstView;
    @ViewInject(R.id.tv_lst_title)
    private TextView titleLstTv;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    private Dialog loadingDialog;
    private TransZdlPresenter tranZdlPresenter;
    private TransZdlAdapter tranZdlAdapter;

    /**
     * Both range ends default to one day before the current date, as in the volume report.
     */
    private String startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    private String endTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    private String routeType = "1,2";
    private String tjType = "1"; //统计类型：1全国 4城市
    /**
     * provName and provCode come only from the intent and stay null when absent; getProvCode
     * returns provCode as it stands.
     */
    private String provName;
    private String provCode;

    /**
     * Request code for the query dialog, checked in onActivityResult.
     */
    private final int QUEPARAM = 0x9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zdl_report);
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);

        // The extra keys here are "provName" and "provCode", which the row click below also uses
        // when it starts the child.
        provName = getIntent().getStringExtra("provName");
        provCode = getIntent().getStringExtra("provCode");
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
        dateLstTv.setText(startTime + "~" + endTime);

        // A province name selects the city branch; an empty or absent one the province branch.
        if (!StringUtil.isNull(provName)) {
            tv_name.setText("城市");
            titleLstTv.setText("各城市明细");
            titleTv.setText(provName + "-准点率");
            tjType = "4";
        } else {
            tv_name.setText("省份名");
            titleLstTv.setText("各城市明细");
            titleTv.setText("准点率");
            tjType = "1";

            reportDateLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //进入下级明细
                    Intent intent = new Intent(TransZdlActivity.this,TransZdlActivity.class);
                    // The clicked row's bean supplies the name and code that switch the child to
                    // the city level.
                    TransZdlBean b = (TransZdlBean) tranZdlAdapter.getItem(position);
                    intent.putExtra("provName",b.getProviceName());
                    intent.putExtra("provCode",b.getProviceCode());
                    intent.putExtra("startTime",startTime);
                    intent.putExtra("endTime",endTime);
                    intent.putExtra("routeType",routeType);
                    startActivity(intent);
                }
            });
        }
        // These view settings apply to both levels, so they come after the branch.
        backBtn.setVisibility(View.VISIBLE);
        reportDateLstView.setFocusable(false);
        rightQue.setVisibility(View.VISIBLE);

        // Fetching after tjType and the intent values are set makes the presenter see the right
        // level and range.
        getTransZdlData();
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
        // Only a RESULT_OK from the query dialog replaces the range and route type and triggers a
        // refetch.
        if (resultCode == RESULT_OK && QUEPARAM == requestCode) {
            startTime = data.getStringExtra("sTime");
            endTime = data.getStringExtra("eTime");
            routeType = data.getStringExtra("routeType");

            dateLstTv.setText(startTime + "~" + endTime);

            getTransZdlData();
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
        // The loading dialog is built once on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, msg, true);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // dismiss() lets the window go, and the instance is shown again. Its message comes
            // from the first call to showProgressDialog.
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void getTransZdlData() {
        // A fresh presenter is created per fetch, from onCreate and from each accepted query
        // result.
        tranZdlPresenter = new TransZdlPresenter(this);
        tranZdlPresenter.doGetTransZdlData();
    }

    @Override
    public void setTransZdlRet(List<String> values, List<String> dates, List<TransZdlBean> transZdlLst) {
        //上面折现图
        executeChart(this, values, dates);
        //下面明细列表
        tranZdlAdapter = new TransZdlAdapter(this,transZdlLst,tjType);
        // The list is rebuilt even when the chart data is empty; in that case executeChart only
        // toasts and the previous chart stays in chartLay.
        reportDateLstView.setAdapter(tranZdlAdapter);
    }

    public void executeChart(Context context, List<String> values, List<String> dates) {
        // len comes from values alone, so dates must hold at least len entries for the loop below.
        int len = values.size();
        if (len <= 0) {
            showShortToast("未获取到图表数据");
        } else {
            //设置依赖的x坐标轴
            List<Date[]> xValue = new ArrayList<>();
            //设置y坐标集
            List<double[]> yValues = new ArrayList<>();
            //曲线颜色集合
            List<Integer> colors = new ArrayList<>();
            //线样式
            List<PointStyle> styles = new ArrayList<>();
            //曲线的标题
            List<String> titles = new ArrayList<>();

            //一条线
            colors.add(Color.parseColor("#E48701"));
            // One color, one point style and one title describe the single series, matched by
            // position with the one x array and one y array added below.
            styles.add(PointStyle.POINT);
            titles.add("准点率");

            Date[] datax = new Date[len];
            double[] datay = new double[len];
            for (int i = 0; i < len; i++) {
                datax[i] = formatDate(dates.get(i));
                // Each value string is parsed as a double, e.g. "95.5" becomes 95.5; a date that
                // fails to parse is stored as null by formatDate.
                datay[i] = Double.valueOf(values.get(i));
            }
            //添加数据到线
            xValue.add(datax);
            yValues.add(datay);

            XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
            MultiChartUtil.setRenderer(renderer, colors,styles);
            //设置x,y轴的标签数
            renderer.setXLabels(9);
            // The renderer is asked for 9 x labels and 10 y labels.
            renderer.setYLabels(10);
            //设置显示表格
            renderer.setShowGrid(true);
            //设置x标签居中
            renderer.setXLabelsAlign(Paint.Align.CENTER);
            //设置y标签靠左
            renderer.setYLabelsAlign(Paint.Align.LEFT);
            //设置边距 int[] { 上、左、下、右}
            renderer.setMargins(new int[]{20, 30, 100, 0});
            //设置图例高度
            renderer.setLegendHeight(55);
            //不显示缩放按钮
            renderer.setZoomButtonsVisible(false);

            //设置放大比例
            renderer.setZoomRate(1.05f);
            //设置轴标签颜色
            renderer.setLabelsColor(Color.BLACK);
            //设置x，y轴标签颜色
            renderer.setXLabelsColor(Color.BLACK);
            // Index 0 selects the first y-axis scale, the only one this single series uses.
            renderer.setYLabelsColor(0, Color.BLACK);

            // 设置样式，大小，图例图表标签字体大小
            renderer.setChartTitleTextSize(30f);
            renderer.setAxisTitleTextSize(30f);
            renderer.setLabelsTextSize(30f);
            renderer.setLegendTextSize(30f);
            renderer.setChartValuesTextSize(30f);
            renderer.setDisplayChartValues(true);
            // A 30-pixel buffer widens the touch area around each point.
            renderer.setSelectableBuffer(30);

            renderer.setMarginsColor(Color.WHITE); //设置图背影颜色

            //图形数据集
            XYMultipleSeriesDataset dataset = MultiChartUtil.buildDateDataset(titles, xValue, yValues);
            //画图view，x轴日期格式
            // The time chart formats x labels as "MM-dd", so the year is dropped from the axis.
            GraphicalView view = ChartFactory.getTimeChartView(context,dataset, renderer,"MM-dd");
            // Removing the old view first makes a repeated query replace the chart instead of
            // stacking a second one.
            chartLay.removeAllViews();
            chartLay.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 字符串转日期
     *
     * @param date 格式为yyyy-MM-dd
     * @return 解析失败时为null
     */
    public Date formatDate(String date) {
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // calls.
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
    public void setFbsZdl(String fbs, String zdl) {
        // Both totals are shown as the strings the presenter supplies.
        fbsTv.setText(fbs);
        zdlTv.setText(zdl);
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

    /**
     * At the province level no extra is passed, so this returns null.
     */
    @Override
    public String getProvCode() {
        return provCode;
    }

    @Override
    public String getRouteType() {
        return routeType;
    }
}
