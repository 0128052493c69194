package com.beldalin.common.utils.views;

import android.app.Activity;

import java.util.Stack;

/**
 * 页面栈管理：每个页面创建时入栈，退出或注销时统一关闭
 */
public class ActivityManager {
	private static ActivityManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static ActivityManager getScreenManager() {
		if (instance == null)
			instance = new ActivityManager();
		return instance;
	}

	public void pushActivity(Activity activity) {
		// Removing first keeps each activity on the stack once and moves a re-pushed one to the
		// top.
		activityStack.remove(activity);
		activityStack.push(activity);
	}

	/**
	 * Finishes every activity on the stack that is not finishing yet and empties it.
	 */
	public void popAllActivity() {
		// Pops from the top, so the newest activity is finished first.
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (activity != null && !activity.isFinishing())
				activity.finish();
		}
	}
}
