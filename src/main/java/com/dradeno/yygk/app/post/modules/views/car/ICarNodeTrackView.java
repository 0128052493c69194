/*
 * Contract for a node-track screen: it supplies a code through getBcdh, accepts a NodeTrackBean,
 * can close itself when there is no data, and inherits toast, context and page-loading abilities.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import com.dradeno.yygk.app.post.modules.model.bean.NodeTrackBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.IPageLoading;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

public interface ICarNodeTrackView extends IShowToast,IContextSupport,IPageLoading {
    void setBean(NodeTrackBean bean);
    String getBcdh();
    void noDataFinishActivity();
    void initData();
}
