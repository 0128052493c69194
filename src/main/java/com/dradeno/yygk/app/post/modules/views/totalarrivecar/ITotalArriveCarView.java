package com.dradeno.yygk.app.post.modules.views.totalarrivecar;

import android.content.Context;

import com.dradeno.yygk.app.post.modules.model.bean.TotalRunningCarBean;

import java.util.List;

/**
 * View for the per-arrival-bureau car statistics screen; the presenter drives it through these
 * callbacks and uses getViewContext for anything needing a Context.
 */
public interface ITotalArriveCarView {

    /**
     * 刷新
     */
    void refreshData();

    /**
     * 加载数据
     * @param size
     * @param totalRuningCarList
     */
    void updateData(int size, List<TotalRunningCarBean> totalRuningCarList);

    /**
     * 显示进度条
     */
    void showLoding();

    /**
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * toast提示
     * @param msg
     */
    void showToast(String msg);

    /**
     * 获取上下文
     * @return
     */
    Context getViewContext();

}
