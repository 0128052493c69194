/*
 * Holds its own list of TotalRunningCarBean rows and shows each as a name, a total and a
 * percentage, with the first row in bold when it is the "合计" summary. Rows are filled through the
 * IBaseAdapter add and remove methods rather than the constructor. Views are recycled with a
 * ViewHolder whose fields xUtils injects from their @ViewInject ids. The constructor flag decides
 * whether every row shows its arrow icon.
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
import com.dradeno.yygk.app.post.modules.model.bean.TotalRunningCarBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类名称：TotalCarAdapter
 * 类描述：运行车统计数据adapter
 */
public class TotalCarAdapter extends BaseAdapter implements IBaseAdapter<TotalRunningCarBean> {

    /**
     * Created empty and owned here; the add and remove methods change it, and the caller must call
     * notifyDataSetChanged to redraw.
     */
    private List<TotalRunningCarBean> carList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Boolean detailFlg;


    public TotalCarAdapter(Context context, Boolean flg) {
        this.layoutInflater = LayoutInflater.from(context);
        this.detailFlg = flg;
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns a new empty bean instead of throwing.
        return carList.size() > position ? carList.get(position) : new TotalRunningCarBean();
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

        // Guards the bind, so a position at or past the end leaves the view as inflated or
        // recycled.
        if (carList.size() > position) {
            // Only position 0 can be bold, and only when its name is exactly "合计"; every other row
            // is reset to normal so a recycled bold view does not stay bold.
            if (position == 0 && carList.get(position).getName().equals("合计")) {
                viewHolder.tvItemSf.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.tvItemCount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.tvItemRatio.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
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
            viewHolder.tvItemSf.setText(carList.get(position).getName());
            viewHolder.tvItemCount.setText(carList.get(position).getTotal());
            // The ratio value gets a "%" suffix, e.g. "12.5" shows as "12.5%".
            viewHolder.tvItemRatio.setText(carList.get(position).getZbbfb() + "%");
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
    public void addItem(TotalRunningCarBean item) {
        carList.add(item);
    }

    @Override
    public void addItems(List<TotalRunningCarBean> items) {
        // Appends in order after any existing rows, so the "合计" row must be added first to get the
        // bold style.
        carList.addAll(items);
    }

    @Override
    public void removeItem(TotalRunningCarBean item) {
        carList.remove(item);
    }

    @Override
    public void removeAllItem() {
        carList.clear();
    }
}
