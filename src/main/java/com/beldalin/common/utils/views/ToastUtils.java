package com.beldalin.common.utils.views;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示工具类
 */
public class ToastUtils {
	/**
	 * duration 0 (Toast.LENGTH_SHORT) shows a short toast, 1 (Toast.LENGTH_LONG) a long one; a null
	 * context or an empty message shows nothing.
	 */
	public static void show(Context context, String msg, int duration) {
		if (context == null || msg == null || msg.length() == 0)
			return;
		// Any value other than LENGTH_LONG is shown short, because makeText takes only the two
		// constants.
		Toast.makeText(context, msg, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
