/*
 * Binds a list of node status beans to timeline rows, and each row shows a status text and a time
 * beside a dot. The integer rwzt marks the current step. Row position p stands for step getCount()
 * minus p, so the top row is the highest step and the bottom row is step 1. getView compares rwzt
 * with that step number to pick each row's dot drawable and text color.
 */
package com.dradeno.yygk.app.post.modules.views.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.NodeStausBean;

import java.util.List;

/**
 * 描述: 车辆 - 运单节点跟踪adapter
 */
@SuppressWarnings("ALL")
public class CarNodeTrackAdapter extends BaseAdapter {
    private List<NodeStausBean> nodeLst;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Step number of the current node, compared with getCount()-position in getView. A value of 0
     * matches no row, and a value above the row count also matches no row but gives every row
     * top_color text.
     */
    private int rwzt;

    public CarNodeTrackAdapter(Activity activity, List<NodeStausBean> nodeLst,int rwzt) {
        this.activity = activity;
        this.nodeLst = nodeLst;
        this.rwzt = rwzt;
    }

    @Override
    public int getCount() {
        return nodeLst.size();
    }

    @Override
    public Object getItem(int position) {
        return nodeLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground needs API level 16, hence the target annotation.
     */
    @SuppressLint("NewApi")
    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered, and the inflater is fetched
        // again each time that happens.
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.car_node_track_item,
                    null);

        }

        TextView tv_satusStr = (TextView) convertView
                .findViewById(R.id.tv_satusStr);
        TextView tv_time = (TextView) convertView
                .findViewById(R.id.tv_time);
        ImageView tvLight = (ImageView) convertView
                .findViewById(R.id.tv_light);
        TextView tvResult = (TextView) convertView
                .findViewById(R.id.tv_result);
        TextView tvStatus = (TextView) convertView
                .findViewById(R.id.tv_status);

        // Sets the default dot: the last row gets the bottom marker and every other row gets gray.
        // The branch below replaces it on the current row, and with gray1 on the other rows but the
        // last.
        if(position == getCount()-1){
            tvLight.setBackground(activity.getResources().getDrawable(R.drawable.progress_point_bottom));
        }else{
            tvLight.setBackground(activity.getResources().getDrawable(R.drawable.progress_point_gray));
        }

        tv_satusStr.setText(nodeLst.get(position).getStatusStr());
        tv_time.setText(nodeLst.get(position).getTime());

        // This is the current step. With 5 rows and rwzt 3 it matches position 2, since 5-2=3. The
        // top row gets the light dot and any other row gets light1, and both texts take top_color.
        if(rwzt == getCount()-position){
            if(position == 0)tvLight.setBackground(activity.getResources().getDrawable(R.drawable.progress_point_light));
            else{
                tvLight.setBackground(activity.getResources().getDrawable(R.drawable.progress_point_light1));
            }
            tv_satusStr.setTextColor(activity.getResources().getColor(R.color.top_color));
            tv_time.setTextColor(activity.getResources().getColor(R.color.top_color));
        }else {
            // Rows below the current one have lower steps, such as positions 3 and 4 in that
            // example, and keep top_color text. Rows above it get gray 666666 text. Every branch
            // sets both colors, so a recycled view keeps no color from its old row.
            if(rwzt > getCount()-position){
                tv_satusStr.setTextColor(activity.getResources().getColor(R.color.top_color));
                tv_time.setTextColor(activity.getResources().getColor(R.color.top_color));
            }else{
                tv_satusStr.setTextColor(activity.getResources().getColor(R.color.tx_black_666666));
                tv_time.setTextColor(activity.getResources().getColor(R.color.tx_black_666666));
            }
            // For a row that is not current, the top row gets the gray dot and middle rows get
            // gray1. The last row keeps the bottom marker set before the branch.
            if(position == 0){
                tvLight.setBackground(activity.getResources().getDrawable(R.drawable.progress_point_gray));
            }else if(position != getCount()-1){
                tvLight.setBackground(activity.getResources().getDrawable(R.drawable.progress_point_gray1));
            }
        }

        return convertView;
    }
}
