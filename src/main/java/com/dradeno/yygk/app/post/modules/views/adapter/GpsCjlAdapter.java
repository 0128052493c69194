/*
 * Lists one row per GPS bean with the province name and two figures, read straight from the list
 * given to the constructor. getView inflates a row only when no recycled view is offered and
 * rewrites all three texts each time.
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
 * 描述: 各省GPS统计适配器
 */
@SuppressWarnings("ALL")
public class GpsCjlAdapter extends BaseAdapter {
    private List<GPScjlBean> gpsCjlLst;
    private LayoutInflater inflater;
    private Activity activity;

    public GpsCjlAdapter(Activity activity, List<GPScjlBean> gpsCjlLst) {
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
        // Recycled views skip inflation, but the three views are looked up again on every call.
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_gpscjl_report_item,
                    null);

        }

        TextView provNameTv = (TextView) convertView
                .findViewById(R.id.tv_provName);
        TextView fbsCntTv = (TextView) convertView
                .findViewById(R.id.tv_fbs);
        TextView cjwclTv = (TextView) convertView
                .findViewById(R.id.tv_cjwcl);

        // All three texts are overwritten, so nothing from a recycled row's earlier bean remains.
        provNameTv.setText(gpsCjlLst.get(position).getProviceName());
        fbsCntTv.setText(gpsCjlLst.get(position).getFbsCnt());
        cjwclTv.setText(gpsCjlLst.get(position).getCjwcl());

        return convertView;
    }
}
