package com.dradeno.yygk.app.post.modules.views.report_menu.mileage;

import com.dradeno.yygk.app.post.modules.model.bean.DayMileageBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**
 * 类描述：车辆运营日里程统计 View 层 接口
 */
public interface ICarDayMileageView extends IShowToast, ILoadingDialog, IContextSupport {

    void setCarMileageRet(List<String> values_zs, List<String> values_sj, List<String> dates, List<DayMileageBean> dmbLst);

    /**
     * Totals for the summary row: car count, daily mileage, actual car count and actual daily
     * mileage, passed through as display strings.
     */
    void setHjData(String carCnt, String dayMileage, String carCntSJ, String dayMileageSJ);

    String getStartTime();

    String getEndTime();

    String getTjType();

    String getProvCode();

    String getCarUseType();

    String getRouteType();

    /**
     * This reloads using the current getter values, so callers update those values first.
     */
    void getCarDayMileageData();
}
