/*
 * Shows vehicles around a chosen centre bureau on an AMap 2D map. The bureau comes back from
 * ZXJLstActivity through onActivityResult, which stores its code and coordinates and moves the map
 * there. The query button checks the bureau and radius, then asks CarCountPresenter for a count.
 * The presenter reads its input through getZXJCode, getBj, getJd and getWd, and answers with
 * setCount, setCarsLocation or noDataHintStr. The MapView is passed each lifecycle callback of the
 * activity.
 */
package com.dradeno.yygk.app.post.modules.views.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.CarMapLocBean;
import com.dradeno.yygk.app.post.modules.presenter.car.CarCountPresenter;
import com.dradeno.yygk.app.post.modules.views.car.ICarCountView;
import com.dradeno.yygk.app.post.modules.views.location.ZXJLstActivity;
import com.dradeno.yygk.app.post.utils.StringUtils;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 地图监控：选择中心局和查询半径，显示范围内的车辆数（3006 n_yycj 1），再在地图上标出这些车辆（n_yycj 2）。
 */
public class MapLocationActivity extends Activity implements ICarCountView {
	// 选择中心局的请求码
	private static final int ZXJ_REQUEST_CODE = 1;

	@ViewInject(R.id.btn_back)
	private Button backBtn;
	@ViewInject(R.id.tv_title)
	private TextView titleTv;
	@ViewInject(R.id.tv_zxj)
	private TextView zxjTv;
	@ViewInject(R.id.et_bj)
	private EditText bjEt;
	@ViewInject(R.id.tv_car_cnt)
	private TextView carCntTv;
	@ViewInject(R.id.tv_nodata)
	private TextView noDataTv;
	@ViewInject(R.id.map_car_location)
	private MapView mMapView;

	private AMap aMap;
	private Dialog loadingDialog;
	private CarCountPresenter carCountPresenter;
	/**
	 * Null until a bureau is picked; the query button refuses to run while StringUtils.isNull
	 * reports it empty.
	 */
	private String zxjCode;
	/**
	 * Bureau position from the picker, handed to the presenter as getWd (lat) and getJd (lon).
	 */
	private double lat;
	private double lon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_location);
		x.view().inject(this);
		ActivityManager.getScreenManager().pushActivity(this);
		titleTv.setText(getString(R.string.str_home_radio_dtjk));
		backBtn.setVisibility(View.VISIBLE);
		mMapView.onCreate(savedInstanceState);// 此方法必须调用
		aMap = mMapView.getMap();
		carCountPresenter = new CarCountPresenter(this);
	}

	@Event({R.id.btn_back, R.id.tv_zxj, R.id.btn_query})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_zxj:
			// The choice comes back in onActivityResult under ZXJ_REQUEST_CODE.
			startActivityForResult(new Intent(this, ZXJLstActivity.class), ZXJ_REQUEST_CODE);
			break;
		case R.id.btn_query:
			if (StringUtils.isNull(zxjCode)) {
				showShortToast("请选择中心局");
			} else if (getBj() <= 0) {
				showShortToast("请输入查询半径");
			} else {
				// Hides any no-data hint left from the previous query.
				noDataTv.setVisibility(View.GONE);
				// 先查车辆数，有车时 setCount 再查车辆位置（presenter 按最后一次的 n_yycj 解析返回）
				carCountPresenter.getCarCountData("1");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ZXJ_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			zxjCode = data.getStringExtra("id");
			// Both coordinates are parsed from string extras, so a missing or non-numeric value
			// throws here instead of keeping the old position.
			lat = Double.valueOf(data.getStringExtra("lat"));
			lon = Double.valueOf(data.getStringExtra("lon"));
			zxjTv.setText(data.getStringExtra("name"));
			// changeLatLng moves only the camera centre; the current zoom is kept.
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lon)));
		}
	}

	@Override
	public void setCount(String str) {
		carCntTv.setText("范围内车辆数：" + str);
		// Markers from an earlier query are removed before the new count is acted on.
		aMap.clear();
		// The count is compared as text, so only exactly "0" counts as empty; any other value,
		// such as "12", starts the location query.
		if ("0".equals(str)) {
			noDataHintStr("该范围内没有车辆");
		} else {
			carCountPresenter.getCarCountData("2");
		}
	}

	@Override
	public void setCarsLocation(List<CarMapLocBean> carsLocation) {
		// Clearing before adding makes each result replace the markers rather than add to them; an
		// empty list leaves the map blank.
		aMap.clear();
		for (CarMapLocBean car : carsLocation) {
			aMap.addMarker(new MarkerOptions().position(new LatLng(car.getLat(), car.getLon()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_car))
					.title(car.getRegName()).snippet(car.getRouteName() + " " + car.getSpeed() + "km/h"));
		}
	}

	@Override
	public void noDataHintStr(String str) {
		noDataTv.setText(str);
		noDataTv.setVisibility(View.VISIBLE);
	}

	@Override
	public double getBj() {
		try {
			// Any parse failure, including an empty field, falls back to 0, which onClick treats
			// as no radius given.
			return Double.parseDouble(bjEt.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public double getJd() {
		return lon;
	}

	@Override
	public double getWd() {
		return lat;
	}

	@Override
	public String getZXJCode() {
		return zxjCode;
	}

	@Override
	public void showProgressDialog(String msg) {
		// Built once with the first message and reused; a later msg is not shown.
		if (loadingDialog == null)
			loadingDialog = ProgressLoadingDialog.createLoadingDialog(this, msg, true);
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
		// The MapView is given each activity lifecycle step so it can draw, pause and release its
		// resources along with the screen.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
}
