package com.dradeno.yygk.app.post.modules.views.my;

import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

/**
 * View of the password change, driven by ModifyPwdPresenter.
 */
public interface ISetPasswordView extends IShowToast, IContextSupport, ILoadingDialog {
	/** "1" changes the password (the stored phone is sent), "2" sets it (the typed phone is sent). */
	public String getPasswordType();
	public String getVerifyCode();
	public String getPhone();
	/**
	 * ModifyPwdActivity requires this to be non-empty before it calls the presenter.
	 */
	public String getOldPwd();
	/**
	 * Read trimmed; ModifyPwdActivity compares it with the repeated entry before submitting.
	 */
	public String getNewPwd();
	/** Returns to the login screen, where the new password has to be used. */
	public void toLogin();
}
