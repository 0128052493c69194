package com.beldalin.common.utils.views;

import android.content.Context;
import android.os.PowerManager;

/**
 * 保持设备唤醒的工具类
 */
public class WakeLocker {
	public static final String WakeLocker_TAG = "WakeLocker_TAG";
	/**
	 * Only one lock is tracked; a second acquire releases the earlier lock before taking a new one.
	 */
	private static PowerManager.WakeLock wakeLock;
	
	/**
	 * @Description 开启
	 * @param ctx
	 */	
	public static void acquire(Context ctx) {
		release();
		PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // Partial lock keeps the CPU running with the screen allowed off.
        wakeLock  = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, WakeLocker_TAG);
        wakeLock.acquire();
    }

	/**
	 * @Description 释放
	 */
	public static void release() {
		if (wakeLock != null)
			wakeLock.release();
		// Cleared after release so isHeld reports false and a second release does nothing.
		wakeLock = null;
	}
	
	/**
	 * @Description 是否正在持有唤醒锁
	 */
    public static Boolean isHeld(){
    	return wakeLock!=null?wakeLock.isHeld():false;
    }
}
