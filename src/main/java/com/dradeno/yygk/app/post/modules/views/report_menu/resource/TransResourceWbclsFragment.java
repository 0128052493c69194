/*
 * Loads the commissioned-resource report and fills the screen from the presenter's callbacks.
 * onCreateView binds every view. onActivityCreated then shows the loading bar and starts
 * TransReourceWbclsPresenter, which reports through setTotalYls, setTotalZyzb, setWbclsRet and
 * setTransTypeRet. Both pie charts go through showPie, which builds an AChartEngine pie from
 * parallel label, value and colour arrays.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.resource;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.resource.TransReourceWbclsPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TransResourceWbclsAdapter;
import com.dradeno.yygk.app.post.modules.widget.MultiChartUtil;
import com.beldalin.common.utils.views.ToastUtils;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * 委办运力资源：车型饼图、自有/临时运力饼图及各省明细
 */
public class TransResourceWbclsFragment extends Fragment implements ITransResourceWbView {

    private LinearLayout loadingLay;
    private LinearLayout carTypeChartLay;
    private LinearLayout transTypeChartLay;
    private ListView reportLstView;
    private TextView totalYlsTv;
    private TextView totalZyzbTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trans_wbcls, container, false);
        loadingLay = (LinearLayout) view.findViewById(R.id.lay_loading);
        carTypeChartLay = (LinearLayout) view.findViewById(R.id.lay_chart_cartype);
        transTypeChartLay = (LinearLayout) view.findViewById(R.id.lay_chart_transtype);
        reportLstView = (ListView) view.findViewById(R.id.lst_report_data);
        totalYlsTv = (TextView) view.findViewById(R.id.tv_total_yls);
        totalZyzbTv = (TextView) view.findViewById(R.id.tv_total_zyzb);
        reportLstView.setFocusable(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter starts only here, after onCreateView has bound the view fields, so its
        // callbacks find them set. Each time onActivityCreated runs, a new presenter is built and
        // a new request is sent.
        showPageLoding();
        new TransReourceWbclsPresenter(this).doGetWbTransData();
    }

    @Override
    public void showPageLoding() {
        loadingLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePageLoading() {
        loadingLay.setVisibility(View.GONE);
    }

    @Override
    public Context getViewContext() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.show(getActivity(), msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtils.show(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setTotalYls(String yls) {
        totalYlsTv.setText(yls);
    }

    @Override
    public void setTotalZyzb(String zyzb) {
        totalZyzbTv.setText(zyzb);
    }

    @Override
    public void setWbclsRet(String[] lables, int[] values, int[] colors, List<TransResourceBean> trbLst) {
        showPie(carTypeChartLay, lables, values, colors);
        // Each result sets a new adapter, so the detail rows are replaced, not appended.
        reportLstView.setAdapter(new TransResourceWbclsAdapter(getActivity(), trbLst));
    }

    @Override
    public void setTransTypeRet(String[] lables, int[] values, int[] colors) {
        showPie(transTypeChartLay, lables, values, colors);
    }

    /**
     * 饼图放入 chartLay，替换原有图表
     */
    private void showPie(LinearLayout chartLay, String[] lables, int[] values, int[] colors) {
        // The three arrays match index by index, as the view interface requires: label 0, value 0
        // and colour 0 form one slice.
        CategorySeries categorySeries = MultiChartUtil.buildCategoryDataset("饼状图", lables, values);
        DefaultRenderer defaultRenderer = MultiChartUtil.buildCategoryRenderer(colors);
        GraphicalView chartView = ChartFactory.getPieChartView(getContext(), categorySeries, defaultRenderer);
        // The old chart is removed first, so a repeated result shows one pie instead of stacking
        // them.
        chartLay.removeAllViews();
        // The chart fills the holder layout in both directions.
        chartLay.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
