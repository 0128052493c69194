/*
 * Fills one list row per GPS bean with a city name and three figures, and reads the caller's list
 * directly at each position. Count and items come straight from that list, and getView inflates a
 * row only when no recycled view is offered.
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
import com.dradeno.yygk.app.post.modules.model.bean.GPScjlBean;

import java.util.List;

/**
 * 描述: 城区GPS对比
 */
@SuppressWarnings("ALL")
public class CityGpsCjlAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor, so changes the caller makes to this list show up
     * once the list view is refreshed.
     */
    private List<GPScjlBean> gpsCjlLst;
    private LayoutInflater inflater;
    private Activity activity;

    public CityGpsCjlAdapter(Activity activity, List<GPScjlBean> gpsCjlLst) {
        this.activity = activity;
        this.gpsCjlLst = gpsCjlLst;
    }

    @Override
    public int getCount() {
        return gpsCjlLst.size();
    }

    @Override
    public Object getItem(int position) {
        return gpsCjlLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation. The four text views are still looked up on every call and
        // all four texts are overwritten, so no value from an earlier row remains.
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_city_gpscjl_report_item,
                    null);

        }

        TextView cityNameTv = (TextView) convertView
                .findViewById(R.id.tv_cityName);
        TextView fbsCntTv = (TextView) convertView
                .findViewById(R.id.tv_fbs);
        TextView cjwclTv = (TextView) convertView
                .findViewById(R.id.tv_cjwcl);
        TextView cjycsTv = (TextView) convertView
                .findViewById(R.id.tv_cjycs);

        cityNameTv.setText(gpsCjlLst.get(position).getCityName());
        fbsCntTv.setText(gpsCjlLst.get(position).getFbsCnt());
        cjwclTv.setText(gpsCjlLst.get(position).getCjwcl());
        cjycsTv.setText(gpsCjlLst.get(position).getCjycs());

        return convertView;
    }
}
