/*
 * Thin wrappers over android.util.Log at error, debug, info, verbose and warn levels. Each one
 * logs only while the shared static flag isPrint is true, and that flag starts false.
 */
package com.beldalin.common.utils.views;

import android.content.Context;
import android.util.Log;

/**
 * 日志打印的工具类
 */
public class LogUtil {
	/**
	 * 控制日志打印开关，如果isPrint=true则打印
	 */
	public static boolean isPrint=false;
	public static void printe(String tag ,String msg) {
		if (isPrint)
			Log.e(tag, msg);
	}
	public static void printd(String tag ,String msg) {
		if (isPrint)
			Log.d(tag, msg);
	}
	public static void printi(String tag ,String msg) {
		if (isPrint)
			Log.i(tag, msg);
	}
	/**
	 * The tag is the simple class name of the context, and a null context is skipped.
	 */
	public static void printI(Context context ,String msg) {
		if (isPrint&&context!=null)
			Log.i(context.getClass().getSimpleName(), msg);
	}
	public static void printv(String tag ,String msg) {
		if (isPrint)
		Log.v(tag, msg);
	}
	public static void printw(String tag ,String msg) {
		if (isPrint)
			Log.w(tag, msg);
	}
	
	
}
