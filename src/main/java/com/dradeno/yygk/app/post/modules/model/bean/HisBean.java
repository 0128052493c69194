/*
 * Holds one track point; CarHistoryActivity reads lat and lon to place the car marker and shows
 * time and speed in its label.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * 历史轨迹中的一个定位点
 */
public class HisBean {
	private double lat;//纬度
	private double lon;//经度
	private String speed;//速度 公里/时
	/**
	 * gpsTime and time are set independently, so a caller that changes one must keep the other
	 * consistent itself.
	 */
	private long gpsTime;//定位时间 毫秒
	private String time;//定位时间
	private String direction;//方向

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

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public long getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(long gpsTime) {
		this.gpsTime = gpsTime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
