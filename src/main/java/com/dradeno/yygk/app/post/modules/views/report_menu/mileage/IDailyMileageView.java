/*
 * Declares what a daily mileage view offers: toast, loading dialog and context support from its
 * parents, setters for chart, list and summary results, and getters for the query parameters.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.mileage;

import com.dradeno.yygk.app.post.modules.model.bean.DailyMileageBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

public interface IDailyMileageView extends IShowToast, ILoadingDialog, IContextSupport {

    /**
     * Starts a fresh load using the view's current query values.
     */
    void getData();

    void setRet(List<String> values_zs, List<String> values_sj, List<String> dates, List<DailyMileageBean> lst);

    void setDailyMileageData(String sjzs, String sj_lcs, String cb_sjs, String cb_lcs);

    String getTjType();

    String getStartTime();

    String getEndTime();

    String getProvCode();

    String getGwid();

    String getRouteType();
}
