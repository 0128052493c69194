/*
 * Feeds a list view with one row per CommonBean, showing its name, its id and its CarData value.
 * Unlike the other row adapters, its list can grow through addNewItem or be swapped out through
 * setList. Neither method calls notifyDataSetChanged, so the caller must do so for the list view
 * to redraw.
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

public class ZXJLstAdapter extends BaseAdapter{
    private Activity activity;
    private LayoutInflater inflater;
    private List<CommonBean> list;

    /**
     * Stores the caller's list itself, so addNewItem also adds to that caller's list until setList
     * replaces it.
     */
    public ZXJLstAdapter(Activity c,List<CommonBean> l) {
        activity = c;
        list = l;
    }
    
    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        TextView tv_carName;
        TextView tv_carId;
        TextView tv_carData;

        // Only a fresh row is inflated; a recycled one already holds the three text views.
        if (convertView == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.zxj_item, null);
        }
        tv_carName = (TextView)v.findViewById(R.id.tv_carName);
        tv_carId = (TextView)v.findViewById(R.id.tv_carId);
        tv_carData = (TextView)v.findViewById(R.id.tv_carData);
        
        tv_carName.setText(list.get(position).getName());
        tv_carId.setText(list.get(position).getId());
        tv_carData.setText(list.get(position).getCarData());

        return v;
    }
    
    /**
     * Appends to whichever list is current; on a list that cannot be modified, add throws
     * UnsupportedOperationException.
     */
    public void addNewItem(CommonBean b) {
        list.add(b);
    }
    
    /**
     * Replaces the list reference outright, and getCount, getItem and getView read the new list
     * from then on.
     */
    public void setList(List<CommonBean> l) {
        list = l;
    }
}
