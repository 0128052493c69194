package com.dradeno.yygk.app.post.constans;

/**
 * Description:车辆情况统计接口类型
 */

public class PortType {

    /**
     * 车辆总数
     */
    public static final int TYPE_TOTAL_LINE = 2001;
    /**
     * 已上线车辆
     */
    public static final int TYPE_TOTAL_LINE_CAR = 2010;
    /**
     * 已上线直播中车辆
     */
    public static final int TYPE_TOTAL_DIRECT_LINE_CAR = 2011;

    /**
     * 行驶中车辆
     */
    public static final int TYPE_TOTAL_RUNNING_CAR = 2020;
    /**
     * 已派车
     */
    public static final int TYPE_TOTAL_SEND_CAR = 2030;
    /**
     * 待命中车辆
     */
    public static final int TYPE_TOTAL_TRANSPOT_CAR = 2040;
}
