/*
 * Contract for a car location count view. It receives a count string, a list of CarMapLocBean
 * positions and a no-data hint, and supplies three double values and getZXJCode to its caller.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import com.dradeno.yygk.app.post.modules.model.bean.CarMapLocBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**
 * 车辆位置统计页面
 */
public interface ICarCountView extends ILoadingDialog, IShowToast,
		IContextSupport {
	void setCount(String str);

	double getBj();
	double getJd();
	double getWd();
	
	String getZXJCode();

	/*--设置车辆位置列表--*/
	void setCarsLocation(List<CarMapLocBean> carsLocation);

	//没有相关数据 概要显示提示
	void noDataHintStr(String str);
}
