package com.dradeno.yygk.app.post.modules.views.login;

import com.dradeno.yygk.app.post.modules.model.bean.UserBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

/**
 * View of the login screen, driven by LoginPresenter.
 */
public interface ILoginView extends IShowToast, IContextSupport, ILoadingDialog {
	/**
	 * Read trimmed; LoginActivity calls the presenter only when this and the password are both
	 * non-empty.
	 */
	public String getUserName();
	public String getPassword();
	/** Stores the user that logged in. */
	public void setUb(UserBean ub);
	public void gotoMainActivity();
}
