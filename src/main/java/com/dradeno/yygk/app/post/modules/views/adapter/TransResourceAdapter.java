/*
 * Feeds a list view from a list of TransResourceBean, one row per bean showing its province name
 * and its YlsCnt value. getView reuses the recycled row it is given, or inflates a new one, then
 * fills both text views from the bean at that position.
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
import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;

import java.util.List;

public class TransResourceAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<TransResourceBean> trbLst;

    /**
     * Keeps the caller's list itself, not a copy, so a null list makes getCount throw and later
     * edits to that list change what the adapter reports.
     */
    public TransResourceAdapter(Activity c, List<TransResourceBean> l) {
        activity= c;
        trbLst = l;
    }

    @Override
    public int getCount() {
        return trbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return trbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        TextView tv_provName, tv_ylsCnt;

        // A recycled convertView already holds this layout, so only a fresh row is inflated; the
        // text views are found again below either way.
        if (convertView == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.fragment_trans_zbcls_item, null);
        }

        tv_provName = (TextView)v.findViewById(R.id.tv_provName);
        tv_ylsCnt = (TextView)v.findViewById(R.id.tv_yls);

        tv_provName.setText(trbLst.get(position).getProvName());
        tv_ylsCnt.setText(trbLst.get(position).getYlsCnt());

        return v;
    }
}
