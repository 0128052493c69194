package com.dradeno.yygk.app.post.modules.views.report_menu.resource;

import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.ILoadingDialog;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**
 * 自办运力资源（某省各城市）接口定义
 */
public interface ITransResourceCityView extends IContextSupport, IShowToast, ILoadingDialog {

    /**
     * 获取该省自办车辆车型数据
     */
    public void getZbclsData();

    /**
     * 设置车型饼图（lables, values, colors 一一对应）及各城市明细
     */
    public void setZbclsRet(String[] lables, int[] values, int[] colors, List<TransResourceBean> trbLst);

    /**
     * 设置各车型总数：分体厢式车、整体厢式车、牵引车头、半挂车厢、其它
     */
    public void setTotalCxsCnt(String ftxsc, String ztxsc, String qyct, String bgcx, String qt);
}
