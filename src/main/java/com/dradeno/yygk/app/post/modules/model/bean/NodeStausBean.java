/*
 * One row of a node tracking list holding two display strings; the time is not parsed.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * 节点跟踪列表中的一个节点：节点名称和到达时间
 */
public class NodeStausBean {
	private String time;
	private String statusStr;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}
}
