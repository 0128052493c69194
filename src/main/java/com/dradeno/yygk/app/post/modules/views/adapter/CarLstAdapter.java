/*
 * Feeds a ListView from a list of CommonBean, one car_item row per bean.
 */
package com.dradeno.yygk.app.post.modules.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;

import java.util.List;

/**
 * 车辆列表adapter：车牌、邮路；车辆代码和原始数据放在行内供点击时读取
 */
public class CarLstAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<CommonBean> list;

	/**
	 * The list is held by reference, so the caller changes it and then calls notifyDataSetChanged;
	 * the inflater is fetched on first use.
	 */
	public CarLstAdapter(Activity c, List<CommonBean> l) {
		activity = c;
		list = l;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.car_item, null);
		}
		// All four text views are set on every call, because a recycled row still shows the
		// previous item's text.
		CommonBean b = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_carName)).setText(b.getName());
		((TextView) convertView.findViewById(R.id.tv_ylmc)).setText(b.getYlmc());
		((TextView) convertView.findViewById(R.id.tv_carId)).setText(b.getId());
		((TextView) convertView.findViewById(R.id.tv_carData)).setText(b.getCarData());
		return convertView;
	}
}
