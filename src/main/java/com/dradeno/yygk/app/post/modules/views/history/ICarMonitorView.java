/*
 * Contract between a car monitor screen and CarMonitorPresenter: the view supplies query inputs
 * through getters and receives loading, toast and result callbacks.
 */
package com.dradeno.yygk.app.post.modules.views.history;

import com.amap.api.maps2d.model.LatLng;
import com.dradeno.yygk.app.post.modules.model.bean.HisBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IPageLoading;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**
 * 车辆监控（历史轨迹、计划邮路）页面：CarMonitorPresenter 读取车辆代码和时间范围，结果经 setCarHistoryRet / setPlanRouteRet 返回
 */
public interface ICarMonitorView extends IShowToast, IContextSupport, IPageLoading, ILoadingDialog {
	/**
	 * CarHistoryActivity returns null here and supplies only the car code and time range.
	 */
	String getRouteCode();

	String getCarCode();

	String getStartTime();

	/**
	 * Times are passed as Strings; this interface fixes no format.
	 */
	String getEndTime();

	/** 查询历史轨迹 */
	void getCarHistoryData();

	/** 查询计划邮路 */
	void getPlanRouteData();

	/** 历史轨迹：定位点及其连线 */
	void setCarHistoryRet(List<HisBean> hisDataLst, List<LatLng> hisLinesLst);

	/** 计划邮路的连线 */
	void setPlanRouteRet(List<LatLng> hisLinesLst);
}
