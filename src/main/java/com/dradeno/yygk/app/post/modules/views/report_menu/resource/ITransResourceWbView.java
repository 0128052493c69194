package com.dradeno.yygk.app.post.modules.views.report_menu.resource;

import com.dradeno.yygk.app.post.modules.model.bean.TransResourceBean;
import com.dradeno.yygk.app.post.modules.views.IContextSupport;
import com.dradeno.yygk.app.post.modules.views.IPageLoading;
import com.dradeno.yygk.app.post.modules.views.IShowToast;

import java.util.List;

/**
 * 委办运力资源接口定义
 */
public interface ITransResourceWbView extends IPageLoading, IContextSupport, IShowToast {

    /**
     * 设置运力总数
     */
    public void setTotalYls(String yls);

    /**
     * 设置自有运力占比
     */
    public void setTotalZyzb(String zyzb);

    /**
     * 设置车型饼图（lables, values, colors 一一对应）及各省明细
     */
    public void setWbclsRet(String[] lables, int[] values, int[] colors, List<TransResourceBean> trbLst);

    /**
     * 设置自有/临时运力饼图
     */
    public void setTransTypeRet(String[] lables, int[] values, int[] colors);
}
