/*
 * Holds the version check reply as four Strings with plain accessors.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * 服务器上的新版本信息（1005）：isNew 为 "1" 表示有新版本，path 为安装包地址，content 为更新内容（以 ";" 分行）
 */
public class VersionBean {
	/**
	 * isNew is text, so a check must use equals against "1" rather than parse a boolean.
	 */
	private String isNew;
	private String path;
	private String time;
	/**
	 * content is one string; splitting it on ";" into lines is left to whoever reads the bean.
	 */
	private String content;

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
