/*
 * Implemented by both GPS collection rate activities, which combine toast, loading dialog and
 * context support with getters for the current filters and setters that receive chart, list and
 * summary results.
 */
package com.dradeno.yygk.app.post.modules.views.report_menu.gpscjl;

import com.dradeno.yygk.app.post.modules.model.bean.GPScjlBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**
 * Both implementations pair values and dates by index in setGpsCjlRet, and only the province
 * screen displays the third argument of setFbsCjl.
 */
public interface IGpsCjlView extends IShowToast, ILoadingDialog, IContextSupport {


    /**
     * 获取GPS采集率报表数据
     */
    public void getGpsCjlData();


    /**
     * 通过解析，设置数据信息
     * @param values y坐标值
     * @param dates x坐标值
     */
    public void setGpsCjlRet(List<String> values, List<String> dates,List<GPScjlBean> gpsCjlBeans);

    /**
     * 获取统计类型
     */
    public String getTjType();

    /**
     * 获取开始时间
     */
    public String getStartTime();

    /**
     * 获取结束时间
     */
    public String getEndTime();

    /**
     * 获取省（区、市）代码
     */
    public String getProvCode();

    /**
     * 获取路线类型
     */
    public String getRouteType();

    /**
     * 设置发布数，采集率
     */
    public void setFbsCjl(String fbs,String cjl,String cjycs);
}
