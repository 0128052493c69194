/*
 * Declares what the transport (receive-car) summary screen exposes to its presenter: a context, a
 * reload trigger, row delivery, a loading indicator and messages.
 */
package com.dradeno.yygk.app.post.modules.views.totaltransport;

import android.content.Context;

import com.dradeno.yygk.app.post.modules.model.bean.TotalRunningCarBean;

import java.util.List;

/**
 * 运力实操：接车情况
 */
public interface ITotalTransportView {

    Context getViewContext();

    void refreshData();

    void updateData(int size, List<TotalRunningCarBean> TotalRuningCarList);

    void showLoding();

    void hideLoading();

    void showToast(String msg);
}
