/*
 * Static entry points that write settings into the shared core instance, start the update check
 * and expose the native patch merge. Set the check URL before init, since init starts the service
 * at once and an empty URL makes it report FAILURE_GET_VERSION instead.
 */
package com.beldalin.common.utils.views.update;

import android.content.Context;

public class E6UpgradeInterface { // 对外接口
	
	public static final int HAS_NEW_VERSION = 1; // 有新版本
	public static final int NO_NEW_VERSION = 2; // 沒有新版本
	public static final int FAILURE_GET_VERSION = 3; // 获取版本失败
	public static final int NO_SUPPORT_THIS_VERSION = 4; // 不支持目前的app版本
	
	public static void init(Context ctx) { // 初始化升级模块
		E6UpgradeCore.the().setmContext(ctx);
		E6UpgradeCore.the().startUpgradeService(); // 启动更新服务
	}

	public static void setUrlExamineUpdate(String url) { // 设置检查更新服务器地址
		E6UpgradeCore.the().setmUrlExamineUpdate(url);
	}
	
	public static void setDeltaUpdate(boolean whetherUseDeltaUpdate){ // 是否开启差分更新功能
		E6UpgradeCore.the().setmIsDeltaUpdate(whetherUseDeltaUpdate);
	}

	public static void setDebugMode(boolean isShowDebug) { // 是否显示调试信息
		E6UpgradeCore.the().setmIsShowLog(isShowDebug);
	}
	
	public static int applyPatchApk(String oldapk_filepath, 
			String newapk_savepath, String patchpath){ //	合并差分包到新的安装包
		// Passes the three paths straight to the native merge and returns its int result
		// unchanged.
		return E6UpgradeJni.applyPatchToOldApk(oldapk_filepath, newapk_savepath, patchpath);
	}

	public static void setUpgradeListener(E6UpgradeListener listener) { // 设置升级监听
		E6UpgradeCore.the().setmUpgradeListener(listener);
	}

}
