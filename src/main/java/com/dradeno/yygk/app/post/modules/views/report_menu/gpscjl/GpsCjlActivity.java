/*
 * Shows the national GPS collection rate report. On creation it asks a GpsCjlPresenter for data
 * using a default date range and route type, and the IGpsCjlView callbacks draw a time line chart,
 * fill a list and fill two summary fields. The query icon opens ReportQueryParamDialog; an OK
 * result overwrites the range and route type and fetches again. Tapping a list row opens
 * GpsCityCjlActivity for that row's province and hands over the current range and route type, so
 * the detail screen starts with the same filters.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.GPScjlBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.gpscjl.GpsCjlPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.GpsCjlAdapter;
import com.dradeno.yygk.app.post.modules.views.report_menu.ReportQueryParamDialog;
import com.dradeno.yygk.app.post.modules.widget.MultiChartUtil;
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

public class GpsCjlActivity extends Activity implements IGpsCjlView {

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

    private GpsCjlAdapter gpsCjlAdapter;

    @ViewInject(R.id.tv_title)//标题
    private TextView titleTv;

    @ViewInject(R.id.tv_fbs)
    private TextView fbsTv;

    @ViewInject(R.id.tv_gpscjl)
    private TextView cjlTv;

    /**
     * Both bounds come from the same TimeBean call with a -1 day offset and are replaced only by a
     * query result.
     */
    private String startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    private String endTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    /**
     * Default route type sent until the query dialog returns another; two values joined by a comma
     * in one string.
     */
    private String routeType = "1,2";

    /**
     * Request code that lets onActivityResult recognise the query dialog's answer.
     */
    private final int QUEPARAM = 0x9001;

    private GpsCjlPresenter gpsCjlPresenter;

    /**
     * Created on the first showProgressDialog call and reused after that, so its text is the one
     * given that first time.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpscjl_report);
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);

        titleTv.setText("GPS采集率报表");
        backBtn.setVisibility(View.VISIBLE);
        reportDateLstView.setFocusable(false);

        rightQue.setVisibility(View.VISIBLE);
        // The date label and the first fetch use the default field values, since nothing else has
        // set them yet.
        dateLstTv.setText(startTime+"~"+endTime);
        getGpsCjlData();
    }

    @Event(type = View.OnClickListener.class,
            value = { R.id.tv_right})
    private void toQuery(View view){
        Intent intent = new Intent(GpsCjlActivity.this, ReportQueryParamDialog.class);     //创建Intent对象
        // The answer comes back through onActivityResult with request code QUEPARAM.
        startActivityForResult(intent, QUEPARAM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog or another request code leaves the filters and shown data unchanged;
        // on OK the three extras overwrite the fields as given and a new fetch starts.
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
        // A new presenter is built for each fetch and given this activity as its view.
        gpsCjlPresenter = new GpsCjlPresenter(this);
        gpsCjlPresenter.doGetGpsCjlData();
    }

    @Override
    public void setGpsCjlRet(List<String> values, List<String> dates,final List<GPScjlBean> gpsCjlLst) {

        // The chart is drawn first from values and dates, then a new adapter over the bean list
        // replaces the previous one.
        executeChart(this,values,dates);
        gpsCjlAdapter = new GpsCjlAdapter(this,gpsCjlLst);
        reportDateLstView.setAdapter(gpsCjlAdapter);
        // The listener is set again on every result. Its body reads startTime, endTime and
        // routeType at tap time, so a tap passes the filters in force then. The extra keys must
        // match the ones GpsCityCjlActivity reads in onCreate.
        reportDateLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GpsCjlActivity.this,GpsCityCjlActivity.class);
                // The row's bean is looked up in the adapter by the tapped position and supplies
                // the province name and code.
                GPScjlBean b = (GPScjlBean) gpsCjlAdapter.getItem(position);
                intent.putExtra("provName",b.getProviceName());
                intent.putExtra("provCode",b.getProviceCode());
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("routeType",routeType);
                startActivity(intent);
            }
        });
    }

    public void executeChart(Context context,List<String > values,List<String > dates){
        // Entries of values and dates are paired by index, so dates must have at least
        // values.size() entries.
        int len = values.size();
        if(len <= 0){
            // With no values only a toast appears, and the layout keeps whatever chart it already
            // holds.
            showShortToast("未获取到图表数据");
        }else {
            List<Date[]> xValue = new ArrayList<>();
            List<double[]> yValues = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            List<PointStyle> styles = new ArrayList<>();
            // There is one series, so each per-series list holds one element: its colour, point
            // style and legend title.
            List<String> titles = new ArrayList<>();
            colors.add(Color.parseColor("#E48701"));
            styles.add(PointStyle.POINT);
            titles.add("GPS采集完整率");
            Date[] x = new Date[len];
            double[] y = new double[len];
            for (int i = 0; i < len; i++) {
                x[i] = formatDate(dates.get(i));
                // For example values 98.5 and 97 become y = {98.5, 97.0}; non-numeric text makes
                // Double.valueOf throw a NumberFormatException.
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
            // achartengine reads the array as top, left, bottom, right.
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
            // In a time chart the x values are Dates, labelled with the MM-dd pattern.
            GraphicalView gv = ChartFactory.getTimeChartView(context, dataset,renderer,"MM-dd");
            // Removing the old view first keeps a single chart in the layout after repeated
            // queries.
            chartLay.removeAllViews();
            chartLay.addView(gv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Parses yyyy-MM-dd; on a ParseException the trace is printed and null is returned as that
     * point's x value.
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

    @Override
    public void setFbsCjl(String fbs, String cjl, String cjycs) {
        // The third argument is not shown here; this screen has only the count and rate fields.
        fbsTv.setText(fbs);
        cjlTv.setText(cjl);
    }

    @Override
    public String getTjType() {
        // Fixed statistic type for this screen; the province screen reports 4.
        return "1";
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
        // No province is chosen on this national screen, so the code is empty.
        return "";
    }

    @Override
    public String getRouteType() {
        return routeType;
    }
}
