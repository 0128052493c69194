/*
 * Search screen that shows a map, lets the user pick two stations by launching ZXJLstActivity for
 * a result, and runs a car search through CarSearchLstPresenter. The presenter is given this
 * activity as its ICarLstView, and setListResult on that interface either shows a no-match toast,
 * opens a list screen for several matches, or opens the current-location screen for one. The map
 * view's lifecycle is forwarded from the activity's own callbacks. Pressing back twice within
 * three seconds closes the app through AppExit.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.MyApplication;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;
import com.dradeno.yygk.app.post.modules.presenter.car.CarSearchLstPresenter;
import com.dradeno.yygk.app.post.modules.views.exit.AppExit;
import com.dradeno.yygk.app.post.modules.views.location.ZXJLstActivity;
import com.dradeno.yygk.app.post.utils.E6Log;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import java.util.List;

import net.tsz.afinal.FinalActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchCarActivity extends FinalActivity implements ICarLstView,OnClickListener {
	private final static String TAG = "SearchCarActivity";
	/**
	 * Time of the last counted back press in milliseconds; starting at 0 makes the first press
	 * always fall outside the three-second window.
	 */
	private long firstime = 0;
	@ViewInject(R.id.bt_cx)
	private Button bt_cx;
	private UserMsgSharedPreference userMsg;
	@ViewInject(R.id.et_clmc)
	private EditText et_clmc;
	//查询地图上的所有轨迹
	@ViewInject(R.id.lay_piont_locus)
	private LinearLayout piontLocusLay;
	@ViewInject(R.id.tv_start)
	private TextView tv_start;
	@ViewInject(R.id.tv_end)
	private TextView tv_end;

	private CarSearchLstPresenter cPresenter;
	private String sfjCode;
	private String zdjCode;
	private MyApplication application;
	private Dialog prodia;
	private Dialog loadingDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			long secondtime = System.currentTimeMillis();
			// Example: a press at 10000 ms after one at 8000 ms gives 2000, not over 3000, so the
			// app closes; a press 5000 ms later only shows the hint and restarts the window.
			if ((secondtime - firstime) > 3000) {
				ToastUtils.show(this,getString(R.string.str_back_again), Toast.LENGTH_SHORT);
				firstime = secondtime;
				// Returning true consumes the first press so the activity stays open; on the
				// closing branch flag stays false.
				flag = true;
			} else {
				AppExit.close(this,false);
			}

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		E6Log.printi(TAG, "onCreate");
		setContentView(R.layout.activity_search_car);
		// Injection must run before tv_start, tv_end and the other annotated fields are used
		// below, or they are still null.
		x.view().inject(this);
		
		ActivityManager.getScreenManager().pushActivity(SearchCarActivity.this);

		mMapView = (MapView) findViewById(R.id.map_car_location);
		mMapView.onCreate(savedInstanceState);// 此方法必须调用
		if (aMap == null) {
			aMap = mMapView.getMap();
		}
		aMap.getUiSettings().setZoomControlsEnabled(false);
		tv_start.setOnClickListener(this);
		tv_end.setOnClickListener(this);
		userMsg=new UserMsgSharedPreference(this);
		// Created last, once the injected views and userMsg exist.
		cPresenter=new CarSearchLstPresenter(this);
		
	}

	private AMap aMap;
	private MapView mMapView = null;
	private final static int REQUEST_CODE_SFJ=0;
	private final static int REQUEST_CODE_ZDJ=1;

	@Event(type=OnClickListener.class,value=R.id.bt_cx)
	private void toSearchCar(View view){
		// The two-character minimum applies only when neither station text is set; with tv_start
		// chosen, an empty car text still starts a search.
		if(StringUtil.isNull(tv_start.getText().toString())&&StringUtil.isNull(tv_end.getText().toString())&&getCarStr().length()<2){
			showShortToast("车牌号不能少于2位");
		}else{
			cPresenter.doInitData();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// The map view needs each activity lifecycle call forwarded to it.
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	//IShowToast 实现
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
	public void showProgressDialog(String msg) {
		if (loadingDialog==null){
			// Built once with the first message; later calls reuse that dialog, so a different msg
			// is not shown.
			loadingDialog=ProgressLoadingDialog.createLoadingDialog(this,msg,true);
		}
		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		// dismiss lets the window go; showProgressDialog shows the same dialog again.
		if(loadingDialog!=null&&loadingDialog.isShowing())
		{loadingDialog.dismiss();}
	}

	@Override
	public void setListResult(String carDataStr,List<CommonBean>lst) {
		// An empty carDataStr means no match; otherwise the list size chooses the target screen.
		if ("".equals(carDataStr)) {
			ToastUtils.show(this, "未查询到相关车辆", Toast.LENGTH_SHORT);
		}else if(lst.size()>1){
			// With several matches the raw string is stored in userMsg rather than the intent, and
			// CarLstActivity starts with no extras.
			userMsg.setCarDataStr(carDataStr);
			Intent intent=new Intent(this,CarLstActivity.class);
			startActivity(intent);
		}else {
			// This branch covers list sizes of one and below and reads element 0, so lst must hold
			// an entry whenever carDataStr is not empty.
			Intent intent = new Intent(this, CarCurrentLocationActivity.class);
			intent.putExtra("carName", lst.get(0).getName());
			intent.putExtra("carId", lst.get(0).getId());
			intent.putExtra("carData",lst.get(0).getCarData());
			startActivity(intent);
		}
	}

	@Override
	public String getCarStr() {
		return et_clmc.getText().toString();
	}


	@Override
	public String getSfjCode() {
		return sfjCode;
	}

	@Override
	public String getZdjCode() {
		return zdjCode;
	}


	@Override
	public void onClick(View v) {
		// One intent serves both text views; both pass type 0, so only the request code tells the
		// results apart.
		Intent intent=new Intent(SearchCarActivity.this,ZXJLstActivity.class);
		switch (v.getId()) {
		case R.id.tv_start:
			intent.putExtra("type",0);
			startActivityForResult(intent, REQUEST_CODE_SFJ);
			break;

		case R.id.tv_end:
			intent.putExtra("type",0);
			startActivityForResult(intent, REQUEST_CODE_ZDJ);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the previous station name and code unchanged.
		if(resultCode==RESULT_OK){
			if(requestCode==REQUEST_CODE_SFJ&&data!=null){
				String name=data.getStringExtra("name");
				String id=data.getStringExtra("id");
				// lat and lon must be numeric strings, as Double.valueOf throws on anything else,
				// including null.
				Double latitude=Double.valueOf(data.getStringExtra("lat"));
				Double longitude=Double.valueOf(data.getStringExtra("lon"));
				tv_start.setText(name);
				sfjCode=id;
			}
			if(requestCode==REQUEST_CODE_ZDJ&&data!=null){
				String name=data.getStringExtra("name");
				String id=data.getStringExtra("id");
				Double latitude=Double.valueOf(data.getStringExtra("lat"));
				Double longitude=Double.valueOf(data.getStringExtra("lon"));
				tv_end.setText(name);
				zdjCode=id;
			}
		}
	}

}
