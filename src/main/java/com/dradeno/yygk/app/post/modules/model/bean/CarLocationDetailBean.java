/*
 * Holds the text values for one vehicle's detail entry: identity, GPS state, unit, speed, task and
 * fuel figures. It only stores and returns Strings and does no parsing; several accessors come
 * before the fields they read.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Description: 车辆详细列表 右侧列表弹出
 */

public class CarLocationDetailBean {
    public String getPjyh() {
        return pjyh;
    }

    public void setPjyh(String pjyh) {
        this.pjyh = pjyh;
    }

    public String getYljb() {
        return yljb;
    }

    public void setYljb(String yljb) {
        this.yljb = yljb;
    }

    /**
     * Codes are text, so match them with equals: "3" and "03" are distinct strings though both
     * parse to 3.
     */
    private String yljb;// 营运级别  0：直通车 1：省际班线 2：市际班线 3：市际班线分公司 4：客运站 5：车辆 6：普通营运  8：外线
    private String pjyh;//品均油耗

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * Returns the raw state text; the field lists the two expected values.
     */
    public String getGpsState() {
        return gpsState;
    }

    public void setGpsState(String gpsState) {
        this.gpsState = gpsState;
    }

    public String getClsydw() {
        return clsydw;
    }

    public void setClsydw(String clsydw) {
        this.clsydw = clsydw;
    }

    private String carId;
    private String carName;
    /**
     * Compare with the exact strings "online" and "noline"; any other value, or null, fits
     * neither.
     */
    private String gpsState;//  gps 在线(online)  未在线(noline)
    private String clsydw;// 车辆所属单位
    private String address;//day可返回地址
    private String speed;// 时速 km/h
    private String ylmc;//营运路名称 可返回
    private String rwzt;//任务状态
    private String sfj;//随车机
    private String zdj;//主电机
    private String pcdw;//派车单位
    /**
     * Distance in kilometres as text; with pjsd, also text, both must be parsed before working out
     * a time, e.g. 120 km at 60 km/h gives 2 hours.
     */
    private String lcs;//里程数 km
    private String pyj;//培训教练
    private String jrhyl;//今日耗油量
    private String pjsd;//品均速度   公里/小时






    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getYlmc() {
        return ylmc;
    }

    public void setYlmc(String ylmc) {
        this.ylmc = ylmc;
    }

    public String getRwzt() {
        return rwzt;
    }

    public void setRwzt(String rwzt) {
        this.rwzt = rwzt;
    }

    public String getSfj() {
        return sfj;
    }

    public void setSfj(String sfj) {
        this.sfj = sfj;
    }

    public String getZdj() {
        return zdj;
    }

    public void setZdj(String zdj) {
        this.zdj = zdj;
    }

    public String getPyj() {
        return pyj;
    }

    public void setPyj(String pyj) {
        this.pyj = pyj;
    }

    public String getPcdw() {
        return pcdw;
    }

    public void setPcdw(String pcdw) {
        this.pcdw = pcdw;
    }

    public String getLcs() {
        return lcs;
    }

    public void setLcs(String lcs) {
        this.lcs = lcs;
    }

    /**
     * Returns today's fuel use as stored text; nothing resets it when the day changes, so how
     * current it is depends on when the bean was filled.
     */
    public String getJrhyl() {
        return jrhyl;
    }

    public void setJrhyl(String jrhyl) {
        this.jrhyl = jrhyl;
    }

    public String getPjsd() {
        return pjsd;
    }

    public void setPjsd(String pjsd) {
        this.pjsd = pjsd;
    }


}
