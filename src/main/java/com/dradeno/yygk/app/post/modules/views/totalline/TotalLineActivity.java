/*
 * Lists per-row line counts from TotalLinePresenter with a 合计 summary row on top, lets a radio
 * group choose the sjfw value sent to the presenter, and opens DirectLineActivity for a tapped
 * row. onCreate injects the views, registers with the screen manager, runs init to wire the
 * header, adapter, listener and presenter, then calls refreshData. refreshData shows a loading
 * dialog and calls obtainData with the current sjfw. The results arrive in updateData, which sums
 * xls and derives the summary row's tdl. sjfw is shared by the fetch, the radio listener and the
 * tap handler, which forwards it as type_sjfw.
 */
package com.dradeno.yygk.app.post.modules.views.totalline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TotalLineBean;
import com.dradeno.yygk.app.post.modules.presenter.totalline.TotalLinePresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.TotalLineAdapter;
import com.dradeno.yygk.app.post.modules.views.totalline.directline.DirectLineActivity;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.XListView;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TotalLineActivity extends Activity implements ITotalLineView, XListView.XListViewListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.lst_line)
    private XListView xListView;
    @ViewInject(R.id.rd_totalline_grp)
    private RadioGroup totallineGrp;
    @ViewInject(R.id.rd_totalline_sf)
    private RadioButton sfRad;
    @ViewInject(R.id.rd_totalline_shzxj)
    private RadioButton shzxjRad;
    @ViewInject(R.id.rd_totalline_zx)
    private RadioButton zxRad;
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.tv_warning)
    private TextView tvWarning;
    private Dialog progressDialog;
    private TotalLineAdapter totalLineAdapter;
    private TotalLinePresenter totalLinePresenter;
    private View headerView;
    /**
     * Whole-number format with DecimalFormat's default half-even rounding, used for the summed xls
     * and the tdl percentage.
     */
    DecimalFormat bfb_format = new DecimalFormat("0");
    /**
     * Starts at "1", the value the sfRad branch assigns. Only the radio listener changes it;
     * refreshData's delayed fetch and onItemClick read it.
     */
    private String sjfw = "1";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totalline);
        // Must run before init, which dereferences the injected fields.
        x.view().inject(this);
        ActivityManager.getScreenManager().pushActivity(this);

        init();//初始化
        refreshData();//刷新数据
    }

    private void init() {
        titleTv.setText(getString(R.string.str_totalline_title));
        backBtn.setVisibility(View.VISIBLE);
        totallineGrp.setOnCheckedChangeListener(new TotalLineActivity.MyOnCheckedChangeListener());
        totalLinePresenter = new TotalLinePresenter(this);
        totalLineAdapter = new TotalLineAdapter(this,true);
        headerView = LayoutInflater.from(this).inflate(R.layout.xlistview_total_line_headers, null);
        TextView tvItemSf = (TextView)headerView.findViewById(R.id.tv_item_sf);
        TextView tvItemCount = (TextView)headerView.findViewById(R.id.tv_item_count);
        TextView tvItemRatio = (TextView)headerView.findViewById(R.id.tv_item_ratio);

        tvItemSf.setText(getString(R.string.str_totalline_dw));
        tvItemCount.setText(getString(R.string.str_totalline_zdshs));
        tvItemRatio.setText(getString(R.string.str_totalline_zdl));

        tvWarning.setText("显示一干公路+铁路,普邮+临时直达邮路数据");
        xListView.addHeaderView(headerView);
        xListView.setAdapter(totalLineAdapter);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(this);
        // Pull-to-refresh is turned off, so reloads come through refreshData, which onCreate and
        // the radio listener call.
        xListView.setRefreshable(false);
    }

    @Event(value = R.id.btn_back, type = View.OnClickListener.class)
    private void toBack(View view) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void dividePage() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at positions 0 to 2 are ignored. A larger position reads the adapter item at
        // position - 2, so position 3 maps to index 1, and index 0, where updateData puts the 合计
        // row, is never sent. The item is cast to Parcelable, so an adapter item that does not
        // implement it throws ClassCastException.
        if (position > 2) {
            Intent intent = new Intent(TotalLineActivity.this, DirectLineActivity.class);
            intent.putExtra("province", (Parcelable) totalLineAdapter.getItem(position - 2));
            // sjfw is read at tap time and sent under the type_sjfw key.
            intent.putExtra("type_sjfw",sjfw);
            startActivity(intent);
        }

    }

    @Override
    public Context getViewContext() {
        // Returns the wrapped base context rather than the activity itself.
        return getBaseContext();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        // A new dialog is shown on each call. obtainData runs 200 ms later on the calling thread's
        // looper and reads sjfw at that moment.
        showLoding();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                totalLinePresenter.obtainData(sjfw);
            }
        }, 200);
    }

    @Override
    public void updateData(int size, List<TotalLineBean> totalLineList) {
        // Emptied first, so a parse failure below leaves an empty list instead of the previous
        // rows.
        totalLineAdapter.removeAllItem();
        Double totalLine = 0D;
        Double totalRatio = 0D;
        try {
            // Every row's xls is parsed and summed. A null list or a value Double.valueOf rejects
            // jumps to the catch, which only prints the stack trace.
            for (int i = 0; i < totalLineList.size(); i++) {
                Double line = Double.valueOf(totalLineList.get(i).getXls());
                totalLine += line;
            }
            // The sum is divided by n*(n-1), e.g. 5 entries with 8 lines total give 8/20, shown as
            // "40%". A single entry has no pairs, so its ratio stays 0.
            if (totalLine>0 && totalLineList.size()>1) {
                totalRatio = totalLine / (totalLineList.size()*(totalLineList.size()-1));
            } else {
                totalRatio = 0D;
            }
            // The summary row holds the formatted sum as xls and the ratio with "%" appended as
            // tdl. The row beans themselves are not changed here.
            TotalLineBean lineBean = new TotalLineBean();
            lineBean.setName("合计");
            lineBean.setXls(bfb_format.format(totalLine));
            lineBean.setTdl(bfb_format.format(totalRatio * 100) + "%");
            // Inserted at index 0 of the caller's list, which grows by one, so the summary is the
            // first adapter row.
            totalLineList.add(0,lineBean);
            totalLineAdapter.addItems(totalLineList);
            totalLineAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoding() {
        progressDialog = ProgressLoadingDialog.createLoadingDialog(TotalLineActivity.this, getString(R.string.str_loading), true);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(TotalLineActivity.this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 单选切换后更新sjfw并刷新数据
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // At most one branch matches. It checks its button, unchecks the other two and sets
            // sjfw to "1", "2" or "3". refreshData runs on every change, including a -1 id, which
            // matches none.
            if (sfRad.getId() == checkedId) {
                sfRad.setChecked(true);
                shzxjRad.setChecked(false);
                zxRad.setChecked(false);
                sjfw = "1";
            }
            if (shzxjRad.getId() == checkedId) {
                sfRad.setChecked(false);
                shzxjRad.setChecked(true);
                zxRad.setChecked(false);
                sjfw = "2";
            }
            if (zxRad.getId() == checkedId) {
                sfRad.setChecked(false);
                shzxjRad.setChecked(false);
                zxRad.setChecked(true);
                sjfw = "3";
            }
            refreshData();
        }
    }
}
