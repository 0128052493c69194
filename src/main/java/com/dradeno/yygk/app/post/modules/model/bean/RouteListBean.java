/*
 * A mutable record of one route: endpoints, times, identifiers, owners, classification and
 * distance. Every field is a String with a plain getter and setter, so values are kept exactly as
 * set, an unset field stays null, and no field is validated or derived from another.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Describe: 邮路列表 (4001)
 */
public class RouteListBean {

    /**
     * start and end name the two ends; startTime and endTime are separate fields and are not
     * checked against them or against each other.
     */
    private String start;
    private String end;
    private String startTime;
    private String endTime;
    /**
     * routeCode and routeName are independent; setting one never fills the other.
     */
    private String routeCode;
    private String routeName;
    private String delegate;
    private String post;
    private String routeType;
    private String routeLevel;
    /**
     * goback, mileage and runTime are text too, so a distance or duration must be parsed by the
     * caller before any arithmetic.
     */
    private String goback;
    private String mileage;
    private String runTime;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getDelegate() {
        return delegate;
    }

    public void setDelegate(String delegate) {
        this.delegate = delegate;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public String getRouteLevel() {
        return routeLevel;
    }

    public void setRouteLevel(String routeLevel) {
        this.routeLevel = routeLevel;
    }

    public String getGoback() {
        return goback;
    }

    public void setGoback(String goback) {
        this.goback = goback;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }
}
