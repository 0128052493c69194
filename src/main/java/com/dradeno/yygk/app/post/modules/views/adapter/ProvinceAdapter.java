/*
 * Keeps its own list of line beans and shows each one as a grid cell holding the bean's name. The
 * cell has the normal background when the bean's have flag is "1" and the grey one otherwise. The
 * list starts empty and changes only through the IBaseAdapter methods. None of them notifies the
 * grid, so callers follow them with notifyDataSetChanged.
 */
package com.dradeno.yygk.app.post.modules.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.TotalLineBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProvinceAdapter extends BaseAdapter implements IBaseAdapter<TotalLineBean> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TotalLineBean> lineList;

    public ProvinceAdapter(Context context) {
        this.context = context;
        this.lineList = new ArrayList<>();
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lineList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the list end returns a fresh empty bean instead of throwing.
        return lineList.size() > position ? lineList.get(position) : new TotalLineBean();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grid_province, null);
            viewHolder = new ViewHolder();
            // xUtils fills the annotated tvItemSf field from the inflated view. The holder is
            // stored as the view's tag and reused when the view is recycled.
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A position past the list end leaves the cell as it was inflated or recycled.
        if (lineList.size() > position) {
            if ("1".equals(lineList.get(position).getHave())) {
                viewHolder.tvItemSf.setBackground(context.getResources().getDrawable(R.drawable.bg_grid_item)); //设置背景色
            } else {
                viewHolder.tvItemSf.setBackground(context.getResources().getDrawable(R.drawable.bg_grid_item_grey));
            }
            viewHolder.tvItemSf.setText(lineList.get(position).getName());
        }
        return convertView;
    }

    @Override
    public void addItem(TotalLineBean totalLineBean) {
        lineList.add(totalLineBean);
    }

    @Override
    public void addItems(List<TotalLineBean> list) {
        lineList.addAll(list);
    }

    @Override
    public void removeItem(TotalLineBean totalLineBean) {
        // Removes only the first element equal to the given bean by equals. Nothing changes if
        // there is no match.
        lineList.remove(totalLineBean);
    }

    @Override
    public void removeAllItem() {
        lineList.clear();
    }

    class ViewHolder {
        @ViewInject(R.id.item_grid)
        private TextView tvItemSf;
    }
}
