/*
 * Holds one track record of a vehicle run as text fields: plate numbers, passenger counts, route,
 * shift, and start and end places, each with a plain getter and setter.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Description:节点轨迹单个轨迹模型
 */

public class CarNodeTrackBean {
    /**
     * Three plate fields are kept apart: cph, the actual sjcp and the planned jhcp; no method
     * copies one into another, so a mismatch between plan and actual stays visible.
     */
    private String cph;//车牌号
    private String sjcp;//实际车牌号
    private String jhcp;//计划车牌号
    /**
     * Counts arrive as text, so add them only after parsing, e.g. "12" plus "3" concatenates to
     * "123" but sums to 15.
     */
    private String fjs;//返空数
    private String zjs;//载客数
    private String ldlsh;//联动流水号
    private String pbxz;//排班性质
    private String ylmc;//营运路名称
    private String ylxz;//营运性质
    private String pcdh;//派车单号
    private String startPlace;//起点
    private String endPlace;//终点


    public String getPcdh() {
        return pcdh;
    }

    public void setPcdh(String pcdh) {
        this.pcdh = pcdh;
    }

    public String getLdlsh() {
        return ldlsh;
    }

    public void setLdlsh(String ldlsh) {
        this.ldlsh = ldlsh;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getJhcp() {
        return jhcp;
    }

    public void setJhcp(String jhcp) {
        this.jhcp = jhcp;
    }

    public String getSjcp() {
        return sjcp;
    }

    public void setSjcp(String sjcp) {
        this.sjcp = sjcp;
    }

    public String getYlmc() {
        return ylmc;
    }

    public void setYlmc(String ylmc) {
        this.ylmc = ylmc;
    }

    public String getZjs() {
        return zjs;
    }

    public void setZjs(String zjs) {
        this.zjs = zjs;
    }

    public String getFjs() {
        return fjs;
    }

    public void setFjs(String fjs) {
        this.fjs = fjs;
    }

    public String getPbxz() {
        return pbxz;
    }

    public void setPbxz(String pbxz) {
        this.pbxz = pbxz;
    }

    public String getYlxz() {
        return ylxz;
    }

    /**
     * Stores the operating nature unchanged; no check limits it to known codes.
     */
    public void setYlxz(String ylxz) {
        this.ylxz = ylxz;
    }
}
