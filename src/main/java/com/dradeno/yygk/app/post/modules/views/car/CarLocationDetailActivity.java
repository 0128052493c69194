/*
 * Shows one vehicle's detailed status on one screen. initViews reads the user token from
 * UserMsgSharedPreference and two intent extras: a JSON string under "carLocationStr" and a plain
 * "address". initData then parses the JSON and writes each field into its TextView, adding unit
 * suffixes to the numeric fields. setBean fills the same views from a CarLocationDetailBean
 * instead, and getToken exposes the stored token through ICarLocationDetailView. The title back
 * button and the hardware back key both finish the activity.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.CarLocationDetailBean;
import com.dradeno.yygk.app.post.modules.presenter.car.CarLocationDetailPresenter;
import com.dradeno.yygk.app.post.utils.E6Log;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆详细位置信息
 */
public class CarLocationDetailActivity extends FinalActivity implements ICarLocationDetailView, View.OnClickListener{
	private static final String TAG = "CarLocationDetailActivity";
	//公用的 title
	@ViewInject(id = R.id.tv_title)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_back)
	private Button btn_back;

	@ViewInject(id = R.id.tv_cph)
	private TextView tv_cph;
	@ViewInject(id = R.id.tv_carId)
	private TextView tv_carId;
	@ViewInject(id = R.id.tv_gpsState)
	private TextView tv_gpsState;
	@ViewInject(id = R.id.tv_clsydw)
	private TextView tv_clsydw;
	@ViewInject(id = R.id.tv_address)
	private TextView tv_address;
	@ViewInject(id = R.id.tv_sd)
	private TextView tv_sd;
	@ViewInject(id = R.id.tv_ylmc)
	private TextView tv_ylmc;
	@ViewInject(id = R.id.tv_rwzt)
	private TextView tv_rwzt;
	@ViewInject(id = R.id.tv_sfj)
	private TextView tv_sfj;
	@ViewInject(id = R.id.tv_zdj)
	private TextView tv_zdj;
	@ViewInject(id = R.id.tv_pyj)
	private TextView tv_pyj;
	@ViewInject(id = R.id.tv_pcdw)
	private TextView tv_pcdw;
	@ViewInject(id = R.id.tv_yljb)
	private TextView tv_yljb;
	@ViewInject(id = R.id.tv_lcs)
	private TextView tv_lcs;
	@ViewInject(id = R.id.tv_jrhyl)
	private TextView tv_jrhyl;
	@ViewInject(id = R.id.tv_pjyh)
	private TextView tv_pjyh;
	@ViewInject(id = R.id.tv_pjsd)
	private TextView tv_pjsd;
	
	/**
	 * Created lazily by showProgressDialog and kept for reuse; it is null until the first call.
	 */
	private Dialog loadingDialog;
	private Dialog prodia;
	/**
	 * Stays empty until initViews copies the saved user token; getToken returns whatever this
	 * holds.
	 */
	private String token = "";
	
	/**
	 * The back key finishes the activity and returns without passing the event to the superclass;
	 * every other key keeps the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private CarLocationDetailPresenter cPresenter;
	private UserMsgSharedPreference userMsg;
	private long firstime = 0;
	private String carId = "";
	private String address = "";
	private String carLocationStr = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		E6Log.printi(TAG, "onCreate");
		setContentView(R.layout.activity_car_location_detail);

		ActivityManager.getScreenManager().pushActivity(this);
		
		initViews();
	}
	
	public void initViews(){
		titleTv.setText(getResources().getString(R.string.str_clxxxx));
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(this);
		
		userMsg = new UserMsgSharedPreference(this);
		// The token is read only once, here, so a later change to the stored user is not reflected
		// by getToken.
		token = userMsg.getUb().getToken();
		
		cPresenter = new CarLocationDetailPresenter(this);
		
		// getStringExtra returns null for a missing extra; address is later passed straight to
		// tv_address.
		carLocationStr = this.getIntent().getStringExtra("carLocationStr");
		address = this.getIntent().getStringExtra("address");
		
		// initData must run after carLocationStr and address are read, since it uses both fields.
		initData();
	}
	
	public void initData(){
		try {
			// getString throws JSONException for a missing key, so one absent key stops the
			// filling there. Views set before it keep their new text, and the rest keep their
			// layout text.
			JSONObject dataObj = new JSONObject(this.carLocationStr);
			
			tv_cph.setText(dataObj.getString("c_cph"));
			tv_carId.setText(dataObj.getString("c_cldm"));
			tv_gpsState.setText(dataObj.getString("c_sbzxzt"));
			tv_clsydw.setText(dataObj.getString("c_dwmc"));
			tv_address.setText(this.address);
			// Units are appended to the raw string, so an n_sd of "42" shows as "42km/h".
			tv_sd.setText(dataObj.getString("n_sd") + "km/h");
			
			tv_ylmc.setText(dataObj.getString("c_ylmc"));
			tv_rwzt.setText(dataObj.getString("c_rwzt"));
			tv_sfj.setText(dataObj.getString("c_sfjmc"));
			tv_zdj.setText(dataObj.getString("c_zdjmc"));
			tv_pyj.setText(dataObj.getString("c_pyjmc"));
			tv_pcdw.setText(dataObj.getString("c_pcdwmc"));
			
			tv_yljb.setText(dataObj.getString("c_yljb"));
			tv_lcs.setText(dataObj.getString("n_lcs") + "km");
			tv_jrhyl.setText(dataObj.getString("n_jryh") + "L");
			tv_pjyh.setText(dataObj.getString("n_pjyh") + "L/km");
			tv_pjsd.setText(dataObj.getString("n_pjsd") + "km/h");
		} catch (JSONException e) {
			// The failure is only printed; the screen stays open with whatever fields were filled
			// before the error.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_back :
			    finish();
			    break;
		}
	}
	
	/**
	 * Only the first call's msg is used, because the dialog is built once and later calls just
	 * show the existing instance.
	 */
	public void showProgressDialog(String msg) {
		if (this.loadingDialog == null) {
			this.loadingDialog = ProgressLoadingDialog.createLoadingDialog(
					this, msg, true);
		}
		this.loadingDialog.show();
	}
	
	public void hideProgressDialog() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {

			// hide, rather than dismiss, keeps the dialog instance so a later showProgressDialog
			// can show it again.
			this.loadingDialog.hide();
		}
	}
	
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
	public void setBean(CarLocationDetailBean bean) {
		// Fills the same views as initData, but sets the bean values as they are, with no unit
		// suffixes appended.
		tv_cph.setText(bean.getCarName());
		tv_carId.setText(bean.getCarId());
		tv_gpsState.setText(bean.getGpsState());
		tv_clsydw.setText(bean.getClsydw());
		tv_address.setText(bean.getAddress());
		tv_sd.setText(bean.getSpeed());
		
		tv_ylmc.setText(bean.getYlmc());
		tv_rwzt.setText(bean.getRwzt());
		tv_sfj.setText(bean.getSfj());
		tv_zdj.setText(bean.getZdj());
		tv_pyj.setText(bean.getPyj());
		tv_pcdw.setText(bean.getPcdw());
		
		tv_yljb.setText(bean.getYljb());
		tv_lcs.setText(bean.getLcs());
		tv_jrhyl.setText(bean.getJrhyl());
		tv_pjyh.setText(bean.getPjyh());
		tv_pjsd.setText(bean.getPjsd());
	}
	
	@Override
	public String getToken() {
		// Returns "" if called before initViews has run.
		return this.token;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
