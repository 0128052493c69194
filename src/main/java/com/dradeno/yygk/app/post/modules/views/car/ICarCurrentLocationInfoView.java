/*
 * Contract for a current-location view: it takes a CarCurrentLocationInfoBean or a no-data hint
 * string, and supplies the token and car code alongside loading, toast and context support.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import com.dradeno.yygk.app.post.modules.model.bean.CarCurrentLocationInfoBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

/**
 * 车辆当前位置信息页面
 */
public interface ICarCurrentLocationInfoView extends ILoadingDialog, IShowToast,
		IContextSupport {
	void setBean(CarCurrentLocationInfoBean bean);
	
	String getToken();
	
	String getCarCode();

	//没有相关数据 概要显示提示
	void noDataHintStr(String str);
}
