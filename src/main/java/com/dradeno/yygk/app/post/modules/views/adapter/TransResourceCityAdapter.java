/*
 * Feeds a list view with one row per TransResourceBean: the province name followed by the values
 * from getFtxsc, getZtxsc, getQyct, getBgcx and getQt. getView inflates the city item layout only
 * when no recycled row is offered, then looks up all six text views and writes the bean's values
 * into each, so a recycled row keeps nothing from the bean it showed before.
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

public class TransResourceCityAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<TransResourceBean> trbLst;

    /**
     * Stores the caller's list by reference; getCount, getItem and getView all read that same
     * list, so changing it outside this class changes what is shown once the list view refreshes.
     */
    public TransResourceCityAdapter(Activity c, List<TransResourceBean> l) {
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
        // Ids are positions, so an id does not stay with its item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        TextView tv_provName, tv_ftxsc, tv_ztxsc, tv_qyct, tv_bgcx, tv_qt;

        if (convertView == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.fragment_trans_zbcls_city_item, null);
        }

        // Each id must exist in fragment_trans_zbcls_city_item; findViewById returns null for a
        // missing id and the matching setText below would then throw.
        tv_provName = (TextView)v.findViewById(R.id.tv_provName);
        tv_ftxsc = (TextView)v.findViewById(R.id.tv_total_ftxsc);
        tv_ztxsc = (TextView)v.findViewById(R.id.tv_total_ztxsc);
        tv_qyct = (TextView)v.findViewById(R.id.tv_total_qyct);
        tv_bgcx = (TextView)v.findViewById(R.id.tv_total_bgcx);
        tv_qt = (TextView)v.findViewById(R.id.tv_total_qt);

        tv_provName.setText(trbLst.get(position).getProvName());
        tv_ftxsc.setText(trbLst.get(position).getFtxsc());
        tv_ztxsc.setText(trbLst.get(position).getZtxsc());
        tv_qyct.setText(trbLst.get(position).getQyct());
        tv_bgcx.setText(trbLst.get(position).getBgcx());
        tv_qt.setText(trbLst.get(position).getQt());

        return v;
    }
}
