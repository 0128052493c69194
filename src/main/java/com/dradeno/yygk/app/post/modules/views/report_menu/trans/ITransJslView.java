/*
 * Contract between the on-time rate screen and its presenter: the getters expose the query
 * parameters, getTransJslData starts a load, and the setters take back chart series, list rows and
 * totals.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.trans;

import com.dradeno.yygk.app.post.modules.model.bean.TransJslBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**及时率接口定义
 */

public interface ITransJslView extends IShowToast,ILoadingDialog,IContextSupport{

    void getTransJslData();

    /**
     * TransJslActivity indexes all three value lists up to dates.size().
     */
    void setTransJslRet(List<String> values_fc,List<String> values_dd,List<String> dates,List<TransJslBean> transJslLst);

    void setFblJsl(String fbsTotal,String fcTotal,String ddTotal);

    String getTjType();

    String getStartTime();

    String getEndTime();

    String getProvCode();

    String getRouteType();
}
