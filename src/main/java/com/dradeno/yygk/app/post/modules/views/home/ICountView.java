/*
 * Declares what a home-figures screen must offer: toasts, a context and a loading dialog from the
 * parent interfaces, plus setCountBean to receive the fetched counts.
 */
package com.dradeno.yygk.app.post.modules.views.home;

import com.dradeno.yygk.app.post.modules.model.bean.CountBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

/**
 * View of the home figures, driven by CountPresenter.
 */
public interface ICountView extends IShowToast, IContextSupport, ILoadingDialog {
	public void setCountBean(CountBean countBean);
}
