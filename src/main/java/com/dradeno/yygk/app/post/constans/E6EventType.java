package com.dradeno.yygk.app.post.constans;

/**
 * Description: E6沟通事件类别
 */

public  enum E6EventType {
	/**
	 * The only constant here, so APP_DEFAUT always has ordinal 0 and is the sole value any switch
	 * over this type can see.
	 */
	APP_DEFAUT // 用户设备默认类型(项目用到)
}
