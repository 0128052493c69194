/*
 * Shows per-province driver and mileage figures, one bean per row, in five text columns: the
 * province name, then two pairs of a driver count and its mileage. The tjType string given to the
 * constructor colors the four figure columns the same way on every row. The bean list is read
 * directly for count, items and row text.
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
import com.dradeno.yygk.app.post.modules.model.bean.DailyMileageBean;

import java.util.List;

/**
 * 描述: 日均行驶公里及疲劳驾驶 适配器
 */
@SuppressWarnings("ALL")
public class DriverDailyMileageAdapter extends BaseAdapter {
    private List<DailyMileageBean> lst;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Only the exact string "1" gives blue figures. Any other value, null included, gives 444444
     * gray.
     */
    private String tjType;

    public DriverDailyMileageAdapter(Activity activity, List<DailyMileageBean> lst, String tjType) {
        this.activity = activity;
        this.lst = lst;
        this.tjType = tjType;
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered, and all five texts are
        // rewritten on each call.
        if (convertView == null) {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.activity_driver_daily_mileage_item,
                    null);

        }

        TextView provNameTv = (TextView) convertView
                .findViewById(R.id.tv_provName);
        TextView tv_total_sj = (TextView) convertView
                .findViewById(R.id.tv_total_sj);
        TextView tv_total_sj_lc = (TextView) convertView
                .findViewById(R.id.tv_total_sj_lc);
        TextView tv_cb_sj = (TextView) convertView
                .findViewById(R.id.tv_cb_sj);
        TextView tv_cb_sj_lc = (TextView) convertView
                .findViewById(R.id.tv_cb_sj_lc);

        provNameTv.setText(lst.get(position).getProviceName());
        // The columns pair the total driver count with the total mileage, then the daily driver
        // count with the daily mileage.
        tv_total_sj.setText(lst.get(position).getDriverTotalCount());
        tv_total_sj_lc.setText(lst.get(position).getTotalMileageCount());
        tv_cb_sj.setText(lst.get(position).getDriverDailyCount());
        tv_cb_sj_lc.setText(lst.get(position).getDailyMileageCount());


        // Each branch colors all four figure columns, so a reused row never shows a color from its
        // previous position.
        if ("1".equals(tjType)) {
            tv_total_sj.setTextColor(activity.getResources().getColor(R.color.blue));
            tv_total_sj_lc.setTextColor(activity.getResources().getColor(R.color.blue));
            tv_cb_sj.setTextColor(activity.getResources().getColor(R.color.blue));
            tv_cb_sj_lc.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            tv_total_sj.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            tv_total_sj_lc.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            tv_cb_sj.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
            tv_cb_sj_lc.setTextColor(activity.getResources().getColor(R.color.tx_black_444444));
        }


        return convertView;
    }
}
