package com.dradeno.yygk.app.post.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * 跳转页面传值
	 * 
	 * @param activity
	 *            要跳转的出发页面
	 * @param cls
	 *            要跳转的页面
	 * @param isAnimation
	 *            是否要跳转的动画，true为有动画，false为无动画
	 * @param isExit
	 *            是否关闭出发页面，true为关闭，false为不关闭
	 */
	public static void startActivity(Activity activity, Class<?> cls, boolean isAnimation, boolean isExit) {
		Intent intent = new Intent(activity, cls);
		activity.startActivity(intent);
		// overridePendingTransition only takes effect when called right after startActivity or
		// finish, so it must stay directly after the launch.
		if (isAnimation)
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Finishing after the launch removes the source page from the back stack, so Back skips
		// it.
		if (isExit)
			activity.finish();
	}

	/**
	 * 跳转页面传值
	 * 
	 * @param activity
	 *            要跳转的出发页面
	 * @param cls
	 *            要跳转的页面
	 * @param key
	 *            键值
	 * @param value
	 *            传递过去的参数
	 * @param isAnimation
	 *            是否要跳转的动画，true为有动画，false为无动画
	 * @param isExit
	 *            是否关闭出发页面，true为关闭，false为不关闭
	 */
	public static void startActivity(Activity activity, Class<?> cls, String key, Parcelable value, boolean isAnimation, boolean isExit) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra(key, value);
		activity.startActivity(intent);
		if (isAnimation)
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		if (isExit)
			activity.finish();
	}

	/**
	 * 跳转页面传值
	 * 
	 * @param activity
	 *            要跳转的出发页面
	 * @param requestCode
	 *            自定义的跳转标识
	 * @param cls
	 *            要跳转的页面
	 * @param key
	 *            键值
	 * @param value
	 *            传递过去的参数
	 * @param isAnimation
	 *            是否要跳转的动画，true为有动画，false为无动画
	 * @param isExit
	 *            是否关闭出发页面，true为关闭，false为不关闭
	 */
	public static void startActivityForResult(Activity activity, int requestCode, Class<?> cls, String key, Parcelable value, boolean isAnimation,
			boolean isExit) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra(key, value);
		// requestCode comes back in the caller's onActivityResult; if isExit finishes the caller,
		// that callback has no page to reach.
		activity.startActivityForResult(intent, requestCode);
		if (isAnimation)
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		if (isExit)
			activity.finish();
	}

	/**
	 * 跳转页面传值
	 * 
	 * @param activity
	 *            要跳转的出发页面
	 * @param requestCode
	 *            自定义的跳转标识
	 * @param cls
	 *            要跳转的页面
	 * @param key
	 *            键值
	 * @param value
	 *            传递过去的参数
	 * @param key2
	 *            第二个键值
	 * @param value2
	 *            第二个传递过去的参数
	 * @param isAnimation
	 *            是否要跳转的动画，true为有动画，false为无动画
	 * @param isExit
	 *            是否关闭出发页面，true为关闭，false为不关闭
	 */
	public static void startActivityForResult(Activity activity, int requestCode, Class<?> cls, String key, Parcelable value, String key2, Parcelable value2,
			boolean isAnimation, boolean isExit) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra(key, value);
		// An Intent keeps one value per key, so a key2 equal to key overwrites the first extra.
		intent.putExtra(key2, value2);
		activity.startActivityForResult(intent, requestCode);
		if (isAnimation)
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		if (isExit)
			activity.finish();
	}

	/**
	 * 跳转页面传递数组
	 * 
	 * @param activity
	 *            要跳转的出发页面
	 * @param cls
	 *            要跳转的页面
	 * @param key
	 *            键值
	 * @param datas
	 *            数据数组
	 * @param isAnimation
	 *            是否要跳转的动画，true为有动画，false为无动画
	 * @param isExit
	 *            是否关闭出发页面，true为关闭，false为不关闭
	 */
	public static <T> void startActivityArray(Activity activity, Class<?> cls, String key, List<T> datas, boolean isAnimation, boolean isExit) {
		Intent intent = new Intent(activity, cls);
		// datas must be an ArrayList, otherwise this cast throws ClassCastException; its elements
		// must be Parcelable for the Intent to be delivered.
		intent.putParcelableArrayListExtra(key, (ArrayList<? extends Parcelable>) datas);
		activity.startActivity(intent);
		if (isAnimation)
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		if (isExit)
			activity.finish();
	}

	// 获取版本号（成功时返回版本名，失败时返回"0.0"）
	public static String getVersion(Context context) {
		String versionName = "";
		try {
			PackageManager manager = context.getPackageManager();
			versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "0.0";

		}
		return versionName;
	}

	// 匹配手机号
	public static boolean isPhone(String phone) {

		// Accepts 11-digit numbers whose prefix is 13x, 15x except 154, or 180 and 185 to 189.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	/**
	 * 获取屏幕宽度的像素
	 * 
	 * @param activity
	 * @return
	 */
	public static int getWidthPixels(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();
		// Reflects the current orientation, so the value changes when the device rotates.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

}
