/*
 * Closes the app, optionally ending the session first: it updates stored user data, posts an exit
 * event, then finishes every tracked activity.
 */
package com.dradeno.yygk.app.post.modules.views.exit;

import android.app.Activity;
import android.content.Context;

import com.dradeno.yygk.app.post.application.UserMsgSharedPreference;
import com.dradeno.yygk.app.post.modules.model.bean.UserBean;
import com.dradeno.yygk.app.post.modules.views.service.UpgradeService;
import com.beldalin.common.utils.views.ActivityManager;

import de.greenrobot.event.EventBus;


/**
 * 退出应用：关闭所有页面
 */
public class AppExit {
	/**
	 * isLogout true also clears the stored token and password, so the next start asks for a login.
	 */
	public static void close(Context context, boolean isLogout) {
		if (isLogout) {
			UserMsgSharedPreference userMsg = new UserMsgSharedPreference(context);
			UserBean bean = userMsg.getUb();
			// Only token and password are blanked; the rest of the bean is written back unchanged.
			bean.setToken("");
			bean.setPassword("");
			userMsg.setUb(bean);
		}
		EventBus.getDefault().post(UpgradeService.ACTION_EXIT);
		ActivityManager.getScreenManager().popAllActivity();
		// A non-Activity context is not finished itself; only activities pushed to ActivityManager
		// are closed.
		if (context instanceof Activity)
			((Activity) context).finish();
	}
}
