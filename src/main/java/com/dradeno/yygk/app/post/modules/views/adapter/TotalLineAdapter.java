/*
 * Holds its own list of TotalLineBean rows and shows each as a name with two values, reusing the
 * item_total_line layout. A first row named "合计" is drawn bold in gray; every other row uses
 * normal weight with its two values in the light blue title colour. Rows are added and removed
 * through the IBaseAdapter methods, and recycled views carry a ViewHolder that xUtils fills from
 * its @ViewInject ids. The constructor flag decides whether rows show the arrow icon.
 */
package com.dradeno.yygk.app.post.modules.views.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TotalLineBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类名称：TotalLineAdapter
 * 类描述：线路统计列表adapter
 */
public class TotalLineAdapter extends BaseAdapter implements IBaseAdapter<TotalLineBean> {

    /**
     * Created empty and owned here; after the add and remove methods the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    private List<TotalLineBean> lineList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Boolean detailFlg;

    public TotalLineAdapter(Context context, Boolean flg) {
        this.layoutInflater = LayoutInflater.from(context);
        this.detailFlg = flg;
    }

    @Override
    public int getCount() {
        return lineList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns a new empty bean rather than throwing.
        return lineList.size() > position ? lineList.get(position) : new TotalLineBean();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_total_line, null);
            viewHolder = new ViewHolder();
            //使用注解工具类(注意：这里不要使用findviewbyid或View.inflate方法)注意inject方法的参数为(ViewHolder ，ViewInflate的返回)
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);//绑定ViewHolder对象
        } else {
            viewHolder = (ViewHolder) convertView.getTag(); //获取ViewHolder对象
        }
        if (lineList.size() > position) {
            // Both colour and weight are set in each branch, so a recycled view that held the
            // summary row gets blue, normal text back when it shows another row.
            if (position == 0 && lineList.get(position).getName().equals("合计")) {
                viewHolder.tvItemCount.setTextColor(convertView.getResources().getColor(R.color.tx_black_666666));
                viewHolder.tvItemRatio.setTextColor(convertView.getResources().getColor(R.color.tx_black_666666));

                viewHolder.tvItemSf.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.tvItemCount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.tvItemRatio.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                viewHolder.tvItemCount.setTextColor(convertView.getResources().getColor(R.color.light_blue_title));
                viewHolder.tvItemRatio.setTextColor(convertView.getResources().getColor(R.color.light_blue_title));

                viewHolder.tvItemSf.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.tvItemCount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.tvItemRatio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }

            // The same flag applies to every row and is set once in the constructor.
            if (detailFlg) {
                viewHolder.imgArrow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgArrow.setVisibility(View.GONE);
            }
            viewHolder.tvItemSf.setText(lineList.get(position).getName());
            viewHolder.tvItemCount.setText(lineList.get(position).getXls());
            // Shown as is, with no suffix added.
            viewHolder.tvItemRatio.setText(lineList.get(position).getTdl());
        }

        return convertView;
    }


    class ViewHolder {
        @ViewInject(R.id.tv_item_sf)
        private TextView tvItemSf;
        @ViewInject(R.id.tv_item_count)
        private TextView tvItemCount;
        @ViewInject(R.id.tv_item_ratio)
        private TextView tvItemRatio;
        @ViewInject(R.id.image_arrow)
        private ImageView imgArrow;

    }

    @Override
    public void addItem(TotalLineBean item) {
        lineList.add(item);
    }

    @Override
    public void addItems(List<TotalLineBean> items) {
        // Appends after existing rows; the summary styling only applies if the "合计" row ends up at
        // position 0.
        lineList.addAll(items);
    }

    @Override
    public void removeItem(TotalLineBean item) {
        lineList.remove(item);
    }

    @Override
    public void removeAllItem() {
        // Clears without redrawing; notifyDataSetChanged is still needed afterwards.
        lineList.clear();
    }
}
