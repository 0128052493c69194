/*
 * Binds RouteListBean records to expandable route rows, turning raw start/end times, names,
 * mileage and run times into display text and hiding labels whose values are empty. The caller's
 * list is kept by reference, so every read sees its current contents. getView reuses recycled rows
 * through a ViewHolder kept as the view tag and resets each field and visibility on every bind. An
 * arrow in each row toggles an operation panel whose two entries open ContractActivity or
 * TaskActivity for that row's route.
 */
package com.dradeno.yygk.app.post.modules.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.RouteListBean;
import com.dradeno.yygk.app.post.modules.views.route.ContractActivity;
import com.dradeno.yygk.app.post.modules.views.route.TaskActivity;
import com.dradeno.yygk.app.post.utils.StringUtils;

import java.util.List;

/**
 * <p>
 * 文件名称：RouteListAdapter.java
 * 文件描述：线路列表框
 */
public class RouteListAdapter extends BaseAdapter {
    /**
     * Same list object the caller passed in, so additions made here and by the caller are shared.
     */
    private List<RouteListBean> list;
    private LayoutInflater inflater;
    private Activity activity;

    public RouteListAdapter(Activity context, List<RouteListBean> data) {
        this.list = data;
        this.activity = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is the position itself, so ids shift when items are inserted ahead of a row.
        return position;
    }

    /**
     * Appends to the shared list; the new row only appears after notifyDataSetChanged is called on
     * this adapter.
     */
    public void addNewItem(RouteListBean route) {
        list.add(route);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.routelist_item, parent, false);
            holder = new ViewHolder();

            holder.tvStart = (TextView) view.findViewById(R.id.tv_start);
            holder.tvStartTime = (TextView) view.findViewById(R.id.tv_startTime);
            holder.tvEnd = (TextView) view.findViewById(R.id.tv_end);
            holder.tvEndTime = (TextView) view.findViewById(R.id.tv_endTime);
            holder.tvRouteName = (TextView) view.findViewById(R.id.tv_routeName);
            holder.tvMileage = (TextView) view.findViewById(R.id.tv_mileage);
            holder.tvRunTime = (TextView) view.findViewById(R.id.tv_runTime);
            holder.tvDelegate = (TextView) view.findViewById(R.id.tv_delegate);
            holder.tvPost = (TextView) view.findViewById(R.id.tv_post);
            holder.tvRouteType = (TextView) view.findViewById(R.id.tv_routeType);
            holder.tvRouteLevel = (TextView) view.findViewById(R.id.tv_routeLevel);
            holder.tvGoback = (TextView) view.findViewById(R.id.tv_goback);
            holder.layOperate = (LinearLayout) view.findViewById(R.id.lay_operate);
            holder.imgSpread = (ImageView) view.findViewById(R.id.img_spread);
            holder.tvContract = (TextView) view.findViewById(R.id.tv_contract);
            holder.tvTaskInfo = (TextView) view.findViewById(R.id.tv_taskInfo);

