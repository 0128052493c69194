/*
 * Contract between the capacity saturation screen and its presenter: the getters expose the
 * statistics type, date range, province code and route type, getTransYslData starts a load, and
 * the setters take back chart data and totals.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.trans;

import com.dradeno.yygk.app.post.modules.model.bean.TransYslBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**运力饱和度接口定义
 */

public interface ITransYslView extends IContextSupport,IShowToast,ILoadingDialog{

    void getTransYslData();

    /**
     * dates, fblLst and yslLst are parallel, one entry per date.
     */
    void setTransYslRet(List<String> dates,List<Integer> fblLst,List<Long> yslLst,List<TransYslBean> transYslLst);

    void setTotalFbsYsl(String fbs,String ysl_j,String ysl_d,String ysl_hj);

    String getTjType();

    String getStartTime();

    String getEndTime();

    /**
     * Spelled getProviceCode here, not getProvCode as in the other report views.
     */
    String getProviceCode();

    String getRouteType();
}
