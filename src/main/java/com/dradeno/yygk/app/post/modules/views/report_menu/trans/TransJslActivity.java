/*
 * Shows the on-time rate report at two levels, as a two-line time chart (departure and arrival)
 * over a list of rows. Without a provName extra it lists provinces with tjType "1", and tapping a
 * row starts this same activity for that province, which lists cities with tjType "4". The
 * presenter reads the query from the getters, so the fields must be set before getTransJslData
 * runs. The query dialog replaces the dates and route type and reloads. Results return through
 * setTransJslRet for the chart and list, and through setFblJsl for the totals.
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
import com.dradeno.yygk.app.post.modules.model.bean.TransJslBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.trans.TransJslPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TransJslAdapter;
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

public class TransJslActivity extends Activity implements ITransJslView{

    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_right)
    private ImageView rightQue;
    @ViewInject(R.id.tv_fbs)
    private TextView fbsTv;
    @ViewInject(R.id.tv_fcjsl)
    private TextView fcjslTv;
    @ViewInject(R.id.tv_ddjsl)
    private TextView ddjslTv;
    @ViewInject(R.id.tv_lst_date)
    private TextView dateLstTv;
    @ViewInject(R.id.tv_lst_title)
    private TextView titleLstTv;
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.lay_chart)
    private LinearLayout chartLay;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.lst_report_data)
    private ListView reportDateLstView;


    private TransJslAdapter tranJslAdapter;

    private TransJslPresenter tranJslPresenter;

    private Dialog loadingDialog;

    /**
     * Both bounds default to the same TimeBean value one day off the current time, so without
     * intent extras the first query covers one day.
     */
    private String startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(),-1);
    private String endTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(),-1);
    private String provCode;
    /**
     * Comma-separated route types are sent as is; the intent extra or the query dialog replaces
     * them.
     */
    private String routeType="1,2";
    private String provName;
    private String  tjType = "1";//统计类型

    /**
     * Request code that onActivityResult checks to tell the query dialog's result apart.
     */
    private final int QUEPARAM = 0x9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsl_report);
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);

        provName = getIntent().getStringExtra("provName");
        provCode = getIntent().getStringExtra("provCode");
        String sTime = getIntent().getStringExtra("startTime");
        String eTime = getIntent().getStringExtra("endTime");
        String rType = getIntent().getStringExtra("routeType");
        // An extra that StringUtil.isNull rejects keeps the field default, so a drill-down child
        // inherits the parent's range only when it was passed.
        if(!StringUtil.isNull(sTime)){
            startTime = sTime;
        }

        if(!StringUtil.isNull(eTime)){
            endTime = eTime;
        }

        if(!StringUtil.isNull(rType)){
            routeType = rType;
        }

        dateLstTv.setText(startTime +"~" + endTime);


        // A province name means this is the city level; only the province level installs a row
        // click handler, so city rows open nothing.
        if(!StringUtil.isNull(provName))
        {
            tv_name.setText("城市");
            titleLstTv.setText("各城市明细");
            titleTv.setText(provName +"-及时率");
            tjType="4";
        }else
        {
            tv_name.setText("省份名");
            titleLstTv.setText("各省份明细");
            titleTv.setText("及时率");
            tjType = "1";

            reportDateLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The child gets provName and so takes the city branch, with the dates and
                    // route type as they are at tap time.
                    Intent intent = new Intent(TransJslActivity.this, TransJslActivity.class);
                    // Read from the adapter field at click time, so after a reload the tap matches
                    // the newest rows.
                    TransJslBean b = (TransJslBean) tranJslAdapter.getItem(position);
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

        // Loads only after tjType, the dates, the route type and the province code are final,
        // since the presenter reads them through the getters.
        getTransJslData();

    }

    @Event(type = View.OnClickListener.class,
            value = R.id.tv_right)
    private void toQuery(View view){
        Intent intent = new Intent(this, ReportQueryParamDialog.class);
        startActivityForResult(intent,QUEPARAM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for QUEPARAM counts; the dialog's three extras overwrite the fields as
        // given, without the isNull fallback used in onCreate, and the data is reloaded.
        if(resultCode == RESULT_OK && QUEPARAM == requestCode){
            startTime = data.getStringExtra("sTime");
            endTime = data.getStringExtra("eTime");
            routeType = data.getStringExtra("routeType");
            dateLstTv.setText(startTime +"~" + endTime);
            getTransJslData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Event(type = View.OnClickListener.class,
            value = R.id.btn_back)
    private void toBack(View view){
        onBackPressed();
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.show(this,msg,Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtils.show(this,msg,Toast.LENGTH_SHORT);
    }

    @Override
    public void showProgressDialog(String msg) {
        // Created once with the first message and reused, so later messages don't change its text.
        if(loadingDialog == null){
            loadingDialog = ProgressLoadingDialog.createLoadingDialog(this,msg,true);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getViewContext() {
        return TransJslActivity.this;
    }

    @Override
    public void getTransJslData() {
        tranJslPresenter = new TransJslPresenter(this);
        tranJslPresenter.doGetTransJslData();
    }

    @Override
    public void setTransJslRet(List<String> values_fc,List<String> values_dd, List<String> dates, List<TransJslBean> transJslLst) {

        // The chart and the list are refreshed from the same result, and the list is refreshed
        // even when the chart is skipped for having no dates.
        executeChart(this,values_fc,values_dd, dates);

        tranJslAdapter = new TransJslAdapter(this,transJslLst,tjType);
        reportDateLstView.setAdapter(tranJslAdapter);

    }

    public void executeChart(Context context,List<String> values_fc,List<String> values_dd, List<String> dates){

        // The point count comes from dates; values_fc and values_dd are read at the same indexes,
        // so each needs at least that many entries. With no dates only a toast shows and the old
        // chart stays.
        int len = dates.size();
        if(len<=0){
            showShortToast("未获取到图表数据");
        }else{

            List<Date[]> xValue = new ArrayList<Date[]>();
            List<double[]> yValues = new ArrayList<double[]>();
            List<Integer> colors = new ArrayList<Integer>();
            List<PointStyle> styles = new ArrayList<PointStyle>();
            List<String> titles = new ArrayList<String>();

            Date[] datax = new Date[len];
            double[] datay_fc = new double[len];
            double[] datay_dd = new double[len];
            // Each value string is parsed with Double.valueOf, which throws NumberFormatException
            // on non-numeric text; for example, values_fc "95.5" and values_dd "90" at index 0
            // give 95.5 and 90.0 at the same x.
            for (int i = 0; i < len; i++) {
                datax[i] = formatDate(dates.get(i));
                datay_fc[i] = Double.valueOf(values_fc.get(i));
                datay_dd[i] = Double.valueOf(values_dd.get(i));
            }
            // The same x array serves both lines. Index 0 of yValues, colors, styles and titles
            // must stay the departure series, and index 1 the arrival series.
            xValue.add(datax);
            xValue.add(datax);
            yValues.add(datay_fc);
            yValues.add(datay_dd);


            colors.add(Color.parseColor("#E48701"));
            styles.add(PointStyle.POINT);
            titles.add("发车及时率");
            colors.add(Color.parseColor("#a5bc4e"));
            styles.add(PointStyle.POINT);
            titles.add("到达及时率");
            XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(2);

            MultiChartUtil.setRenderer(renderer, colors, styles);
            renderer.setXLabels(9);
            renderer.setYLabels(10);
            renderer.setShowGrid(true);
            renderer.setXLabelsAlign(Paint.Align.CENTER);
            renderer.setYLabelsAlign(Paint.Align.LEFT);
            renderer.setMargins(new int[] { 20, 30, 100, 0 });
            renderer.setLegendHeight(55);
            renderer.setZoomButtonsVisible(false);
            renderer.setZoomRate(1.05f);
            renderer.setLabelsColor(Color.BLACK);
            renderer.setXLabelsColor(Color.BLACK);
            renderer.setYLabelsColor(0, Color.BLACK);
            renderer.setChartTitleTextSize(30);
            renderer.setAxisTitleTextSize(30);
            renderer.setLabelsTextSize(30);
            renderer.setLegendTextSize(30);
            renderer.setChartValuesTextSize(30);
            // Point values are drawn on the lines, at the same text size of 30 as the labels and
            // legend.
            renderer.setDisplayChartValues(true);
            renderer.setSelectableBuffer(30);
            renderer.setMarginsColor(Color.WHITE);
            XYMultipleSeriesDataset dataset = MultiChartUtil.buildDateDataset(
                    titles, xValue, yValues);
            // The x labels use MM-dd, so the year that formatDate parses is not shown on the axis.
            GraphicalView chartView = ChartFactory.getTimeChartView(context, dataset,
                    renderer, "MM-dd");
            // The old chart is removed before adding so a reload replaces it.
            chartLay.removeAllViews();
            chartLay.addView(chartView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * Parses yyyy-MM-dd with a new formatter on each call; on a ParseException it prints the stack
     * trace and returns null, which then becomes that point's x value.
     */
    public Date formatDate(String date){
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
    public void setFblJsl(String fbsTotal, String fcTotal, String ddTotal) {
        // The totals go to the text views as given, in argument order.
        fbsTv.setText(fbsTotal);
        fcjslTv.setText(fcTotal);
        ddjslTv.setText(ddTotal);
    }

    @Override
    public String getTjType() {
        // The getters return the live fields, so a reload after the query dialog sends the new
        // values.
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
    public String getRouteType() {
        return routeType;
    }
}
