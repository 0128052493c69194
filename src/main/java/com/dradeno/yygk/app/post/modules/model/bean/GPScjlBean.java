/*
 * A mutable report row with one getter and setter per field, all Strings, so each value is shown
 * as received and nothing is parsed or checked here.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * GPS采集率报表的一行：省份（或城市）、发班数、采集完整率、采集异常数，均为显示用文本。
 */
public class GPScjlBean {
    private String proviceCode;
    private String proviceName;
    /**
     * The city pair sits beside the province pair so one class can serve either level; nothing
     * here enforces which pair is set, and an unset one stays null.
     */
    private String cityCode;
    private String cityName;
    /**
     * Counts and rates are text, so any comparison or sort on them runs by characters, not by
     * number.
     */
    private String fbsCnt;
    private String cjwcl;
    private String cjycs;

    public String getProviceCode() {
        return proviceCode;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFbsCnt() {
        return fbsCnt;
    }

    public void setFbsCnt(String fbsCnt) {
        this.fbsCnt = fbsCnt;
    }

    public String getCjwcl() {
        return cjwcl;
    }

    public void setCjwcl(String cjwcl) {
        this.cjwcl = cjwcl;
    }

    public String getCjycs() {
        return cjycs;
    }

    public void setCjycs(String cjycs) {
        this.cjycs = cjycs;
    }
}
