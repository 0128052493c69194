/*
 * A mutable record of one scheduled run on a route. It pairs planned and actual start and end
 * times, names the vehicle by number and type, and carries load figures and free text, all as
 * Strings with plain accessors. Nothing is computed here: no delay is derived from the time pairs
 * and no field is checked, so a field never set simply stays null.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Describe: 邮路班次 (4003)
 */
public class TaskBean {

    /**
     * taskStatus is raw text; this class gives it no meaning.
     */
    private String taskStatus;
    private String vehicleNum;
    private String routeNo;
    /**
     * Planned and actual times live in separate fields, so judging lateness means parsing both
     * strings first.
     */
    private String planStartTime;
    private String planEndTime;
    private String actualStartTime;
    private String actualEndTime;
    /**
     * vehicleTypeName and vehicleType are separate fields; setting one does not update the other.
     */
    private String vehicleTypeName;
    private String transportNum;
    /**
     * weight and transportNum are text, so sums or comparisons need parsing by the caller.
     */
    private String weight;
    private String useCorp;
    private String taskInfo;
    /**
     * carriageNo is independent of vehicleNum; neither is derived from the other.
     */
    private String carriageNo;
    private String vehicleType;

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(String transportNum) {
        this.transportNum = transportNum;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUseCorp() {
        return useCorp;
    }

    public void setUseCorp(String useCorp) {
        this.useCorp = useCorp;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
    }

    public String getCarriageNo() {
        return carriageNo;
    }

    public void setCarriageNo(String carriageNo) {
        this.carriageNo = carriageNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
