package com.dradeno.yygk.app.post.modules.views.totalline.directline;

import android.content.Context;

import com.dradeno.yygk.app.post.modules.model.bean.TotalLineBean;

import java.util.List;

/**
 *
 * @Name：IDirectLineView
 */

public interface IDirectLineView {
    /**
     * 获取当前上下文
     *
     * @return
     */
    Context getViewContext();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 设置数据
     */
    void setData(List<TotalLineBean> lineList);



    /**
     * 展示loading
     */
    void showLoding();

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * 显示提示
     *
     * @param msg
     */
    void showToast(String msg);
}
