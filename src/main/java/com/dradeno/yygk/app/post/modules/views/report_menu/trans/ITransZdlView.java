/*
 * Contract between the 重点率 screen and its presenter: the getters expose the statistics type, date
 * range, province code and route type, getTransZdlData starts a load, and setTransZdlRet and
 * setFbsZdl take back chart data, list rows and totals.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.trans;

import com.dradeno.yygk.app.post.modules.model.bean.TransZdlBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**重点率界面接口
 */

public interface ITransZdlView extends IShowToast,ILoadingDialog,IContextSupport{

    void getTransZdlData();

    /**
     * values and dates are parallel, one value per date.
     */
    void setTransZdlRet(List<String> values,List<String> dates, List<TransZdlBean> transZdlLst);

    void setFbsZdl(String fbs,String zdl);

    String getTjType();

    String getStartTime();

    String getEndTime();

    String getProvCode();

    String getRouteType();
}
