/*
 * Fills a list with message rows from the no_data layout, one string per row, for when there is
 * nothing else to show.
 */
package com.dradeno.yygk.app.post.modules.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradeno.yygk.app.post.R;

import java.util.List;

/**
 * 文件描述：无数据时的列表adapter，每条提示文字一行（如“暂无数据”）
 */
public class NoDataAdapter extends BaseAdapter {
    private List<String> list;
    private LayoutInflater inflater;

    public NoDataAdapter(Activity context, List<String> data) {
        this.list = data;
        this.inflater = LayoutInflater.from(context);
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

    /**
     * Returning false for every position makes each row unclickable and unselectable, so a tap on
     * the message does nothing.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled view already has the layout, so only the text is replaced below.
            view = inflater.inflate(R.layout.no_data, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_nodata)).setText(list.get(position));
        return view;
    }
}
