package com.dradeno.yygk.app.post.modules.views.my;

import com.dradeno.yygk.app.post.modules.model.bean.VersionBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

/**
 * View of the version check, driven by UpdateVersionPresenter.
 */
public interface IUpdateVersionView extends IShowToast, IContextSupport, ILoadingDialog {
	/** The app's own version, sent to the server as c_zdbbh. */
	public String getLocalVersion();
	/** Offers the newer version, or says the app is up to date. */
	public void saveVersionInfo(VersionBean versionInfo);
}
