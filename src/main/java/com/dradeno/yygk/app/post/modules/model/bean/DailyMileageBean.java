/*
 * Carries one row of per-province driver and mileage figures as six String fields, each behind a
 * getter and setter that pass the value through.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

public class DailyMileageBean {
    /**
     * The spelling proviceCode is part of the bean's property name, so renaming the field also
     * means renaming its getter and setter.
     */
    private String proviceCode;
    private String proviceName;
    /**
     * Counts and mileages are kept as text, so a caller doing arithmetic must parse them and
     * handle null, which every field holds until its setter runs.
     */
    private String driverTotalCount;
    private String driverDailyCount;
    private String totalMileageCount;

    /**
     * dailyMileageCount is stored apart from totalMileageCount; neither is computed from the other
     * here.
     */
    private String dailyMileageCount;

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

    public String getDriverTotalCount() {
        return driverTotalCount;
    }

    public void setDriverTotalCount(String driverTotalCount) {
        this.driverTotalCount = driverTotalCount;
    }

    public String getDriverDailyCount() {
        return driverDailyCount;
    }

    public void setDriverDailyCount(String driverDailyCount) {
        this.driverDailyCount = driverDailyCount;
    }

    public String getTotalMileageCount() {
        return totalMileageCount;
    }

    public void setTotalMileageCount(String totalMileageCount) {
        this.totalMileageCount = totalMileageCount;
    }

    public String getDailyMileageCount() {
        return dailyMileageCount;
    }

    public void setDailyMileageCount(String dailyMileageCount) {
        this.dailyMileageCount = dailyMileageCount;
    }
}
