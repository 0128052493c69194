/*
 * Binds TaskBean records to task rows, copying most fields straight into text views and cutting
 * plan and actual timestamps down to a shorter slice. The caller's list is kept by reference and
 * rows are recycled through a ViewHolder stored as the view tag. Two sub-rows are shown or hidden
 * per item: the carriage row depends on the vehicle type, and the actual-time row is hidden only
 * when both actual times are empty.
 */
package com.dradeno.yygk.app.post.modules.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TaskBean;
import com.dradeno.yygk.app.post.utils.StringUtils;

import java.util.List;

/**
 * <p>
 * 文件名称：TaskAdapter.java
 * 文件描述：线路任务信息列表框
 */
public class TaskAdapter extends BaseAdapter {
    /**
     * Caller's list, shared by reference; addNewItem appends to it, and notifyDataSetChanged is
     * needed before the new row appears.
     */
    private List<TaskBean> list;
    private LayoutInflater inflater;
    private Activity activity;

    public TaskAdapter(Activity context, List<TaskBean> data) {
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
        // The position doubles as the id, so ids are not stable when items are inserted.
        return position;
    }

    public void addNewItem(TaskBean task) {
        list.add(task);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.task_item, parent, false);
            holder = new ViewHolder();

            holder.tvTaskStatus = (TextView) view.findViewById(R.id.tv_taskStatus);
            holder.tvVehicleNum = (TextView) view.findViewById(R.id.tv_vehicleNum);
            holder.tvRouteNo = (TextView) view.findViewById(R.id.tv_routeNo);
            holder.tvPlanStartTime = (TextView) view.findViewById(R.id.tv_planStartTime);
            holder.tvPlanEndTime = (TextView) view.findViewById(R.id.tv_planEndTime);
            holder.layActual = (LinearLayout) view.findViewById(R.id.lay_actual);
            holder.layCarriage = (LinearLayout) view.findViewById(R.id.lay_carriage);
            holder.tvCarriageNo = (TextView) view.findViewById(R.id.tv_carriageNo);
            holder.tvActualStartTime = (TextView) view.findViewById(R.id.tv_actualStartTime);
            holder.tvActualEndTime = (TextView) view.findViewById(R.id.tv_actualEndTime);
            holder.tvVehicleType = (TextView) view.findViewById(R.id.tv_vehicleType);
            holder.tvTransportNum = (TextView) view.findViewById(R.id.tv_transportNum);
            holder.tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            holder.tvUseCorp = (TextView) view.findViewById(R.id.tv_useCorp);
            holder.tvTaskInfo = (TextView) view.findViewById(R.id.tv_taskInfo);

            // The holder stored as the tag lets later binds of this view skip the findViewById
            // lookups.
            view.setTag(holder);
        }

        // Every visible field and sub-row visibility is set on each bind, so a recycled view never
        // keeps a previous task's values.
        TaskBean task = list.get(position);
        holder.tvTaskStatus.setText(task.getTaskStatus());
        holder.tvVehicleNum.setText(task.getVehicleNum());
        holder.tvRouteNo.setText(task.getRouteNo());
        holder.tvVehicleType.setText(task.getVehicleTypeName());
        holder.tvTransportNum.setText(task.getTransportNum());
        holder.tvWeight.setText(task.getWeight());
        holder.tvUseCorp.setText(task.getUseCorp());
        holder.tvTaskInfo.setText(task.getTaskInfo());

        String planStartTime = task.getPlanStartTime();
        String planEndTime = task.getPlanEndTime();
        String actualStartTime = task.getActualStartTime();
        String actualEndTime = task.getActualEndTime();
        //车辆类型为10时，显示车厢编号行
        if ("10".equals(task.getVehicleType())) {
            holder.layCarriage.setVisibility(View.VISIBLE);
            holder.tvCarriageNo.setText(task.getCarriageNo());
        } else {
            // GONE rather than INVISIBLE, so the carriage row takes no space when hidden.
            holder.layCarriage.setVisibility(View.GONE);
        }
        //设置计划开始、结束时间
        if (!StringUtils.isNull(planStartTime)) {
            // Keeps characters 5 to 15 of the timestamp; for a value laid out as "yyyy-MM-dd
            // HH:mm:ss" that is "MM-dd HH:mm", dropping the year and seconds. Empty text is set
            // otherwise so recycled rows are cleared.
            holder.tvPlanStartTime.setText(planStartTime.substring(5, 16));
        } else {
            holder.tvPlanStartTime.setText("");
        }
        if (!StringUtils.isNull(planEndTime)) {
            holder.tvPlanEndTime.setText(planEndTime.substring(5, 16));
        } else {
            holder.tvPlanEndTime.setText("");
        }
        //判断实际开始、结束时间是否都为空，若均为空，则隐藏实际开始、结束时间行，否则显示
        if (StringUtils.isNull(actualStartTime) && StringUtils.isNull(actualEndTime)) {
            // The row is shown when either actual time is present; the missing one is then shown
            // blank by the steps below.
            holder.layActual.setVisibility(View.GONE);
        } else {
            holder.layActual.setVisibility(View.VISIBLE);
        }
        //设置实际开始、结束时间
        if (!StringUtils.isNull(actualStartTime)) {
            // Same slice as the planned times.
            holder.tvActualStartTime.setText(actualStartTime.substring(5, 16));
        } else {
            holder.tvActualStartTime.setText("");
        }
        if (!StringUtils.isNull(actualEndTime)) {
            holder.tvActualEndTime.setText(actualEndTime.substring(5, 16));
        } else {
            holder.tvActualEndTime.setText("");
        }

        return view;
    }

    /**
     * Child views of one task row, looked up once at inflation and reused on later binds.
     */
    static class ViewHolder {
        TextView tvTaskStatus;
        TextView tvVehicleNum;
        TextView tvRouteNo;
        TextView tvPlanStartTime;
        TextView tvPlanEndTime;
        LinearLayout layActual;
        LinearLayout layCarriage;
        TextView tvCarriageNo;
        TextView tvActualStartTime;
        TextView tvActualEndTime;
        TextView tvVehicleType;
        TextView tvTransportNum;
        TextView tvWeight;
        TextView tvUseCorp;
        TextView tvTaskInfo;
    }
}
