/*
 * Feeds a list view with one row per TransYslBean showing the province name, the Fbs value and
 * three values from getYsl_j, getYsl_d and getYsl_hj. A type string fixed in the constructor picks
 * the text color of the four value columns: blue when it is "1", dark grey otherwise. getView
 * reuses or inflates a row, fills all five text views, then applies that color.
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
import com.dradeno.yygk.app.post.modules.model.bean.TransYslBean;

import java.util.List;

public class TransYslAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<TransYslBean> yslLst;
    /**
     * Set once by the constructor and read on every getView call; nothing here changes it
     * afterwards.
     */
    private String tjlx;
    
/**
 * The list is stored by reference, not copied, so later changes to it change what the rows show.
 */
public TransYslAdapter(Activity c,List<TransYslBean> l,final String tjlx) {
        activity= c;
        yslLst = l;
        this.tjlx = tjlx;
    }

    @Override
    public int getCount() {
        return yslLst.size();
    }

    @Override
    public Object getItem(int position) {
        return yslLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        
        TextView tv_provName;
        TextView tv_fbs;
        TextView tv_ysl_j;
        TextView tv_ysl_d;
        TextView tv_ysl_hj;


        // Only a fresh row is inflated; a recycled one already holds the five text views looked up
        // below.
        if (convertView == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.activity_ysl_report_item, null);
        }
        tv_provName = (TextView)v.findViewById(R.id.tv_provName);
        tv_fbs = (TextView)v.findViewById(R.id.tv_fbs);
        tv_ysl_j = (TextView)v.findViewById(R.id.tv_ysl_j);
        tv_ysl_d = (TextView)v.findViewById(R.id.tv_ysl_d);
        tv_ysl_hj = (TextView)v.findViewById(R.id.tv_ysl_hj);


        tv_provName.setText(yslLst.get(position).getProviceName());
        tv_fbs.setText(yslLst.get(position).getFbs());
        tv_ysl_j.setText(yslLst.get(position).getYsl_j());
        tv_ysl_d.setText(yslLst.get(position).getYsl_d());
        tv_ysl_hj.setText(yslLst.get(position).getYsl_hj());
        // "1".equals is false for null, so a null tjlx takes the grey branch; for example "1"
        // gives blue values, while "2" or null gives tx_black_444444. The province name is never
        // recolored.
        if("1".equals(tjlx)) {
            // Both branches color the same four views, so a row's value colors depend only on tjlx
            // and never on the row it was recycled from.
            tv_fbs.setTextColor(activity.getResources().getColor(R.color.blue));
            tv_ysl_j.setTextColor(activity.getResources().getColor(R.color.blue));
            tv_ysl_d.setTextColor(activity.getResources().getColor(R.color.blue));
            tv_ysl_hj.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            tv_fbs.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            tv_ysl_j.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            tv_ysl_d.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            tv_ysl_hj.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
        }
        return v;
    }
}
