/*
 * Lists vehicles from a JSON string cached in UserMsgSharedPreference. onCreate wires the
 * XListView with refresh disabled, then initListData parses the cached data.list array into
 * CommonBean rows for CarLstAdapter. Tapping a row reads the car name, id and raw item JSON back
 * out of that row's own TextViews. It then opens CarCurrentLocationActivity with those three
 * values as intent extras.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;
import com.dradeno.yygk.app.post.modules.views.adapter.CarLstAdapter;
import com.beldalin.common.utils.views.ActivityManager;
import com.beldalin.common.utils.views.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆列表页面
 */
public class CarLstActivity extends FinalActivity implements View.OnClickListener, XListView.XListViewListener {
	private String TAG = "CarLstActitivy";
	private XListView lstview;
	private LinearLayout loadingLay;
	private View footView;
	private CarLstAdapter lstAdapter;

	// 页面大小，默认是10
	private int pageSize = 10;
	// 当前页，默认一开始是第1页
	private int currentPage = 1;
	private Boolean hasFoot = false;
	private int recordCount;
	private UserMsgSharedPreference userMsg;
	@ViewInject(id = R.id.tv_title)
	private TextView titleTv;
	/**
	 * afinal binds this button's click to the method named toBack, so that method name and its
	 * View parameter must stay as they are.
	 */
	@ViewInject(id = R.id.btn_back, click = "toBack")
	private Button btn_back;
	private String carLstResultStr = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		ActivityManager.getScreenManager().pushActivity(this);
		lstview = (XListView) findViewById(R.id.lst_result);
		loadingLay = (LinearLayout) findViewById(R.id.lay_loading);
		// 实例化底部view
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footView = inflater.inflate(R.layout.xlistview_footer, null);
		// 设置监听
		lstview.setXListViewListener(this);
		// 设置为不可刷新
		lstview.onRefreshComplete();
		lstview.setRefreshable(false);
		
		titleTv.setText(getResources().getString(R.string.str_cllb));
		btn_back.setVisibility(View.VISIBLE);

		userMsg = new UserMsgSharedPreference(this);
		// The list content comes only from this cached string. If it is not a JSON object holding
		// data.list, initListData fails inside its try and the list gets no adapter.
		carLstResultStr = userMsg.getCarDataStr();
		initListData();
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/*--点击返回按钮，finish此页面--*/
	public void toBack(View view) {
		finish();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void dividePage() {// 分页事件
		if (lstAdapter != null && lstAdapter.getCount() < recordCount) {
			// The next page number comes from the rows already loaded: 20 rows with pageSize 10
			// give 20 / 10 + 1 = 3.
			currentPage = lstAdapter.getCount() / pageSize + 1;
			this.initListData();
		}
	}

	public void initListData() {
		try {
			JSONObject obj = new JSONObject(carLstResultStr);
			// The expected shape is {"data":{"list":[...]}}; a missing data or list key throws
			// JSONException, which the catch below only prints.
			JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
			List<CommonBean> list = new ArrayList<CommonBean>();
			CommonBean b = null;
			int len = arr.length();
			for (int i = 0; i < len; i++) {
				JSONObject o = arr.getJSONObject(i);
				b = new CommonBean();
				// optString returns "" for a missing key, so an item without c_cph or c_cldm still
				// becomes a row, with empty text.
				b.setName(o.optString("c_cph"));
				b.setId(o.optString("c_cldm"));
				b.setYlmc(o.optString("c_ylmc"));
				// The whole item JSON is kept as text so the tap handler can pass it on as the
				// carData extra.
				b.setCarData(o.toString());
				list.add(b);
			}
			// Each call builds a new adapter that replaces any previous one, so the list shows
			// only the rows from this parse.
			lstAdapter = new CarLstAdapter(this, list);
			lstview.setAdapter(lstAdapter);
			lstAdapter.notifyDataSetChanged();

			// 设置item单击事件监听器
			lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					// The values are read from the tapped row's views, not from the bean list. The
					// adapter must therefore fill tv_carName, tv_carId and tv_carData in every
					// row, or findViewById returns null and the tap throws.
					TextView tv_carName = (TextView) view
							.findViewById(R.id.tv_carName);
					TextView tv_carId = (TextView) view
							.findViewById(R.id.tv_carId);
					TextView tv_carData = (TextView) view
							.findViewById(R.id.tv_carData);
					
					Intent intent = new Intent(CarLstActivity.this,
							CarCurrentLocationActivity.class);
					intent.putExtra("carName", tv_carName.getText().toString());
					intent.putExtra("carId", tv_carId.getText().toString());
					intent.putExtra("carData", tv_carData.getText().toString());
					CarLstActivity.this.startActivity(intent);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
