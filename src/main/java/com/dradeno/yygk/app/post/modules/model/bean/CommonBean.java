/*
 * Holds one list row that is either a central office or a vehicle, so which fields are filled
 * depends on the kind.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * 列表通用项：中心局（名称、代码、经纬度）或车辆（车牌、车辆代码、邮路、原始数据）
 */
public class CommonBean {
	private String name;
	/**
	 * The office code or the vehicle code.
	 */
	private String id;
	private String ylmc;
	/**
	 * The raw record the row was built from.
	 */
	private String carData;
	/**
	 * Coordinates are kept as text and must be parsed before any use as numbers.
	 */
	private String lat;
	private String lon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getYlmc() {
		return ylmc;
	}

	public void setYlmc(String ylmc) {
		this.ylmc = ylmc;
	}

	public String getCarData() {
		return carData;
	}

	public void setCarData(String carData) {
		this.carData = carData;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}
}
