package com.dradeno.yygk.app.post.modules.views.my;

import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

/**
 * View of the settings screen, driven by LoginOutPresenter.
 */
public interface ILoginOutView extends IShowToast, IContextSupport, ILoadingDialog {
	/** Clears the stored login and returns to the login screen. */
	public void toLogin();
}
