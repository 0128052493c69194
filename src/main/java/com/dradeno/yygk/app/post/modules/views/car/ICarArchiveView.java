/*
 * Contract for a car archive view: loading dialog, toasts and context, plus setBean for a
 * CarArchiveBean and getters for the token and car code.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import com.dradeno.yygk.app.post.modules.model.bean.CarArchiveBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

/**
 * 车辆档案页面
 */
public interface ICarArchiveView extends ILoadingDialog, IShowToast,
		IContextSupport {
	void setBean(CarArchiveBean bean);
	
	String getToken();

	String getCarCode();
}
