/*
 * Binds quote rows to contract_detail_item views, caching the two text views in a ViewHolder
 * stored as the row's tag so recycled rows skip findViewById.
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
import com.dradeno.yygk.app.post.modules.model.bean.ContractDetailBean;

import java.util.List;

/**
 * 描述: 合同报价明细adapter（货物重量区间及其单价）
 */
public class ContractDetailAdapter extends BaseAdapter {
    private List<ContractDetailBean> list;
    private LayoutInflater inflater;

    /**
     * The inflater is taken once from the activity and the list is kept by reference, so changes
     * to it show after notifyDataSetChanged.
     */
    public ContractDetailAdapter(Activity activity, List<ContractDetailBean> list) {
        this.list = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with the parent and false uses its layout params without attaching the
            // row, which the ListView does itself.
            convertView = inflater.inflate(R.layout.contract_detail_item, parent, false);
            holder = new ViewHolder();
            holder.tvWeight = (TextView) convertView.findViewById(R.id.tv_weight);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        }
        ContractDetailBean detail = list.get(position);
        // For weightMin "5" and weightMax "10" this shows "5-10"; a null bound is concatenated as
        // the text "null", giving "null-10".
        holder.tvWeight.setText(detail.getWeightMin() + "-" + detail.getWeightMax());
        holder.tvPrice.setText(detail.getPrice());
        return convertView;
    }

    static class ViewHolder {
        TextView tvWeight;//货物重量区间（吨）
        TextView tvPrice;//报价（元/公里）
    }
}
