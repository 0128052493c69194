/*
 * Shows the per-city breakdown of one province's self-run transport resources, taking the province
 * code and name from the launching intent. onCreate binds the layout through xUtils, sets the
 * title and starts a load. getZbclsData hands this activity and the province code to a new
 * presenter, which can report back through the ITransResourceCityView callbacks. setTotalCxsCnt
 * fills five total fields, and setZbclsRet draws a pie chart and fills the list from the same
 * result.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.resource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.resource.TransReourceZbclsCityPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TransResourceCityAdapter;
import com.dradeno.yygk.app.post.modules.widget.MultiChartUtil;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TransResourceZbclsCityActivity extends Activity implements ITransResourceCityView{

    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.tv_total_ftxsc)
    private TextView ftxscTv;
    @ViewInject(R.id.tv_total_ztxsc)
    private TextView ztxscTv;
    @ViewInject(R.id.tv_total_qyct)
    private TextView qyctTv;
    @ViewInject(R.id.tv_total_bgcx)
    private TextView bgcxTv;
    @ViewInject(R.id.tv_total_qt)
    private TextView qtTv;

    @ViewInject(R.id.lay_chart)
    private LinearLayout chartLay;
    @ViewInject(R.id.lst_report_data)
    private ListView reportLstView;

    private TransResourceCityAdapter zbclsAdapter;
    private TransReourceZbclsCityPresenter zbclsPresenter;

    private Dialog loadingDialog;

    /**
     * Both start empty but are replaced in onCreate; getStringExtra gives null when the intent
     * lacks the extra, so the title would then read "null-自办运力资源" and the presenter would get a
     * null code.
     */
    private String prcCode="";
    private String prcName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_trans_zbcls_city);
        // Injection must come after setContentView, since the annotated views are looked up in the
        // inflated layout; until then every @ViewInject field is null.
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);

        prcCode = getIntent().getStringExtra("prcCode");
        prcName = getIntent().getStringExtra("prcName");

        titleTv.setText(prcName + "-自办运力资源");
        backBtn.setVisibility(View.VISIBLE);

        reportLstView.setFocusable(false);

        // Runs last because getZbclsData passes prcCode, which must already have been read from
        // the intent.
        getZbclsData();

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
        // The dialog is created once with the first message and reused afterwards, so a different
        // msg on a later call does not change its text.
        if(loadingDialog == null){
            loadingDialog = ProgressLoadingDialog.createLoadingDialog(this,msg,true);
        }
        loadingDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            // dismiss() lets the window go; the dialog is shown again for the next load.
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context getViewContext() {
        return TransResourceZbclsCityActivity.this;
    }

    @Override
    public void getZbclsData() {
        // A fresh presenter replaces the previous one on each call.
        zbclsPresenter = new TransReourceZbclsCityPresenter(this);
        zbclsPresenter.doGetZbclsData(prcCode);
    }

    @Override
    public void setZbclsRet(String[] lables, int[] values, int[] colors,List<TransResourceBean> trbLst) {
        // With no values only a toast appears: the previous chart and list stay, and on a first
        // load the list gets no adapter at all.
        if(values.length <=0 ){
            showShortToast("无图表数据");
        }else{
            CategorySeries categorySeries = MultiChartUtil.buildCategoryDataset("饼状图",lables,values);
            DefaultRenderer defaultRenderer = MultiChartUtil.buildCategoryRenderer(colors);
            defaultRenderer.setShowLegend(false);
            GraphicalView chartView = ChartFactory.getPieChartView(TransResourceZbclsCityActivity.this,categorySeries,defaultRenderer);
            // Clearing first makes a reload replace the chart rather than stack a second one under
            // it.
            chartLay.removeAllViews();
            chartLay.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            zbclsAdapter = new TransResourceCityAdapter(TransResourceZbclsCityActivity.this,trbLst);
            reportLstView.setAdapter(zbclsAdapter);
        }
    }

    @Override
    public void setTotalCxsCnt(String ftxsc, String ztxsc, String qyct, String bgcx, String qt) {
        // The five strings map in argument order to the five total fields.
        ftxscTv.setText(ftxsc);
        ztxscTv.setText(ztxsc);
        qyctTv.setText(qyct);
        bgcxTv.setText(bgcx);
        qtTv.setText(qt);
    }
}
