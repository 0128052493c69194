/*
 * Shows node-tracking progress for the record keyed by the "bcdh" intent extra. onCreate registers
 * with EventBus, shows the loading layer and has CarNodeTrackPresenter start loading, while
 * getBcdh exposes the key through ICarNodeTrackView. setBean fills the header TextViews and
 * progress bar, then builds a fixed sequence of NodeStausBean status rows. It reverses that
 * sequence and hands it, with the parsed rwzt value, to CarNodeTrackAdapter. The EventBus
 * registration in onCreate is paired with the unregister in onDestroy.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.constans.E6EventType;
import com.dradeno.yygk.app.post.modules.model.bean.NodeStausBean;
import com.dradeno.yygk.app.post.modules.model.bean.NodeTrackBean;
import com.dradeno.yygk.app.post.modules.presenter.car.CarNodeTrackPresenter;
import com.dradeno.yygk.app.post.modules.views.adapter.CarNodeTrackAdapter;
import com.dradeno.yygk.app.post.utils.E6Log;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 节点跟踪
 */
public class CarNodeTrackActivity extends FinalActivity implements
		View.OnClickListener, ICarNodeTrackView,XListView.XListViewListener {
	@ViewInject(id = R.id.tv_title)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_back)
	private Button btn_back;
	@ViewInject(id = R.id.tv_cph)
	private TextView tv_cph;
	@ViewInject(id = R.id.tv_jhcp)
	private TextView tv_jhcp;
	@ViewInject(id = R.id.tv_ldlsh)
	private TextView tv_ldlsh;
	@ViewInject(id = R.id.tv_startPlace)
	private TextView tv_startPlace;
	@ViewInject(id = R.id.tv_endPlace)
	private TextView tv_endPlace;
	@ViewInject(id = R.id.tv_pcdh)
	private TextView tv_pcdh;
	@ViewInject(id = R.id.tv_ylmc)
	private TextView tv_ylmc;
	@ViewInject(id = R.id.tv_zsj)
	private TextView tv_zsj;
	@ViewInject(id = R.id.tv_fsj)
	private TextView tv_fsj;
	@ViewInject(id = R.id.tv_sjcp)
	private TextView tv_sjcp;
	@ViewInject(id = R.id.tv_pbxz)
	private TextView tv_pbxz;
	@ViewInject(id = R.id.tv_ylxz)
	private TextView tv_ylxz;

	@ViewInject(id = R.id.progressbar)
	private ProgressBar trackPrgBar;
	@ViewInject(id = R.id.lay_noData)
	private LinearLayout lay_noData;
	
	private String TAG = "CarNodeTrackActivity";
	private LinearLayout loadingLay;
	private XListView lstview;
	private CarNodeTrackAdapter lstAdapter;
	private CarNodeTrackPresenter lstPresenter;
	/**
	 * Null when the "bcdh" extra is missing; getBcdh returns it unchanged.
	 */
	private String bcdh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_node_track_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		ActivityManager.getScreenManager().pushActivity(this);

		// Registration lets onEventMainThread receive posted Messages. The matching unregister in
		// onDestroy makes the bus drop its reference to the finished activity.
		EventBus.getDefault().register(this);

		bcdh = this.getIntent().getStringExtra("bcdh");

		loadingLay = (LinearLayout) findViewById(R.id.lay_loading);
		lstview = (XListView) findViewById(R.id.listview);
		
		lstview.setXListViewListener(this);
		lstview.setRefreshable(false);
		
		titleTv.setText(getResources().getString(R.string.str_jdgz));
		btn_back.setVisibility(View.VISIBLE);
		// Clicks on this button reach onClick below, which finishes the activity.
		btn_back.setOnClickListener(this);

		lstPresenter = new CarNodeTrackPresenter(this);
		// The loading layer is made visible before loading starts and stays visible until
		// hidePageLoading is called.
		showPageLoding();
		initData();
	}

	/*--点击返回按钮，finish此页面--*/
	public void toBack(View view) {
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
	public Context getViewContext() {
		return this;
	}

	@Override
	public void showPageLoding() {
		loadingLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void hidePageLoading() {
		// The null check covers a call that arrives before onCreate has looked up the loading
		// layout.
		if (null != loadingLay) {
			loadingLay.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * greenrobot EventBus calls onEventMainThread on the main thread for each posted Message while
	 * this screen is registered. The bundle's "type" int is used as an E6EventType ordinal, and a
	 * value outside that range throws ArrayIndexOutOfBoundsException. Every valid value falls to
	 * the default case, so the event is only logged.
	 */
	public void onEventMainThread(Message msg) {
		E6Log.printi(TAG, "UPDATE_TASK_LST onEventMainThread");
		int type = msg.getData().getInt("type");
		E6Log.printd(TAG, "type:" + type);
		switch (E6EventType.values()[type]) {
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void initData() {
		// Loading is delegated to the presenter created in onCreate, so lstPresenter must be set
		// before this runs.
		lstPresenter.doInitData();
	}

	@Override
	public void dividePage() {

	}

	@Override
	public String getBcdh() {
		return this.bcdh;
	}

	@Override
	public void setBean(NodeTrackBean b) {
		tv_pcdh.setText(b.getPcdh());
		tv_ldlsh.setText(b.getLdlsh());
		tv_startPlace.setText(b.getSfjmc());
		tv_endPlace.setText(b.getZdjmc());
		tv_cph.setText(b.getCph());
		tv_ylmc.setText(b.getYlmc());
		tv_zsj.setText(b.getZjsxm());
		tv_fsj.setText(b.getFjsxm());

		tv_jhcp.setText(b.getYcph());
		// tv_cph and tv_sjcp both show getCph, while tv_jhcp shows getYcph.
		tv_sjcp.setText(b.getCph());
		tv_pbxz.setText(b.getPbxz());
		tv_ylxz.setText(b.getZwbbz());

		// getJd is passed straight to the bar, and ProgressBar clamps any value outside its 0..max
		// range.
		trackPrgBar.setProgress(b.getJd());
		// rwzt defaults to 0 when the bean's value is empty. A non-numeric value makes
		// Integer.valueOf throw NumberFormatException, which is not caught here.
		int rwzt = 0;
		if (!StringUtil.isNull(b.getRwzt())) {
			rwzt = Integer.valueOf(b.getRwzt());
		}

		// 节点状态列表
		List<NodeStausBean> l = new ArrayList<NodeStausBean>();

		// Each node follows the same pattern: the time stays "" when StringUtil.isNull reports the
		// bean value empty, and the label is a fixed string.
		String zckssj = "";
		NodeStausBean n_zcks = new NodeStausBean();
		if (!StringUtil.isNull(b.getZckssj())) {
			zckssj = b.getZckssj();
		}
		n_zcks.setTime(zckssj);
		n_zcks.setStatusStr("\u88c5\u8f66\u5f00\u59cb");
		l.add(n_zcks);

		String zcjssj = "";
		NodeStausBean n_zcjs = new NodeStausBean();
		if (!StringUtil.isNull(b.getZcjssj())) {
			zcjssj = b.getZcjssj();
		}
		n_zcjs.setTime(zcjssj);
		n_zcjs.setStatusStr("\u88c5\u8f66\u7ed3\u675f");
		l.add(n_zcjs);

		String sjfbsj = "";
		NodeStausBean n_fc = new NodeStausBean();
		if (!StringUtil.isNull(b.getSjfbsj())) {
			sjfbsj = b.getSjfbsj();
		}
		n_fc.setTime(sjfbsj);
		n_fc.setStatusStr("\u5c01\u8f66");
		l.add(n_fc);

		NodeStausBean n_cwl = new NodeStausBean();
		if (!StringUtil.isNull(b.getSjfbsj())) {
			sjfbsj = b.getSjfbsj();
		}
		n_cwl.setTime(sjfbsj);
		n_cwl.setStatusStr("\u51fa\u56f4\u680f");
		l.add(n_cwl);

		String sjsbsj = "";
		NodeStausBean n_jwl = new NodeStausBean();
		if (!StringUtil.isNull(b.getSjsbsj())) {
			sjsbsj = b.getSjsbsj();
		}
		n_jwl.setTime(sjsbsj);
		n_jwl.setStatusStr("\u5165\u56f4\u680f");
		l.add(n_jwl);

		String rjsmsj = "";
		NodeStausBean n_rjsm = new NodeStausBean();
		if (!StringUtil.isNull(b.getRjsmsj())) {
			rjsmsj = b.getRjsmsj();
		}
		n_rjsm.setTime(rjsmsj);
		n_rjsm.setStatusStr("\u5165\u5c40\u626b\u63cf");
		l.add(n_rjsm);

		String xckssj = "";
		NodeStausBean n_xcks = new NodeStausBean();
		if (!StringUtil.isNull(b.getXckssj())) {
			xckssj = b.getXckssj();
		}
		n_xcks.setTime(xckssj);
		n_xcks.setStatusStr("\u5378\u8f66\u5f00\u59cb");
		l.add(n_xcks);

		String xcjssj = "";
		NodeStausBean n_xcjs = new NodeStausBean();
		if (!StringUtil.isNull(b.getXcjssj())) {
			xcjssj = b.getXcjssj();
		}
		n_xcjs.setTime(xcjssj);
		n_xcjs.setStatusStr("\u5378\u8f66\u7ed3\u675f");
		l.add(n_xcjs);

		// Reversed so the last node is shown first. Eight nodes means index 7 becomes row 0.
		List<NodeStausBean> nList = new ArrayList<NodeStausBean>();
		for (int i = l.size() - 1; i >= 0; i--) {
			nList.add(l.get(i));
		}

		if (l.size() > 0) {
			lay_noData.setVisibility(View.GONE);
			lstview.setVisibility(View.VISIBLE);
			// The adapter gets the reversed list plus rwzt, and each setBean call replaces the
			// previous adapter with a new one.
			lstAdapter = new CarNodeTrackAdapter(this, nList,
					rwzt);
			lstview.setAdapter(lstAdapter);
			lstAdapter.notifyDataSetChanged();
		} else {
			lay_noData.setVisibility(View.VISIBLE);
			lstview.setVisibility(View.GONE);
		}
	}

	@Override
	public void noDataFinishActivity() {
		// Closes the screen when invoked; it does not touch lay_noData or the list.
		finish();
	}
}
