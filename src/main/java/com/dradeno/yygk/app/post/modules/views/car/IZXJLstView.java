/*
 * Contract for a paged list screen: it reports the page index, page size and dwmc text, receives
 * result lists along with a total count and a no-data name list, can reload its list, can stop its
 * refresh indicator, and inherits toast, context and page-loading abilities.
 */
package com.dradeno.yygk.app.post.modules.views.car;

import com.dradeno.yygk.app.post.modules.model.bean.CommonBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.IPageLoading;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

public interface IZXJLstView extends IShowToast,IContextSupport,IPageLoading{


    abstract void setLstResult(boolean isInitData, List<CommonBean> resultLst);

    public int getPageIndex();

    public int getPageSize();

    public String getDwmc();
    void setTotalCount(int totalCount);
    public void initLstData(final boolean isUpdate);

	public void setNodataResult(List<String> nameLst);
    public void finishXlstRefresh();
}
