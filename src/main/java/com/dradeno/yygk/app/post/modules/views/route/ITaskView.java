/*
 * Declares paged-list callbacks for task rows: page index and size, total count, the rows or a
 * no-data list, refresh completion and the route code.
 */
package com.dradeno.yygk.app.post.modules.views.route;

import com.dradeno.yygk.app.post.modules.model.bean.TaskBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.IPageLoading;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

public interface ITaskView extends IPageLoading, IShowToast, IContextSupport {
	
	abstract void initTaskData(boolean flag);
	
	abstract void setTaskListResult(boolean flag, List<TaskBean> list);
	
	abstract void setNodataResult(List<String> list);
	
	abstract void setTotalCount(int count);
	
	abstract int getPageIndex();
	
	abstract int getPageSize();
	
	void finishXlstRefresh();
	
	String getRouteCode();
	
}
