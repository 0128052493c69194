/*
 * Collects route search criteria and opens RouteListActivity with them as extras. Start and end
 * points are picked in ZXJLstActivity through startActivityForResult. The isSwitch flag records
 * whether the two text fields currently show them swapped, so onActivityResult and toSearch can
 * map each field back to the right stored name and id. Toggle buttons choose route level and route
 * type, and the two tabs choose way type. A second back press within three seconds closes the app
 * through AppExit.
 */
package com.dradeno.yygk.app.post.modules.views.route;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.MyApplication;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.views.exit.AppExit;
import com.dradeno.yygk.app.post.modules.views.location.ZXJLstActivity;
import com.dradeno.yygk.app.post.utils.E6Log;
import com.dradeno.yygk.app.post.utils.StringUtils;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.ToastUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchRouteActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "SearchRouteActivity";
	// 标记出发地的请求码
	private static final int START_REQUEST_CODE = 1;
	// 标记目的地的请求码
	private static final int END_REQUEST_CODE = 2;

	private MyApplication application;
	private UserMsgSharedPreference userMsg;
	private Dialog prodia;
	@ViewInject(R.id.lay_highway)
	LinearLayout highwaylay;

	@ViewInject(R.id.lay_railway)
	LinearLayout railwaylay;

	@ViewInject(R.id.tv_start)
	TextView startTv;

	@ViewInject(R.id.tv_end)
	TextView endTv;

	@ViewInject(R.id.btn_common)
	Button commonBtn;

	@ViewInject(R.id.btn_temporary)
	Button temporaryBtn;

	@ViewInject(R.id.btn_one)
	Button oneBtn;

	@ViewInject(R.id.btn_two)
	Button twoBtn;

	@ViewInject(R.id.btn_search)
	Button searchBtn;

	@ViewInject(R.id.lay_switch)
	LinearLayout switchLay;

	/**
	 * Index 0 holds the railway tab and index 1 the highway tab; onTabClick and initViews rely on
	 * this order.
	 */
	private Button[] wayTypeTabs;

	/**
	 * Codes sent as extras: wayType changes only through the tabs, while toSearch rebuilds
	 * routeType and routeLevel from the toggle buttons on every search.
	 */
	private String wayType;
	private String routeType;
	private String routeLevel;
	/**
	 * Names and ids keep their unswapped meaning; when isSwitch is true the start field displays
	 * endName and the end field startName.
	 */
	private String startName;
	private String endName;
	private String startId;
	private String endId;
	private String startLat;
	private String startLon;
	private String endLat;
	private String endLon;

	private boolean isSwitch;
	
	/**
	 * Time of the last prompting back press; starting at 0 puts the first press outside the
	 * window, so it always prompts.
	 */
	private long firstime=0;
	
	//监听手机的返回键，如果在短时间内连续点击两次，则退出软件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if(KeyEvent.KEYCODE_BACK == keyCode){
			long secondtime=System.currentTimeMillis();
            // Presses 1000 ms apart give 1000, within 3000, so the app closes; presses 4000 ms
            // apart prompt again and restart the window. The prompting press returns true to
            // consume the key.
            if ((secondtime-firstime) > 3 * 1000) { 
            	ToastUtils.show(SearchRouteActivity.this, getString(R.string.str_back_again), Toast.LENGTH_SHORT);
                firstime=secondtime;
                return true;   
            } else{                                                  
            	AppExit.close(SearchRouteActivity.this,false);
            	return false;
            }
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		E6Log.printi(TAG, "onCreate");
		setContentView(R.layout.activity_search_route);
		x.view().inject(this);
		ActivityManager.getScreenManager().pushActivity(this);
		initViews();
	}

	private void initViews() {

		wayTypeTabs = new Button[2];
		wayTypeTabs[0] = (Button) findViewById(R.id.btn_railway);
		wayTypeTabs[1] = (Button) findViewById(R.id.btn_highway);
		// Defaults match the buttons selected here: railway tab with wayType "1", the common
		// route-type button with "2" and the first level button with "1".
		wayType = "1";
		wayTypeTabs[0].setSelected(true);
		railwaylay.setBackground(getResources().getDrawable(
				R.drawable.shape_white_left));
		highwaylay.setBackground(getResources().getDrawable(
				R.drawable.shape_blue_right));
		commonBtn.setSelected(true);
		temporaryBtn.setSelected(false);
		routeType = "2";
		oneBtn.setSelected(true);
		twoBtn.setSelected(false);
		routeLevel = "1";

		commonBtn.setOnClickListener(this);
		temporaryBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		oneBtn.setOnClickListener(this);
		twoBtn.setOnClickListener(this);
		startTv.setOnClickListener(this);
		endTv.setOnClickListener(this);
		switchLay.setOnClickListener(this);
	}

	/**
	 * Switches way type between the two tabs, moving the selected state and swapping the left and
	 * right background shapes so the chosen tab gets the white one.
	 */
	public void onTabClick(View view) {
		switch (view.getId()) {
		// 切换到铁路
		case R.id.btn_railway:
			wayType = "1";
			wayTypeTabs[0].setSelected(true);
			wayTypeTabs[1].setSelected(false);
			railwaylay.setBackground(getResources().getDrawable(
					R.drawable.shape_white_left));
			highwaylay.setBackground(getResources().getDrawable(
					R.drawable.shape_blue_right));
			break;
		// 切换到公路
		case R.id.btn_highway:
			wayType = "0";
			wayTypeTabs[1].setSelected(true);
			wayTypeTabs[0].setSelected(false);
			railwaylay.setBackground(getResources().getDrawable(
					R.drawable.shape_blue_left));
			highwaylay.setBackground(getResources().getDrawable(
					R.drawable.shape_white_right));
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start:
			Intent intent = new Intent(this, ZXJLstActivity.class);
			startActivityForResult(intent, START_REQUEST_CODE);
			break;
		case R.id.lay_switch:
			String start = startTv.getText().toString();
			String end = endTv.getText().toString();
			if (StringUtils.isNull(start))
				Toast.makeText(this,
						getResources().getString(R.string.str_remind_start),
						Toast.LENGTH_SHORT).show();
			else if (StringUtils.isNull(end))
				Toast.makeText(this,
						getResources().getString(R.string.str_remind_end),
						Toast.LENGTH_SHORT).show();
			else {
				// Only the displayed text swaps, and only when both fields are filled. Picking A
				// as start and B as end, one press shows B then A and sets isSwitch; a second
				// press restores A then B.
				if (isSwitch) {
					startTv.setText(startName);
					endTv.setText(endName);
					isSwitch = false;
				} else {
					startTv.setText(endName);
					endTv.setText(startName);
					isSwitch = true;
				}

			}
			break;
		case R.id.tv_end:
			Intent intentEnd = new Intent(this, ZXJLstActivity.class);
			startActivityForResult(intentEnd, END_REQUEST_CODE);
			break;
		case R.id.btn_common:
			setBtnStatus(commonBtn);
			break;
		case R.id.btn_temporary:
			setBtnStatus(temporaryBtn);
			break;
		case R.id.btn_one:
			setBtnStatus(oneBtn);
			break;
		case R.id.btn_two:
			setBtnStatus(twoBtn);
			break;
		case R.id.btn_search:
			toSearch();
			break;
		}
	}

	/**
	 * Flips one toggle; toSearch reads the final states, so both buttons of a pair may end up
	 * selected or neither.
	 */
	private void setBtnStatus(Button btn) {
		if (btn.isSelected())
			btn.setSelected(false);
		else
			btn.setSelected(true);
	}

	private void toSearch() {

		// 设置routeLevel
		boolean oneStatus = oneBtn.isSelected();
		boolean twoStatus = twoBtn.isSelected();
		// Both level buttons give "1,2" and one gives its own value. With neither, a reminder is
		// shown and the search stops before any extra is built.
		if (oneStatus)
			if (twoStatus)
				routeLevel = "1,2";
			else
				routeLevel = "1";
		else if (twoStatus)
			routeLevel = "2";
		else {
			Toast.makeText(this,
					getResources().getString(R.string.str_remind_routeLevel),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 设置routeType
		boolean commonStatus = commonBtn.isSelected();
		boolean temporaryStatus = temporaryBtn.isSelected();
		// The same rule applies to route type: both give "2,5", one gives "2" or "5", and none
		// shows a reminder and aborts.
		if (commonStatus)
			if (temporaryStatus)
				routeType = "2,5";
			else
				routeType = "2";
		else if (temporaryStatus)
			routeType = "5";
		else {
			Toast.makeText(this,
					getResources().getString(R.string.str_remind_routeType),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The checks compare the displayed names, so the same point on both ends is refused
		// whichever way the fields are swapped.
		String start = startTv.getText().toString();
		String end = endTv.getText().toString();
		// 校验条件是否完善
		if (StringUtil.isNull(start) || StringUtil.isNull(end))
			Toast.makeText(this, "请输入起点和终点", Toast.LENGTH_SHORT).show();
		else if (start.equals(end))
			Toast.makeText(this, "起点和终点不能相同", Toast.LENGTH_SHORT).show();
		else if (StringUtils.isNull(start))
			Toast.makeText(this,
					getResources().getString(R.string.str_remind_start),
					Toast.LENGTH_SHORT).show();
		else if (StringUtils.isNull(end))
			Toast.makeText(this,
					getResources().getString(R.string.str_remind_end),
					Toast.LENGTH_SHORT).show();
		else {

			Intent intent = new Intent(this, RouteListActivity.class);
			intent.putExtra("wayType", wayType);
			//起点终点切换
			if (isSwitch) {
				// While swapped, the stored end point becomes the search start: with A picked as
				// start and B as end, then swapped, start is sent as B with B's id.
				intent.putExtra("end", startName);
				intent.putExtra("start", endName);
				intent.putExtra("endId", startId);
				intent.putExtra("startId", endId);
			}else{
				intent.putExtra("end", endName);
				intent.putExtra("start", startName);
				intent.putExtra("endId", endId);
				intent.putExtra("startId", startId);
			}
			intent.putExtra("routeType", routeType);
			intent.putExtra("routeLevel", routeLevel);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// While swapped, the start field shows the stored end point, so a pick from it
			// overwrites the end fields. The new name is always written into the field that was
			// tapped.
			if ((requestCode == START_REQUEST_CODE) && (data != null)) {
				String name = data.getStringExtra("name");
				String id = data.getStringExtra("id");
				String lat = data.getStringExtra("lat");
				String lon = data.getStringExtra("lon");
				if (isSwitch) {
					endLat = lat;
					endLon = lon;
					endId = id;
					endName = name;
				} else {
					startLat = lat;
					startLon = lon;
					startId = id;
					startName = name;
				}

				startTv.setText(name);
			}
			if ((requestCode == END_REQUEST_CODE) && (data != null)) {
				String name = data.getStringExtra("name");
				String id = data.getStringExtra("id");
				String lat = data.getStringExtra("lat");
				String lon = data.getStringExtra("lon");
				if (isSwitch) {
					startLat = lat;
					startLon = lon;
					startId = id;
					startName = name;
				} else {
					endLat = lat;
					endLon = lon;
					endId = id;
					endName = name;
				}
				endTv.setText(name);

			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
