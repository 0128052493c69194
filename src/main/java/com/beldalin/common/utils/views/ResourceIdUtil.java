package com.beldalin.common.utils.views;

import android.content.Context;

/**
 * 按名称查找资源 id，使公共库不依赖应用的 R 类
 */
public class ResourceIdUtil {
	/**
	 * type is the resource type ("layout", "id", "string", "style", "anim" ...), name the resource
	 * name; 0 when the app has no such resource.
	 */
	public static int getResourceIdByCode(Context context, String type, String name) {
		// The lookup runs at run time in the app's package, so library code can reach the app's
		// resources.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
