/*
 * Saves the logged-in user's fields and a car data string in the private preferences file
 * "user_msg", and rebuilds a UserBean from it.
 */
package com.dradeno.yygk.app.post.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradeno.yygk.app.post.modules.model.bean.UserBean;

/**
 * 登录用户信息及车辆查询结果的本地存储
 */
public class UserMsgSharedPreference {
	private static final String FILE_NAME = "user_msg";
	/**
	 * Every instance opened with the same name reads and writes the same file.
	 */
	private final SharedPreferences sp;

	public UserMsgSharedPreference(Context context) {
		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** The stored user; every field is "" before the first login. */
	public UserBean getUb() {
		UserBean ub = new UserBean();
		// Each key defaults to "" when it is missing, so no field is null.
		ub.setToken(sp.getString("token", ""));
		ub.setDwmc(sp.getString("dwmc", ""));
		ub.setUserCode(sp.getString("userCode", ""));
		ub.setUserName(sp.getString("userName", ""));
		ub.setPhone(sp.getString("phone", ""));
		ub.setPassword(sp.getString("password", ""));
		ub.setTime(sp.getString("time", ""));
		return ub;
	}

	public void setUb(UserBean ub) {
		// All seven fields go through one editor, so they are saved together; apply writes them to
		// disk in the background.
		sp.edit().putString("token", ub.getToken()).putString("dwmc", ub.getDwmc())
				.putString("userCode", ub.getUserCode()).putString("userName", ub.getUserName())
				.putString("phone", ub.getPhone()).putString("password", ub.getPassword())
				.putString("time", ub.getTime()).apply();
	}

	public String getCarDataStr() {
		return sp.getString("carDataStr", "");
	}

	public void setCarDataStr(String carDataStr) {
		// The string is stored as given and replaces any earlier value.
		sp.edit().putString("carDataStr", carDataStr).apply();
	}
}
