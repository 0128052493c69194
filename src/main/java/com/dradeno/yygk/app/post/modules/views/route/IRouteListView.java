/*
 * Declares the paged-list callbacks plus the five search criteria a route result screen hands to
 * its presenter.
 */
package com.dradeno.yygk.app.post.modules.views.route;

import com.dradeno.yygk.app.post.modules.model.bean.RouteListBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.IPageLoading;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

public interface IRouteListView extends IPageLoading, IShowToast, IContextSupport {
	
	abstract void initRouteListData(boolean flag);
	
	abstract void setRouteListResult(boolean flag, List<RouteListBean> list);
	
	abstract void setNodataResult(List<String> list);
	
	abstract void setTotalCount(int count);
	
	abstract int getPageIndex();
	
	abstract int getPageSize();
	
	void finishXlstRefresh();
	
	String getWayType();
	
	/**
	 * RouteListActivity returns the end and start ids from getEnd and getStart, not the display
	 * names.
	 */
	String getEnd();
	
	String getStart();
	
	String getRouteType();
	
	String getRouteLevel();
	
}
