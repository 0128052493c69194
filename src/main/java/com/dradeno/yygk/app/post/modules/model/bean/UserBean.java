/*
 * The signed-in user's session and profile as Strings; AppExit reads it from
 * UserMsgSharedPreference, blanks token and password on logout and writes it back.
 */
package com.dradeno.yygk.app.post.modules.model.bean;

/**
 * 登录用户
 */
public class UserBean {
	/**
	 * Logout sets token to an empty string rather than null and leaves dwmc, userCode, userName,
	 * phone and time in place.
	 */
	private String token;
	private String dwmc;
	private String userCode;
	private String userName;
	private String phone;
	private String password;
	private String time;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
