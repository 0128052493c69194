/*
 * Carries one vehicle position from the area vehicle query: coordinates, registration name, route
 * name and speed.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * Describe: 范围内车辆位置 (3006)
 */
public class CarMapLocBean {

    private String carCode;
    /**
     * lat and lon are doubles here, unlike the String coordinates in CommonBean.
     */
    private double lat;
    private double lon;
    private String regName;
    private String routeCode;
    private String routeName;
    /**
     * The speed is kept as the text received and is not parsed.
     */
    private String speed;

    /**
     * carCode and routeCode can be set, but this class has no getters for them.
     */
    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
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

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
