/*
 * Shows a daily-average vehicle mileage report as a two-line time chart with a detail list and
 * summary totals below it. The screen runs in one of two modes, chosen by whether a province name
 * arrived in the launching intent. Without one it lists provinces and offers a radio toggle
 * between two usage types. With one it lists the cities of that province. The query state lives in
 * fields that the getters expose to a new CarDayMileagePresenter created on each fetch, and
 * results come back through setCarMileageRet and setHjData. Tapping a province row opens another
 * instance of this activity for that province, and the query dialog's result updates the date
 * range and route type, then fetches again.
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
import com.dradeno.yygk.app.post.modules.model.bean.DayMileageBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.mileage.CarDayMileagePresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.DayMileageAdapter;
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

/**
 * 车辆日均里程
 **/
public class CarDayMileageActivity extends Activity implements ICarDayMileageView{
    @ViewInject(R.id.tv_right)
    private ImageView rightQue;//查询
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.tv_lst_title)
    private TextView titleLstTv;//列表标题
    @ViewInject(R.id.tv_name)
    private TextView lableNameTv;//汇总省份 || 城市
    @ViewInject(R.id.tv_car_cnt)
    private TextView carCntTv;//车辆总数
    @ViewInject(R.id.tv_car_cnt_sj)
    private TextView carCntSjTv;//实际出车辆
    @ViewInject(R.id.tv_day_mileage)
    private TextView dayMileageTv;//总体车辆日均里程
    @ViewInject(R.id.tv_day_mileage_sj)
    private TextView dayMileageSjTv;//日均实际出车辆里程
    @ViewInject(R.id.lst_report_data)
    private ListView reportDataLstView;//数据列表
    @ViewInject(R.id.tv_lst_date)
    private TextView dateLstTv;//车辆日均里程图表列表日期
    private CarDayMileagePresenter mileagePresenter;
    /**
     * Start and end both default to the same value, the current date time shifted by -1 through
     * addDayFormatDate. Non-empty intent extras or a query-dialog result replace them.
     */
    private String startTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    private String endTime = TimeBean.addDayFormatDate(TimeBean.getCurrentDateTime(), -1);
    /**
     * Route type filter sent with every query. It is replaced by a non-empty intent extra and by
     * the query dialog result.
     */
    private String routeType = "1,2";
    /**
     * initData overwrites this with the intent extra, which is null when the extra is absent, as
     * on the province-level screen.
     */
    private String prcCode = "";//(非必需参数)    当查询城市日均里程时，该字段必须，省份的行政代码
    private String prcName = "";
    // 1 平台登记  2  实际使用
    private String carUseType = "1";
    @ViewInject(R.id.group_car_day_mileage)
    private RadioGroup carMileageGrp;
    @ViewInject(R.id.rd_first)
    private RadioButton firstRad;
    @ViewInject(R.id.rd_second)
    private RadioButton secondRad;
    @ViewInject(R.id.lay_chart)
    private LinearLayout chartLay;
    private DayMileageAdapter mileageAdapter;
    private Dialog loadingDialog;
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    /**
     * Request code for the query dialog, matched again in onActivityResult.
     */
    private final int QUEPARAM = 0x9001;//请求码
    /**
     * Report level: "1" in province mode and "4" in city mode. initViews sets it, and it is passed
     * to DayMileageAdapter and returned by getTjType.
     */
    private String tjlx="1";
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_day_report);
        // Injection must run before anything touches the @ViewInject fields. initData runs before
        // initViews because initViews reads prcName and the time range, and the first fetch runs
        // last, once the query state is set.
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);
        initData();
        initViews();
        getCarDayMileageData();
    }
    public void initData() {
        // prcName decides the mode later in initViews.
        prcCode = getIntent().getStringExtra("prcCode");
        prcName = getIntent().getStringExtra("prcName");
        String sTime = getIntent().getStringExtra("startTime");
        String eTime = getIntent().getStringExtra("endTime");
        String rType = getIntent().getStringExtra("routeType");
        // Only non-empty extras replace the field defaults, so a launch without extras keeps the
        // default range and route type.
        if (!StringUtil.isNull(sTime)) {
            startTime = sTime;
        }
        if (!StringUtil.isNull(eTime)) {
            endTime = eTime;
        }
        if (!StringUtil.isNull(rType)) {
            routeType = rType;
        }
    }
    
    public void initViews () {
    	backBtn.setVisibility(View.VISIBLE);
        reportDataLstView.setFocusable(false);
        rightQue.setVisibility(View.VISIBLE);
        dateLstTv.setText(startTime + "~" + endTime);
        // No province name means province mode, where the usage-type radio group is shown and rows
        // can be drilled into. Otherwise the city mode branch hides the radio group and registers
        // no row click.
        if(StringUtil.isNull(prcName)){
            titleTv.setText("邮车日均里程");
            lableNameTv.setText("省份");
            titleLstTv.setText("各省份明细");
            carMileageGrp.setVisibility(View.VISIBLE);
            tjlx = "1";
            // Each change of the checked button refetches. An id matching neither button leaves
            // carUseType unchanged but still triggers a fetch.
            carMileageGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(firstRad.getId() == checkedId){
                        carUseType = "1";
                    }
                    if(secondRad.getId() == checkedId){
                        carUseType = "2";
                    }
                    getCarDayMileageData();
                }
            });
            // Drill-down starts a new instance of this activity, which receives a province name
            // and so opens in city mode. carUseType is not passed, so the new screen starts from
            // its default "1".
            reportDataLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(CarDayMileageActivity.this, CarDayMileageActivity.class);
                    String prcode = ((DayMileageBean)mileageAdapter.getItem(position)).getProviceCode();
                    String prName = ((DayMileageBean) mileageAdapter.getItem(position)).getProviceName();
                    intent.putExtra("prcCode", prcode);
                    intent.putExtra("prcName", prName);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("routeType", routeType);
                    startActivity(intent);
                }
            });
        } else {
            titleTv.setText(prcName+"-邮车日均里程");
            lableNameTv.setText("城市");
            titleLstTv.setText("各城市明细");
            carMileageGrp.setVisibility(View.GONE);
            tjlx = "4";
        }
    }
    
    @Event(value = {R.id.tv_right}, type = View.OnClickListener.class)
    private void toQuery (View view) {
        Intent intent = new Intent(this, ReportQueryParamDialog.class);
        // The query dialog is flagged as opened from the mileage report.
        intent.putExtra("isMileage", true);
        startActivityForResult(intent, QUEPARAM);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        // A cancelled or failed dialog leaves the current query unchanged and triggers no fetch.
        if(Activity.RESULT_OK == resultCode){
            if(QUEPARAM == requestCode){
                // The dialog values replace the current range and route type directly, without the
                // empty checks used in initData. The date label is then refreshed before
                // refetching.
                startTime = data.getStringExtra("sTime");
                endTime = data.getStringExtra("eTime");
                routeType = data.getStringExtra("routeType");
                dateLstTv.setText(startTime + "~" + endTime);
                getCarDayMileageData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Event(type = View.OnClickListener.class,value = R.id.btn_back)
	private void toBack(View view){
    	onBackPressed();
    }

    @Override
    public void showLongToast (String msg) {
        ToastUtils.show(this,msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast (String msg) {
        ToastUtils.show(this,msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showProgressDialog (String msg) {
        // The dialog is built once, on the first call, with that call's message. Later calls show
        // the same object, so a different msg has no effect.
        if (loadingDialog == null) {
            loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, msg, true);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog () {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // dismiss lets the window go; showProgressDialog shows the same dialog object again.
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getViewContext () {
        return this;
    }
    //获取邮车车辆日均里程数据
    @Override
    public void getCarDayMileageData () {
        // The old chart is cleared first. If the next result has no dates, executeChart adds no
        // view and the chart area stays empty.
        chartLay.removeAllViews();
        // A fresh presenter is built on each fetch and reads the current query state through this
        // activity's getters.
        mileagePresenter = new CarDayMileagePresenter(this);
        mileagePresenter.doGetCarMileageData();
    }

    @Override
    public void setCarMileageRet (List<String> values_zs,List<String> values_sj,List<String> dates,List<DayMileageBean> dmbLst) {
        // The chart is drawn before the list. The adapter is rebuilt with the current tjlx so rows
        // match the active mode.
        executeChart(this,values_zs,values_sj,dates);//显示图表
        mileageAdapter = new DayMileageAdapter(this,dmbLst,tjlx);
        reportDataLstView.setAdapter(mileageAdapter);
    }
    @Override
    public void setHjData(String carCnt,String dayMileage,String carCntSJ,String dayMileageSJ){
        carCntTv.setText(carCnt);
        dayMileageTv.setText(dayMileage);
        carCntSjTv.setText(carCntSJ);
        dayMileageSjTv.setText(dayMileageSJ);
    }
    /**
     * Parses a year-month-day string with the pattern below. On a ParseException it prints the
     * trace and returns null, and that null goes into the chart's x array.
     */
    public java.util.Date formatDate(String date){
    	java.util.Date s = null;
    	try{
    		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    		s = sf.parse(date);
    	}catch(ParseException e){
    		e.printStackTrace();
    	}
		return s;
    }
    
    /**
     * The getters below hand the presenter the current query state, which this activity's fields
     * hold.
     */
    @Override
    public String getTjType () {
        return tjlx;
    }
    
    @Override
    public String getCarUseType () {
        return carUseType;
    }

    @Override
    public String getProvCode () {
        return prcCode;
    }

    @Override
    public String getStartTime () {
        return startTime;
    }

    @Override
    public String getEndTime () {
        return endTime;
    }

    /**
     * 加载图表数据
     * @param context
     * @param values_zs
     * @param values_sj
     * @param dates
     */
    public void executeChart(Context context,List<String> values_zs,List<String> values_sj,List<String> dates) {
    	// The point count comes from dates alone. values_zs and values_sj are read by the same
    	// index, so each must hold at least len entries, and a non-numeric entry makes
    	// Double.valueOf throw NumberFormatException. An empty list only shows a toast.
    	int len =dates.size();
    	if(len<=0){
    		showShortToast("未获取到图表数据");
    	} else {
    	List<java.util.Date[]> xValue = new ArrayList<java.util.Date[]>();
        List<double[]> yValues = new ArrayList<double[]>();
        List<Integer> colors = new ArrayList<Integer>();
        List<PointStyle> styles = new ArrayList<PointStyle>();
        List<String> titles = new ArrayList<String>();
       Date [] datax = new Date[len];
       double[] datay_zs = new double[len];
       double[] datay_sj = new double[len];
        for(int i=0;i<len;i++){
        	datax[i] = formatDate(dates.get(i)); 
        	datay_zs[i] = Double.valueOf(values_zs.get(i));
        	datay_sj[i] = Double.valueOf(values_sj.get(i));
        }
        // Both series share the same x array. Colors, styles and titles are added in the same
        // order, so index 0 is the total series and index 1 is the actual series.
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
        
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        MultiChartUtil.setRenderer(renderer, colors, styles);
        renderer.setXLabels(9);//设置X轴标签数，即主要刻度数
        renderer.setYLabels(10);//设置Y轴标签数
        renderer.setShowGrid(true);//是否显示网格线
        renderer.setXLabelsAlign(Paint.Align.CENTER);//设置X轴标签的居中方式
        renderer.setYLabelsAlign(Paint.Align.LEFT);//设置Y轴标签的居中方式
        renderer.setMargins(new int[] {20, 30, 100, 0});//设置四边空隙
        renderer.setLegendHeight(55);//设置图例的高度
        renderer.setZoomButtonsVisible(false);//隐藏 放大 缩小按钮
        renderer.setZoomRate(1.05f);//设置按钮的增加减少比率


        renderer.setLabelsColor(Color.BLACK);//设置X轴 Y轴标签的文字颜 色
        renderer.setXLabelsColor(Color.BLACK);//设置X轴标签的文字颜色
        renderer.setYLabelsColor(0, Color.BLACK);//设置Y轴标签的文字颜色
        renderer.setChartTitleTextSize(30);//设置标题的字体大小
        renderer.setAxisTitleTextSize(30);//设置坐标轴标题的字体大小
        renderer.setLabelsTextSize(30);//设置轴标签的字体大小
        renderer.setLegendTextSize(30);//设置图例的字体大小
        renderer.setChartValuesTextSize(30);
        renderer.setDisplayChartValues(true);//显示数据点的数值
        renderer.setSelectableBuffer(30);//设置缓冲区的大小
        renderer.setMarginsColor(Color.WHITE);//设置四边空隙的颜色
        // titles, xValue and yValues are passed as parallel lists, one entry per series, in the
        // order built above.
        XYMultipleSeriesDataset dataset = MultiChartUtil.buildDateDataset(titles, xValue, yValues);
        // A time chart uses the Date x values, and "MM-dd" formats the x-axis labels as month and
        // day.
        GraphicalView view = ChartFactory.getTimeChartView(context, dataset, renderer, "MM-dd");
        // The area is cleared again so that repeated results never stack charts, even when
        // getCarDayMileageData did not run first.
        chartLay.removeAllViews();
        chartLay.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    	}
    }

    /**
     * The presenter reads the route type here, from the same state as the other getters.
     */
    @Override
    public String getRouteType () {
        return routeType;
    }
}
