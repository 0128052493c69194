/*
 * Declares what a paged, route-scoped list screen gives its presenter: paging getters, the route
 * code, row and no-data setters, the total count and refresh completion.
 */
package com.dradeno.yygk.app.post.modules.views.route;

import com.dradeno.yygk.app.post.modules.model.bean.ContractBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.IPageLoading;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

public interface IContractView extends IPageLoading, IShowToast, IContextSupport {
	
	/**
	 * ContractActivity reads the flag as append the next page rather than reload page one.
	 */
	abstract void initContractData(boolean flag);
	
	abstract void setContractListResult(boolean flag, List<ContractBean> list);
	
	abstract void setNodataResult(List<String> list);
	
	abstract void setTotalCount(int count);
	
	abstract int getPageIndex();
	
	abstract int getPageSize();
	
	void finishXlstRefresh();
	
	String getRouteCode();
	
}
