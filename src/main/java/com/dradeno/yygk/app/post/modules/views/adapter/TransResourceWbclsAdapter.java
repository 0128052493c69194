/*
 * Feeds a list view with one row per TransResourceBean showing the province name, the YlsCnt value
 * and the Zyzb value. getView reuses the recycled row it is given or inflates the wbcls item
 * layout, then writes all three columns from the bean at that position.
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

public class TransResourceWbclsAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<TransResourceBean> trbLst;

    /**
     * The list is kept by reference, so edits the caller makes to it change getCount and the rows
     * shown.
     */
    public TransResourceWbclsAdapter(Activity c, List<TransResourceBean> l) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        TextView tv_provName, tv_ylsCnt, tv_zyzb;

        // Inflation happens only for a fresh row; a recycled one already carries the three text
        // views.
        if (convertView == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.fragment_trans_wbcls_item, null);
        }

        tv_provName = (TextView)v.findViewById(R.id.tv_provName);
        tv_ylsCnt = (TextView)v.findViewById(R.id.tv_yls);
        tv_zyzb = (TextView)v.findViewById(R.id.tv_zyzb);

        // All three columns are rewritten on every call, so a recycled row never shows text left
        // over from another bean.
        tv_provName.setText(trbLst.get(position).getProvName());
        tv_ylsCnt.setText(trbLst.get(position).getYlsCnt());
        tv_zyzb.setText(trbLst.get(position).getZyzb());

        return v;
    }
}
