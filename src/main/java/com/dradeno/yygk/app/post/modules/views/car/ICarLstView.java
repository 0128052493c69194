/*
 * Contract for a car-search screen: it supplies the typed car text and two selected codes,
 * receives results as a raw string plus a CommonBean list, and inherits toast, context and
 * loading-dialog abilities.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

public interface ICarLstView extends IShowToast,IContextSupport,ILoadingDialog{
	public void setListResult(String carDataStr, List<CommonBean> lst);
	public String getCarStr();
	public String getSfjCode();
	public String getZdjCode();
}
