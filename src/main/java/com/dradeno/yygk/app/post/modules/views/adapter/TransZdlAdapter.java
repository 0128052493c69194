/*
 * Feeds a list view with one row per TransZdlBean showing the province name, the FbsCnt value and
 * the Zdl value. A type string given to the constructor decides the color of the two value
 * columns. getView reuses or inflates a row, fills the three text views from the bean at that
 * position, then sets the color.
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
import com.dradeno.yygk.app.post.modules.model.bean.TransZdlBean;

import java.util.List;

public class TransZdlAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<TransZdlBean> transZdlLst;
    /**
     * Fixed at construction; "1" turns the value columns blue, and any other value, null included,
     * leaves them dark grey.
     */
    private String tjType;
    
    /**
     * The list is kept by reference, so the caller's later edits to it change getCount and what is
     * drawn.
     */
    public TransZdlAdapter(Activity c, List<TransZdlBean> l, String tjType) {
        activity= c;
        transZdlLst = l;
        this.tjType = tjType;
    }

    @Override
    public int getCount() {
        return transZdlLst.size();
    }

    @Override
    public Object getItem(int position) {
        return transZdlLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        TextView tv_provName;
        TextView tv_fbs;
        TextView tv_zdl;

        // A recycled convertView already has this layout, so inflation is needed only for a fresh
        // row.
        if (convertView == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.activity_zdl_report_item, null);
        }
        tv_provName = (TextView)v.findViewById(R.id.tv_provName);
        tv_fbs = (TextView)v.findViewById(R.id.tv_fbs);
        tv_zdl = (TextView)v.findViewById(R.id.tv_zdl);
        
        tv_provName.setText(transZdlLst.get(position).getProviceName());
        tv_fbs.setText(transZdlLst.get(position).getFbsCnt());
        tv_zdl.setText(transZdlLst.get(position).getZdl());
        // For example, with tjType "1" both the Fbs and Zdl texts turn blue; with "0" or null they
        // get tx_black_444444. The province name keeps the layout's color in both cases.
        if("1".equals(tjType)) {
            tv_fbs.setTextColor(activity.getResources().getColor(R.color.blue));
            tv_zdl.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            tv_fbs.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            tv_zdl.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
        }
        
        return v;
    }
}
