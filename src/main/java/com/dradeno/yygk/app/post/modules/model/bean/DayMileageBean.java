/*
 * Holds per-province vehicle counts and daily mileage, each with an SJ counterpart, as six Strings
 * behind plain getters and setters.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

public class DayMileageBean {
    private String proviceCode;
    private String proviceName;
    /**
     * All values are text and default to null, so callers must parse them and check for null
     * before comparing or summing.
     */
    private String carTotalCnt;
    /**
     * Each SJ field is independent of its unsuffixed twin: setting carTotalCnt leaves
     * carTotalCntSJ untouched, and the same holds for dayMileage and dayMileageSJ.
     */
    private String carTotalCntSJ;
    private String dayMileage;
    private String dayMileageSJ;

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

    public String getCarTotalCnt() {
        return carTotalCnt;
    }

    public void setCarTotalCnt(String carTotalCnt) {
        this.carTotalCnt = carTotalCnt;
    }

    public String getDayMileage() {
        return dayMileage;
    }

    public void setDayMileage(String dayMileage) {
        this.dayMileage = dayMileage;
    }

    public String getCarTotalCntSJ() {
        return carTotalCntSJ;
    }

    public void setCarTotalCntSJ(String carTotalCntSJ) {
        this.carTotalCntSJ = carTotalCntSJ;
    }

    public String getDayMileageSJ() {
        return dayMileageSJ;
    }

    public void setDayMileageSJ(String dayMileageSJ) {
        this.dayMileageSJ = dayMileageSJ;
    }
}