            // The holder stored as the tag lets later binds of this view skip the findViewById
            // lookups.
            view.setTag(holder);
        }

        final RouteListBean route = list.get(position);
        // Collapsed on every bind, so expansion is not kept per position: a recycled view that was
        // open shows collapsed again with the down arrow.
        holder.layOperate.setVisibility(View.GONE);
        holder.imgSpread.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_down));

        holder.tvStart.setText(route.getStart());
        holder.tvEnd.setText(route.getEnd());
        String stime = route.getStartTime();
        // Only four-character values are treated as HHmm and split with a colon, e.g. "0830"
        // becomes "08:30"; null, empty or any other length is shown unchanged.
        if (StringUtils.isNull(stime) || stime.length() != 4) {
            holder.tvStartTime.setText(stime);
        } else {
            holder.tvStartTime.setText(stime.substring(0, 2) + ":" + stime.substring(2, 4));
        }
        String etime = route.getEndTime();
        if (StringUtils.isNull(etime) || etime.length() != 4) {
            holder.tvEndTime.setText(etime);
        } else {
            holder.tvEndTime.setText(etime.substring(0, 2) + ":" + etime.substring(2, 4));
        }
        // Trims the name, turns full-width parentheses into ASCII ones, then breaks the line
        // before the first "(" when it is not the first character, e.g. "X（Y）" shows as "X" over
        // "(Y)". A name starting with "(" or lacking one stays on one line.
        String routeName = route.getRouteName();
        routeName = routeName.trim();
        routeName = routeName.replace("（", "(");
        routeName = routeName.replace("）", ")");
        int index = routeName.indexOf("(");
        if (index > 0) {
            holder.tvRouteName.setText(routeName.substring(0, index) + "\n" + routeName.substring(index, routeName.length()));
        } else {
            holder.tvRouteName.setText(routeName);
        }
        // These labels use INVISIBLE rather than GONE, so an empty value keeps its space and the
        // neighbouring labels do not shift.
        if (StringUtils.isNull(route.getDelegate())) {
            holder.tvDelegate.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDelegate.setVisibility(View.VISIBLE);
            holder.tvDelegate.setText(route.getDelegate());
        }

        if (StringUtils.isNull(route.getPost())) {
            holder.tvPost.setVisibility(View.INVISIBLE);
        } else {
            holder.tvPost.setVisibility(View.VISIBLE);
            holder.tvPost.setText(route.getPost());
        }
        if (StringUtils.isNull(route.getRouteType())) {
            holder.tvRouteType.setVisibility(View.INVISIBLE);
        } else {
            holder.tvRouteType.setVisibility(View.VISIBLE);
            holder.tvRouteType.setText(route.getRouteType());
        }
        if (StringUtils.isNull(route.getRouteLevel())) {
            holder.tvRouteLevel.setVisibility(View.INVISIBLE);
        } else {
            holder.tvRouteLevel.setVisibility(View.VISIBLE);
            holder.tvRouteLevel.setText(route.getRouteLevel());
        }
        if (StringUtils.isNull(route.getGoback())) {
            holder.tvGoback.setVisibility(View.INVISIBLE);
        } else {
            holder.tvGoback.setVisibility(View.VISIBLE);
            // Only the exact value "1" shows "往返"; any other non-empty value shows "不往返".
            if ("1".equals(route.getGoback()))
                holder.tvGoback.setText("往返");
            else
                holder.tvGoback.setText("不往返");
        }
        // Adds a "km" suffix, e.g. "12" becomes "12km"; otherwise empty text is set so a recycled
        // row never keeps an old value.
        if (!StringUtils.isNull(route.getMileage()))
            holder.tvMileage.setText(route.getMileage() + "km");
        else
            holder.tvMileage.setText("");
        if (!StringUtils.isNull(route.getRunTime())) {
            // A value with exactly one colon is read as hours and minutes, e.g. "2:30" becomes
            // "2小时30分"; any other shape, such as "2.5", is shown with an "h" suffix as "2.5h".
            String[] runArry = route.getRunTime().split(":");
            if (runArry.length == 2)
                holder.tvRunTime.setText(runArry[0] + "小时" + runArry[1] + "分");
            else
                holder.tvRunTime.setText(route.getRunTime() + "h");
        } else
            holder.tvRunTime.setText("");

        final ViewHolder clickHolder = holder;
        // The listener is replaced on every bind; it flips the panel between VISIBLE and GONE and
        // swaps the arrow icon to match.
        holder.imgSpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickHolder.layOperate.getVisibility() == View.VISIBLE) {
                    clickHolder.layOperate.setVisibility(View.GONE);
                    clickHolder.imgSpread.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_down));

                } else {
                    clickHolder.layOperate.setVisibility(View.VISIBLE);
                    clickHolder.imgSpread.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_up));
                }
            }
        });

        // The captured route is the one bound in this call, so a recycled view opens the route it
        // currently shows. The extras carry the raw route name from the bean, not the two-line
        // text shown in the row.
        holder.tvContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ContractActivity.class);
                intent.putExtra("routeCode", route.getRouteCode());
                intent.putExtra("routeName", route.getRouteName());
                activity.startActivity(intent);

            }
        });

        holder.tvTaskInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TaskActivity.class);
                intent.putExtra("routeCode", route.getRouteCode());
                intent.putExtra("routeName", route.getRouteName());
                activity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Child views of one row, found once at inflation and reused on every later bind of that view.
     */
    static class ViewHolder {
        TextView tvStart;
        TextView tvStartTime;
        TextView tvEnd;
        TextView tvEndTime;
        TextView tvRouteName;
        TextView tvMileage;
        TextView tvRunTime;
        TextView tvDelegate;
        TextView tvPost;
        TextView tvRouteType;
        TextView tvRouteLevel;
        TextView tvGoback;
        LinearLayout layOperate;
        ImageView imgSpread;
        TextView tvContract;
        TextView tvTaskInfo;
    }
}
