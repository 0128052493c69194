/*
 * Contract implemented by CarLocationDetailActivity. Its setBean fills the detail views from a
 * CarLocationDetailBean, and its getToken returns the token read from UserMsgSharedPreference.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import com.dradeno.yygk.app.post.modules.model.bean.CarLocationDetailBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

/**
 * 车辆详细位置信息页面
 */
public interface ICarLocationDetailView extends ILoadingDialog, IShowToast,
		IContextSupport {
	void setBean(CarLocationDetailBean bean);
	
	String getToken();
}
