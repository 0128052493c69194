/*
 * Shows one row per TransJslBean with a province name and three values, colouring the three values
 * blue when the adapter's tjType is "1" and dark gray otherwise. The caller's list is kept by
 * reference. The inflater is obtained on the first bind that has no recycled view, and because no
 * holder is cached, the child views are looked up again on every bind.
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
import com.dradeno.yygk.app.post.modules.model.bean.TransJslBean;

import java.util.List;

/**
 * <p>
 * 文件名称：TransJslAdapter.java
 * 文件描述：各省及时率列表框
 */
public class TransJslAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Caller's list, shared by reference; changes to it need notifyDataSetChanged to appear.
     */
    private List<TransJslBean> transJslLst;
    /**
     * Fixed for the adapter's lifetime and compared only against "1" in getView.
     */
    private String tjType;

    public TransJslAdapter(Activity context, List<TransJslBean> data, String tjType) {
        this.activity = context;
        this.transJslLst = data;
        this.tjType = tjType;
    }

    @Override
    public int getCount() {
        return transJslLst.size();
    }

    @Override
    public Object getItem(int position) {
        return transJslLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds the inflated layout, so only a null convertView inflates a
        // new one.
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_jsl_report_item, null);
        }

        TextView provNameTv = (TextView) convertView.findViewById(R.id.tv_provName);
        TextView fbsCntTv = (TextView) convertView.findViewById(R.id.tv_fbs);
        TextView fcjslTv = (TextView) convertView.findViewById(R.id.tv_fcjsl);
        TextView ddjslTv = (TextView) convertView.findViewById(R.id.tv_ddjsl);
        provNameTv.setText(transJslLst.get(position).getProviceName());
        fbsCntTv.setText(transJslLst.get(position).getFbsCnt());
        fcjslTv.setText(transJslLst.get(position).getFcjsl());
        ddjslTv.setText(transJslLst.get(position).getDdjsl());

        // Colours are set in both branches on each bind; since tjType is fixed, all rows share one
        // colour.
        if ("1".equals(tjType)) {
            fbsCntTv.setTextColor(activity.getResources().getColor(R.color.blue));
            fcjslTv.setTextColor(activity.getResources().getColor(R.color.blue));
            ddjslTv.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            fbsCntTv.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            fcjslTv.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            ddjslTv.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
        }
        return convertView;
    }
}
