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

    void setCarMileageRet(List<String> values_fc, List<String> values_dd, List<String> dates, List<DayMileageBean> lst);

    /**
     * Totals for the summary row: all cars, ysCar, total mileage and ysMil, passed through as
     * display strings.
     */
    void setHjData(String allCar, String ysCar, String allMil, String ysMil);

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
