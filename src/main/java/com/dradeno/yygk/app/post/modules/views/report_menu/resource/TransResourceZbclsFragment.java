/*
 * Shows a pie chart of transport resources with a list of per-province rows, and opens
 * TransResourceZbclsCityActivity for the tapped province. The fragment is a static single instance
 * reached through newInstance, and it keeps its inflated view across onCreateView calls; onDestroy
 * clears the instance. onActivityCreated shows the loading overlay and starts a presenter load.
 * The presenter, given this fragment, can report back through setTotalYls and setZbclsRet.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.presenter.report_menu.resource.TransReourceZbclsPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TransResourceAdapter;
import com.dradeno.yygk.app.post.modules.widget.MultiChartUtil;
import com.beldalin.common.utils.views.ToastUtils;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class TransResourceZbclsFragment extends Fragment implements ITransResourceView{

    private LinearLayout loadingLay;
    private LinearLayout chartLay;
    private ListView reportLstView;

    private TextView totalYlsTv;

    private View view;

    /**
     * A single shared instance is kept in a static field, so every newInstance call returns the
     * same fragment and its cached view until the fragment is destroyed with its screen.
     */
    private static TransResourceZbclsFragment zbclsFragment;

    private TransResourceAdapter zbclsAdapter;
    private TransReourceZbclsPresenter zbclsPresenter;


    public static TransResourceZbclsFragment newInstance(){
        if(zbclsFragment == null){
            zbclsFragment = new TransResourceZbclsFragment();
        }
        return zbclsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call, and later calls return the same view
        // object. Passing a null root means the layout's own root layout parameters are not
        // applied against a parent.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_trans_zbcls,null);
        }
        // The lookups run on every call, so the fields always point into the cached view.
        loadingLay = (LinearLayout) view.findViewById(R.id.lay_loading);
        chartLay = (LinearLayout) view.findViewById(R.id.lay_chart);
        reportLstView = (ListView) view.findViewById(R.id.lst_report_data);
        totalYlsTv = (TextView) view.findViewById(R.id.tv_total_yls);
        reportLstView.setFocusable(false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next screen gets a fragment of its own, not this one with the dead screen's view.
        zbclsFragment = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run here, so loadingLay exists; the overlay is shown before the
        // request starts, and hidePageLoading is the way to clear it.
        showPageLoding();
        getZbclsData();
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
        return getActivity();
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.show(getActivity(),msg,Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtils.show(getActivity(),msg,Toast.LENGTH_SHORT);
    }

    @Override
    public void getZbclsData() {
        // Unlike the city screen, this presenter takes no province code; a new one is built for
        // each load.
        zbclsPresenter = new TransReourceZbclsPresenter(this);
        zbclsPresenter.doGetZbclsData();
    }

    @Override
    public void setTotalYls(String yls) {
        // The presenter's total goes straight to the text view as given.
        totalYlsTv.setText(yls);
    }

    @Override
    public void setZbclsRet(String[] lables, int[] values, int[] colors,List<TransResourceBean> trbLst) {
        // An empty result only shows a toast; the loading overlay is not touched here, and no row
        // click handler is installed.
        if(values.length <=0 ){
            showShortToast("无图表数据");
        }else{
            CategorySeries categorySeries = MultiChartUtil.buildCategoryDataset("饼状图",lables,values);
            DefaultRenderer defaultRenderer = MultiChartUtil.buildCategoryRenderer(colors);
            defaultRenderer.setShowLegend(false);
            GraphicalView chartView = ChartFactory.getPieChartView(getContext(),categorySeries,defaultRenderer);
            // The old chart is removed first so a reload replaces it.
            chartLay.removeAllViews();
            chartLay.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            zbclsAdapter = new TransResourceAdapter(getActivity(),trbLst);
            reportLstView.setAdapter(zbclsAdapter);
            // The handler reads the zbclsAdapter field when a row is tapped, so after a reload it
            // uses the newest list.
            reportLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(),TransResourceZbclsCityActivity.class);
                    String prcode =  ((TransResourceBean)zbclsAdapter.getItem(position)).getProvCode();
                    String prName = ((TransResourceBean)zbclsAdapter.getItem(position)).getProvName();
                    // The keys "prcCode" and "prcName" must match what
                    // TransResourceZbclsCityActivity reads in onCreate, or it gets null for both.
                    intent.putExtra("prcCode",prcode);
                    intent.putExtra("prcName",prName);
                    startActivity(intent);
                }
            });
        }

    }
}
