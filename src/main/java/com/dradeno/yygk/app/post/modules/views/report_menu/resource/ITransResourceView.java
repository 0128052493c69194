package com.dradeno.yygk.app.post.modules.views.report_menu.resource;

import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.IPageLoading;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**
 * 自办运力资源（全国各省）接口定义
 */
public interface ITransResourceView extends IPageLoading, IContextSupport, IShowToast {

    /**
     * 获取自办车辆车型数据
     */
    public void getZbclsData();

    /**
     * 设置运力总数
     */
    public void setTotalYls(String yls);

    /**
     * 设置车型饼图（lables, values, colors 一一对应）及各省明细
     */
    public void setZbclsRet(String[] lables, int[] values, int[] colors, List<TransResourceBean> trbLst);
}
