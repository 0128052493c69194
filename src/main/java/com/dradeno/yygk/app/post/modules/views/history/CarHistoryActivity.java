/*
 * Loads a car's track for a time range through CarMonitorPresenter, draws it on an AMap view and
 * replays it point by point. onCreate reads carId and the time range from the Intent and starts a
 * query; the presenter reads them back through the view getters and hands the result to
 * setCarHistoryRet, which redraws the map and keeps the point list. Play and pause post and remove
 * one Runnable on a main-thread Handler, sharing playIndex, which survives a pause.
 */
package com.dradeno.yygk.app.post.modules.views.history;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.HisBean;
import com.dradeno.yygk.app.post.modules.presenter.history.CarMonitorPresenter;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 轨迹回放：车辆（carId）在 startTime 至 endTime 之间的历史轨迹，画在地图上并可播放、暂停
 */
public class CarHistoryActivity extends FinalActivity implements ICarMonitorView {
	/** 回放时每个定位点停留的毫秒数 */
	private static final long PLAY_INTERVAL = 1000;

	/**
	 * afinal binds click to the public method of that name taking a View, so renaming toBack,
	 * toQuery, toPlay or toPause breaks the button.
	 */
	@ViewInject(id = R.id.btn_back, click = "toBack")
	private Button btn_back;
	@ViewInject(id = R.id.tv_title)
	private TextView titleTv;
	@ViewInject(id = R.id.tv_sTime)
	private TextView tv_sTime;
	@ViewInject(id = R.id.tv_eTime)
	private TextView tv_eTime;
	//回放到的定位点：时间和速度
	@ViewInject(id = R.id.tv_time)
	private TextView tv_time;
	@ViewInject(id = R.id.btn_queryHis, click = "toQuery")
	private Button btn_queryHis;
	@ViewInject(id = R.id.btn_play, click = "toPlay")
	private Button btn_play;
	@ViewInject(id = R.id.btn_pause, click = "toPause")
	private Button btn_pause;

	private MapView mMapView;
	private AMap aMap;
	private Dialog loadingDialog;
	private CarMonitorPresenter carMonitorPresenter;
	private String carId;
	private String startTime;
	private String endTime;

	/**
	 * Null until the first result arrives; toPlay checks it before posting.
	 */
	private List<HisBean> hisDataLst;
	private Marker carMark;
	private int playIndex = 0;
	/**
	 * Created on the main thread, so playTask runs on the UI thread and may touch views and the
	 * map.
	 */
	private Handler handler = new Handler();
	// 每次移到下一个定位点，到终点后停止，下次从头播放
	private Runnable playTask = new Runnable() {
		@Override
		public void run() {
			moveCar(playIndex);
			// With three points the task shows 0, 1 and 2 one second apart; after index 2 the test
			// 3 < 3 fails, so it stops and resets to 0.
			if (++playIndex < hisDataLst.size()) {
				handler.postDelayed(this, PLAY_INTERVAL);
			} else {
				playIndex = 0;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_history);
		// Registers this screen so ActivityManager.popAllActivity in AppExit can close it.
		ActivityManager.getScreenManager().pushActivity(this);
		titleTv.setText(getResources().getString(R.string.str_gjhf));
		btn_back.setVisibility(View.VISIBLE);

		carId = getIntent().getStringExtra("carId");
		startTime = getIntent().getStringExtra("startTime");
		endTime = getIntent().getStringExtra("endTime");
		tv_sTime.setText(startTime);
		tv_eTime.setText(endTime);

		mMapView = (MapView) findViewById(R.id.map_car_monitor);
		// MapView needs onCreate here and the matching onResume, onPause and onDestroy below.
		mMapView.onCreate(savedInstanceState);
		aMap = mMapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);

		carMonitorPresenter = new CarMonitorPresenter(this);
		getCarHistoryData();
	}

	public void toBack(View view) {
		finish();
	}

	public void toQuery(View view) {
		getCarHistoryData();
	}

	public void toPlay(View view) {
		if (hisDataLst != null) {
			// Removing first keeps only one chain running; without it a second press would post
			// another task advancing playIndex too, doubling the speed.
			handler.removeCallbacks(playTask);
			handler.post(playTask);
		}
	}

	public void toPause(View view) {
		// playIndex is left as is, so the next toPlay resumes where playback stopped.
		handler.removeCallbacks(playTask);
	}

	@Override
	public void getCarHistoryData() {
		// Stops playback before reloading so no pending step moves the marker while the map and
		// list are replaced.
		handler.removeCallbacks(playTask);
		showPageLoding();
		carMonitorPresenter.doGetCarHistoryData();
	}

	@Override
	public void getPlanRouteData() {
	}

	@Override
	public void setCarHistoryRet(List<HisBean> hisDataLst, List<LatLng> hisLinesLst) {
		this.hisDataLst = hisDataLst;
		playIndex = 0;
		// Removes the previous track and markers so a new query does not draw over the old one.
		aMap.clear();
		aMap.addPolyline(new PolylineOptions().addAll(hisLinesLst).width(10).color(getResources().getColor(R.color.blue)));
		// get(0) needs at least one point; an empty hisLinesLst throws here.
		aMap.addMarker(new MarkerOptions().position(hisLinesLst.get(0))
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mapstart))));
		aMap.addMarker(new MarkerOptions().position(hisLinesLst.get(hisLinesLst.size() - 1))
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mapend))));
		carMark = aMap.addMarker(new MarkerOptions().position(hisLinesLst.get(0))
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_car_location))));
		aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
		// moveCar reads hisDataLst, so that list must hold an element at index 0 as well.
		moveCar(0);
	}

	/** 车辆标记移到第 index 个定位点，并显示其时间和速度 */
	private void moveCar(int index) {
		HisBean b = hisDataLst.get(index);
		LatLng latLng = new LatLng(b.getLat(), b.getLon());
		carMark.setPosition(latLng);
		// For time "08:30" and speed "60" the label reads "08:30  60km/h".
		tv_time.setText(b.getTime() + "  " + b.getSpeed() + "km/h");
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
	}

	@Override
	public void setPlanRouteRet(List<LatLng> hisLinesLst) {
	}

	@Override
	public String getRouteCode() {
		return null;
	}

	@Override
	public String getCarCode() {
		return carId;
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
	public void showPageLoding() {
		showProgressDialog(getString(R.string.str_init_data_ing));
	}

	@Override
	public void hidePageLoading() {
		hideProgressDialog();
	}

	@Override
	public void showProgressDialog(String msg) {
		// Built once with the first message; later calls reuse it, so a different msg is not
		// shown.
		if (loadingDialog == null) {
			loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, msg, true);
		}
		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.hide();
		}
	}

	@Override
	public void showLongToast(String content) {
		ToastUtils.show(this, content, Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String content) {
		ToastUtils.show(this, content, Toast.LENGTH_SHORT);
	}

	@Override
	public Context getViewContext() {
		return this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// Removing the task first stops a pending step from touching the map after it is
		// destroyed.
		handler.removeCallbacks(playTask);
		super.onDestroy();
		mMapView.onDestroy();
	}
}
