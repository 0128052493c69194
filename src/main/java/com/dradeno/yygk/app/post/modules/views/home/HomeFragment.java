/*
 * Builds the home tab from activity_home, injects its views with xUtils and asks a new
 * CountPresenter for the figures, which come back through setCountBean into fourteen text views.
 * Click handlers bound by @Event open the map, the report menu or one of five detail screens.
 * Loading and toast calls from the presenter go to the host activity.
 */
package com.dradeno.yygk.app.post.modules.views.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.CountBean;
import com.dradeno.yygk.app.post.modules.presenter.count.CountPresenter;
import com.dradeno.yygk.app.post.modules.views.totalarrivecar.TotalArriveCarActivity;
import com.dradeno.yygk.app.post.modules.views.totalline.TotalLineActivity;
import com.dradeno.yygk.app.post.modules.views.totalrunningcar.TotalRunningCarActivity;
import com.dradeno.yygk.app.post.modules.views.totalsendcar.TotalSendCarActivity;
import com.dradeno.yygk.app.post.modules.views.totaltransport.TotalTransportActivity;
import com.dradeno.yygk.app.post.modules.views.map.MapLocationActivity;
import com.dradeno.yygk.app.post.modules.views.report_menu.ReportMenuActivity;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Home page: today's figures (lines, running and arrived vans, departures, transport volume) with
 * yesterday's and the change, from CountPresenter.
 */
public class HomeFragment extends Fragment implements ICountView {
	/**
	 * Each field is null until x.view().inject runs in onCreateView.
	 */
	@ViewInject(R.id.tv_qwxls)
	private TextView qwxlsTv;
	@ViewInject(R.id.tv_tdl)
	private TextView tdlTv;
	@ViewInject(R.id.tv_ztcls)
	private TextView ztclsTv;
	@ViewInject(R.id.tv_ztcls_zr)
	private TextView ztclsZrTv;
	@ViewInject(R.id.tv_ztcls_jqr)
	private TextView ztclsJqrTv;
	@ViewInject(R.id.tv_ddcls)
	private TextView ddclsTv;
	@ViewInject(R.id.tv_ddcls_zr)
	private TextView ddclsZrTv;
	@ViewInject(R.id.tv_ddcls_jqr)
	private TextView ddclsJqrTv;
	@ViewInject(R.id.tv_qwfbl)
	private TextView qwfblTv;
	@ViewInject(R.id.tv_qwfbl_zr)
	private TextView qwfblZrTv;
	@ViewInject(R.id.tv_qwfbl_jqr)
	private TextView qwfblJqrTv;
	@ViewInject(R.id.tv_qwysl)
	private TextView qwyslTv;
	@ViewInject(R.id.tv_qwysl_zr)
	private TextView qwyslZrTv;
	@ViewInject(R.id.tv_qwysl_jqr)
	private TextView qwyslJqrTv;
	private Dialog loadingDialog;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_home, container, false);
		// Injection must come before the presenter call, because setCountBean writes to these
		// fields and would hit null views otherwise.
		x.view().inject(this, view);
		// The presenter is not kept in a field; each new view creates one and reloads the figures.
		new CountPresenter(this).getCountData();
		return view;
	}

	@Event(R.id.radio_dtjk)
	private void onMapMonitorClick(View v) {
		startActivity(new Intent(getActivity(), MapLocationActivity.class));
	}

	@Event(R.id.radio_tjfx)
	private void toReports(View v) {
		startActivity(new Intent(getActivity(), ReportMenuActivity.class));
	}

	/** 首页各统计块：打开对应的统计明细 */
	@Event({R.id.lay_qwxls, R.id.lay_ztcls, R.id.lay_ddcls, R.id.lay_qwfbl, R.id.lay_qwysl})
	private void toTotal(View view) {
		int id = view.getId();
		// lay_qwxls opens TotalLineActivity, lay_ztcls TotalRunningCarActivity, lay_ddcls
		// TotalArriveCarActivity, lay_qwfbl TotalSendCarActivity; any other id, which here can
		// only be lay_qwysl, falls through to TotalTransportActivity.
		startActivity(new Intent(getActivity(), id == R.id.lay_qwxls ? TotalLineActivity.class : id == R.id.lay_ztcls ? TotalRunningCarActivity.class
				: id == R.id.lay_ddcls ? TotalArriveCarActivity.class : id == R.id.lay_qwfbl ? TotalSendCarActivity.class : TotalTransportActivity.class));
	}

	@Override
	public void setCountBean(CountBean countBean) {
		// Each value is shown as the bean's string with no formatting here; qwxls_tdl goes to
		// tdlTv within the lines block.
		qwxlsTv.setText(countBean.getQwxls());
		tdlTv.setText(countBean.getQwxls_tdl());
		ztclsTv.setText(countBean.getZtcls());
		ztclsZrTv.setText(countBean.getZtcls_zr());
		ztclsJqrTv.setText(countBean.getZtcls_jqr());
		ddclsTv.setText(countBean.getDdcls());
		ddclsZrTv.setText(countBean.getDdcls_zr());
		ddclsJqrTv.setText(countBean.getDdcls_jqr());
		qwfblTv.setText(countBean.getQwfbl());
		qwfblZrTv.setText(countBean.getQwfbl_zr());
		qwfblJqrTv.setText(countBean.getQwfbl_jqr());
		qwyslTv.setText(countBean.getQwysl());
		qwyslZrTv.setText(countBean.getQwysl_zr());
		qwyslJqrTv.setText(countBean.getQwysl_jqr());
	}

	@Override
	public void showProgressDialog(String msg) {
		// Created once with the first message; later calls reuse it and ignore msg.
		if (loadingDialog == null) {
			loadingDialog = ProgressLoadingDialog.createLoadingDialog(getActivity(), msg, true);
		}
		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// hide keeps the dialog for reuse instead of dismissing it.
			loadingDialog.hide();
		}
	}

	@Override
	public void showLongToast(String s) {
		ToastUtils.show(getActivity(), s, Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String s) {
		ToastUtils.show(getActivity(), s, Toast.LENGTH_SHORT);
	}

	@Override
	public Context getViewContext() {
		// Returns the host activity, which is null while the fragment is detached.
		return getActivity();
	}
}
