/*
 * Shows the GPS collection rate for one province. It takes the province name and code from the
 * launching intent, plus an optional date range and route type, and asks a GpsCjlPresenter for
 * data as soon as it is created. Results come back through the IGpsCjlView callbacks: setGpsCjlRet
 * draws a time line chart and fills the list, and setFbsCjl fills three summary fields. The query
 * icon opens ReportQueryParamDialog, and an OK result overwrites the range and route type and
 * fetches again. onCreate assigns every filter field before the first fetch, and the getters
 * report those fields as they stand.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.gpscjl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.GPScjlBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.gpscjl.GpsCjlPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.CityGpsCjlAdapter;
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

public class GpsCityCjlActivity extends Activity implements IGpsCjlView {

    @ViewInject(R.id.btn_back)
    private Button backBtn;//返回按钮

    @ViewInject(R.id.lay_chart)//图表布局
    private LinearLayout chartLay;

    @ViewInject(R.id.tv_lst_date)
    private TextView dateLstTv;

    @ViewInject(R.id.tv_lst_title)
    private TextView titleLstTv;

    @ViewInject(R.id.lst_report_data)//查询数据显示
    private ListView reportDateLstView;

    @ViewInject(R.id.tv_right)//查询按钮
    private ImageView rightQue;

    private CityGpsCjlAdapter gpsCjlAdapter;

    @ViewInject(R.id.tv_title)//标题
    private TextView titleTv;

    @ViewInject(R.id.tv_fbs)
    private TextView fbsTv;

    @ViewInject(R.id.tv_gpscjl)
    private TextView cjlTv;

    @ViewInject(R.id.tv_cjlycs)
    private TextView tv_cjlycs;

    /**
     * Both bounds come from the same TimeBean call with a -1 day offset; they stay in force unless
     * an intent extra or a query result replaces them.
     */
    private String startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    private String endTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    private String provName;
    private String provCode;
    /**
     * Default route type, used until an intent extra or the query dialog supplies another; it is
     * passed on as one string, here two values joined by a comma.
     */
    private String routeType = "1,2";

    /**
     * Request code matched in onActivityResult to recognise the answer from the query dialog.
     */
    private final int QUEPARAM = 0x9001;

    private GpsCjlPresenter gpsCjlPresenter;

    /**
     * Created on the first showProgressDialog call and then reused, so later calls keep the text
     * given that first time.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_gpscjl_report);
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);
        // These extras are expected from the caller; GpsCjlActivity puts both on the intent it
        // builds when a list row is tapped.
        provName = getIntent().getStringExtra("provName");
        provCode = getIntent().getStringExtra("provCode");
        String sTime = getIntent().getStringExtra("startTime");
        String eTime = getIntent().getStringExtra("endTime");
        String rType = getIntent().getStringExtra("routeType");
        // An extra replaces a default only when StringUtil.isNull does not report it as null,
        // otherwise the default range or route type stands.
        if (!StringUtil.isNull(sTime)) {
            startTime = sTime;
        }
        if (!StringUtil.isNull(eTime)) {
            endTime = eTime;
        }
        if (!StringUtil.isNull(rType)) {
            routeType = rType;
        }
        titleTv.setText(provName+"-GPS采集率");
        backBtn.setVisibility(View.VISIBLE);
        reportDateLstView.setFocusable(false);

        rightQue.setVisibility(View.VISIBLE);
        dateLstTv.setText(startTime+"~"+endTime);
        // Runs only after every filter field has its final value, since the getters below hand out
        // those fields.
        getGpsCjlData();
    }

    @Event(type = View.OnClickListener.class,
            value = { R.id.tv_right})
    private void toQuery(View view){
        Intent intent = new Intent(GpsCityCjlActivity.this, ReportQueryParamDialog.class);     //创建Intent对象
        // The answer arrives in onActivityResult under the same request code.
        startActivityForResult(intent, QUEPARAM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with the query request code updates the filters; a cancelled dialog
        // leaves the current range and shown data untouched. The extras sTime, eTime and routeType
        // replace the fields as given, without the isNull check done in onCreate.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case QUEPARAM:{
                    startTime = data.getStringExtra("sTime");
                    endTime = data.getStringExtra("eTime");
                    routeType = data.getStringExtra("routeType");
                    dateLstTv.setText(startTime+"~"+endTime);
                    getGpsCjlData();
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Event(type = View.OnClickListener.class,
            value = { R.id.btn_back})
    private void toBack(View view){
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
    public void showProgressDialog(String showText) {
        if (loadingDialog == null) {
            loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, showText, true);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void getGpsCjlData() {
        // Each fetch builds a fresh presenter and hands it this activity as its view; the previous
        // presenter is replaced.
        gpsCjlPresenter = new GpsCjlPresenter(this);
        gpsCjlPresenter.doGetGpsCjlData();
    }

    @Override
    public void setGpsCjlRet(List<String> values, List<String> dates,final List<GPScjlBean> gpsCjlLst) {

        // Chart and list are fed separately: values and dates drive the chart, the bean list
        // drives the adapter, and a new adapter replaces the old one on every result.
        executeChart(this,values,dates);
        gpsCjlAdapter = new CityGpsCjlAdapter(this,gpsCjlLst);
        reportDateLstView.setAdapter(gpsCjlAdapter);
    }

    public void executeChart(Context context,List<String > values,List<String > dates){
        // values and dates are paired by index, so dates needs at least as many entries as values.
        int len = values.size();
        if(len <= 0){
            // With no values only the toast is shown and the layout is not cleared, so a chart
            // from an earlier query stays visible.
            showShortToast("未获取到图表数据");
        }else {
            // The chart helpers take lists with one entry per series; this chart has one series,
            // so each list gets exactly one element.
            List<Date[]> xValue = new ArrayList<>();
            List<double[]> yValues = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            List<PointStyle> styles = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            colors.add(Color.parseColor("#E48701"));
            styles.add(PointStyle.POINT);
            titles.add("GPS采集完整率");
            Date[] x = new Date[len];
            double[] y = new double[len];
            for (int i = 0; i < len; i++) {
                x[i] = formatDate(dates.get(i));
                // For example values 98.5 and 97 give y = {98.5, 97.0}; text that is not a number
                // makes Double.valueOf throw a NumberFormatException.
                y[i] = Double.valueOf(values.get(i));
            }

            xValue.add(x);
            yValues.add(y);

            XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
            MultiChartUtil.setRenderer(renderer,colors,styles);

            renderer.setXLabels(9);//设置X轴要显示的点数
            renderer.setYLabels(10);//设置Y轴要显示的点数
            renderer.setShowGrid(true);//是否显示网格
            renderer.setXLabelsAlign(Paint.Align.CENTER);//设置刻度线与X周坐标文字的对齐方式
            renderer.setYLabelsAlign(Paint.Align.LEFT);//设置刻度线与Y周坐标文字的对齐方式
            // achartengine reads the array as top, left, bottom, right, so 100 goes to the bottom
            // edge.
            renderer.setMargins(new int[]{20, 30, 100, 0});//添加边界
            renderer.setLegendHeight(55);

            renderer.setZoomButtonsVisible(false);  //x,y轴坐标数字前放大缩小箭头
            renderer.setZoomRate(1.05f);  //箭头缩放比例

            renderer.setLabelsColor(Color.BLACK);//标签颜色
            renderer.setXLabelsColor(Color.BLACK); //x轴上数字颜色
            renderer.setYLabelsColor(0,Color.BLACK); //y轴上数字颜色
            renderer.setChartTitleTextSize(30);//折线图形标题文字的大小
            renderer.setAxisTitleTextSize(30);//坐标轴标题字体大小
            renderer.setLabelsTextSize(30);//坐标轴标签(数字）文字大小
            renderer.setLegendTextSize(30);//图例（底部标签）文字大小
            renderer.setChartValuesTextSize(30); //坐标点上折现图上文字的大小
            renderer.setDisplayChartValues(true);//显示坐标点上的值
            renderer.setSelectableBuffer(30);//坐标点的可选中范围
            renderer.setMarginsColor(Color.WHITE);//空白处显示的颜色

            XYMultipleSeriesDataset dataset = MultiChartUtil.buildDateDataset(titles,xValue,yValues);
            // A time chart treats the x values as Dates and labels them with the MM-dd pattern.
            GraphicalView gv = ChartFactory.getTimeChartView(context, dataset,renderer,"MM-dd");
            // Clearing first means a new query replaces the old chart instead of stacking a second
            // one below it.
            chartLay.removeAllViews();
            chartLay.addView(gv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Parses a yyyy-MM-dd string; on a ParseException it prints the trace and returns null, which
     * then becomes that point's x value.
     */
    public Date formatDate(String date){
        Date s = null;
        try{
            SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
            s = sf.parse(date);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Unlike the national screen, this one also shows the third value.
     */
    @Override
    public void setFbsCjl(String fbs, String cjl, String cjycs) {
        fbsTv.setText(fbs);
        cjlTv.setText(cjl);
        tv_cjlycs.setText(cjycs);
    }

    @Override
    public String getTjType() {
        // Fixed statistic type for this screen; the national screen reports 1 instead.
        return "4";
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
        // Province code as received from the launching intent.
        return provCode;
    }

    @Override
    public String getRouteType() {
        return routeType;
    }
}
