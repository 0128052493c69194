package com.dradeno.yygk.app.post.modules.views.totalline;

import android.content.Context;

import com.dradeno.yygk.app.post.modules.model.bean.TotalLineBean;

import java.util.List;

/**
 * View for the trunk-line statistics screen, implemented by TotalLineActivity and driven by its
 * presenter.
 */
public interface ITotalLineView {
    /**
     * 刷新
     */
    void refreshData();

    /**
     * 加载数据
     * @param size
     * @param totalLineList
     */
    void updateData(int size, List<TotalLineBean> totalLineList);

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
