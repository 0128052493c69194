/*
 * Shows one province's trunk lines in two grids: lines with a direct route and lines without.
 * onCreate reads a parcelled TotalLineBean under "province" and a "type_sjfw" string from the
 * launching intent. It then builds one empty ProvinceAdapter per grid, shows a loading dialog and
 * asks DirectLinePresenter for the lines. The presenter answers through the IDirectLineView
 * methods, and setData sorts the rows between the two adapters.
 */
package com.dradeno.yygk.app.post.modules.views.totalline.directline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TotalLineBean;
import com.dradeno.yygk.app.post.modules.presenter.totalline.drectline.DirectLinePresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.ProvinceAdapter;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Name：DirectLineActivity
 * @Description：直达一二干线列表
 */

public class DirectLineActivity extends Activity implements IDirectLineView  {
    @ViewInject(R.id.tv_title)
    private TextView titleTv;
    @ViewInject(R.id.btn_back)
    private Button backBtn;
    @ViewInject(R.id.grid_direct)
    private GridView gridDirectLine;
    @ViewInject(R.id.grid_undirect)
    private GridView gridUndirectLine;
    @ViewInject(R.id.tv_direct_nodata)
    private TextView tvDirectNodata;
    @ViewInject(R.id.tv_undirect_nodata)
    private TextView tvUndirectNodata;

    private DirectLinePresenter directLinePresenter;
    private ProvinceAdapter directProvinceAdapter, unDirectProvinceAdapter;
    private Dialog progressDialog;
    private TotalLineBean lineBean;
    private String type_sjfw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totalline_directline);
        x.view().inject(this);
        // 添加到ActivityManager中
        ActivityManager.getScreenManager().pushActivity(this);
        // The launching intent must carry extras; with none, getExtras returns null and the next
        // line throws.
        Bundle bundle = getIntent().getExtras();
        lineBean = bundle.getParcelable("province");
        type_sjfw = bundle.getString("type_sjfw");
        // init must run before initData, because initData calls the presenter that init creates.
        init();
        initData();
    }


    /**
     *  功能描述:初始化参数
     */
    private void init() {
        titleTv.setText(getString(R.string.str_totalline_directline_title));
        backBtn.setVisibility(View.VISIBLE);
        directLinePresenter = new DirectLinePresenter(this);
        directProvinceAdapter = new ProvinceAdapter(this);
        unDirectProvinceAdapter = new ProvinceAdapter(this);
        gridDirectLine.setAdapter(directProvinceAdapter);
        gridUndirectLine.setAdapter(unDirectProvinceAdapter);
    }



    @Event(value = R.id.btn_back, type = View.OnClickListener.class)
    private void toBack(View view) {
        onBackPressed();
    }

    @Override
    public Context getViewContext() {
        // Returns the base context, not the activity, so it is not an Activity instance.
        return getBaseContext();
    }


    @Override
    public void initData() {
        showLoding();
        directLinePresenter.obtainData(lineBean, type_sjfw);
    }

    @Override
    public void setData(List<TotalLineBean> lineList) {
        // A row goes to the direct list when its have value parses to 1, and to the other list for
        // any other integer. For example, have values "1", "0" and "2" give one direct row and two
        // non-direct rows. A null list, or a have that is null or not a decimal integer, throws
        // inside the try; the catch only logs it, and neither grid receives rows.
        List<TotalLineBean> directLineList = new ArrayList<>();
        List<TotalLineBean> unDirectLineList = new ArrayList<>();
        try {
            for (int i = 0; i < lineList.size(); i++)
                if (Integer.valueOf(lineList.get(i).getHave()) == 1) {
                    directLineList.add(lineList.get(i)); //直达线路

                } else {
                    unDirectLineList.add(lineList.get(i)); //非直达线路
                }

                // The unbraced for covers only the if/else above, so these checks run once, after
                // every row is sorted.
                if (directLineList.size() > 0) {
                    directProvinceAdapter.addItems(directLineList);
                } else {
                    // With no rows for a grid, its no-data label is shown instead; nothing in this
                    // class hides it again.
                    tvDirectNodata.setVisibility(View.VISIBLE);
                }
                if (unDirectLineList.size() > 0) {
                    unDirectProvinceAdapter.addItems(unDirectLineList);
                } else {
                    tvUndirectNodata.setVisibility(View.VISIBLE);
                }

            directProvinceAdapter.notifyDataSetChanged();
            unDirectProvinceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLoding() {
        progressDialog = ProgressLoadingDialog.createLoadingDialog(this, getString(R.string.str_loading), true);
        progressDialog.show();

    }

    @Override
    public void hideLoading() {
        // 隐藏loading
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared after dismissing, so calling this with no dialog, or twice, only
        // resets the field.
        progressDialog = null;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg, Toast.LENGTH_SHORT);

    }
}
