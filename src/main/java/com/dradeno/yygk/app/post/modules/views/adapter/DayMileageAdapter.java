/*
 * Binds per-province daily mileage beans to rows of five text columns: the province name, the car
 * count, the day mileage and the SJ counterparts of those two figures. The tjlx value given to the
 * constructor picks one color for the four figure columns on every row. The province name keeps
 * its layout color.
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
import com.dradeno.yygk.app.post.modules.model.bean.DayMileageBean;

import java.util.List;

/**
 * 描述: 车日公里统计适配器
 */
@SuppressWarnings("ALL")
public class DayMileageAdapter extends BaseAdapter {
    private List<DayMileageBean> dmbLst;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Only the exact string "1" selects blue. Any other value, null included, takes the 444444
     * branch, because "1".equals(null) is false.
     */
    private String tjlx;

    public DayMileageAdapter(Activity activity, List<DayMileageBean> dmbLst, String tjlx) {
        this.activity = activity;
        this.dmbLst = dmbLst;
        this.tjlx = tjlx;
    }

    @Override
    public int getCount() {
        return dmbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return dmbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled, and the view lookups and texts are redone
        // on every call.
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_car_day_report_item,
                    null);

        }

        TextView prcNameTv = (TextView) convertView
                .findViewById(R.id.tv_provice_name);
        TextView carCntTv = (TextView) convertView
                .findViewById(R.id.tv_car_cnt);
        TextView dayMileageTv = (TextView) convertView
                .findViewById(R.id.tv_day_mileage);
        TextView carCntSjTv = (TextView) convertView
                .findViewById(R.id.tv_car_cnt_sj);
        TextView dayMileageSjTv = (TextView) convertView
                .findViewById(R.id.tv_day_mileage_sj);

        prcNameTv.setText(dmbLst.get(position).getProviceName());
        carCntTv.setText(dmbLst.get(position).getCarTotalCnt());
        dayMileageTv.setText(dmbLst.get(position).getDayMileage());
        carCntSjTv.setText(dmbLst.get(position).getCarTotalCntSJ());
        dayMileageSjTv.setText(dmbLst.get(position).getDayMileageSJ());


        // Both branches set all four figure colors, so every row shows blue figures when tjlx is
        // "1" and 444444 figures otherwise, whatever a recycled view held before.
        if ("1".equals(tjlx)) {
            carCntTv.setTextColor(activity.getResources().getColor(R.color.blue));
            dayMileageTv.setTextColor(activity.getResources().getColor(R.color.blue));
            carCntSjTv.setTextColor(activity.getResources().getColor(R.color.blue));
            dayMileageSjTv.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            carCntTv.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            dayMileageTv.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            carCntSjTv.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            dayMileageSjTv.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
        }


        return convertView;
    }
}
