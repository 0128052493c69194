/*
 * Declares the native APK patch merge; if the library fails to load, only a warning is printed and
 * later native calls fail.
 */
package com.beldalin.common.utils.views.update;

public class E6UpgradeJni {
	
	static {
		try {
			System.loadLibrary("E6Upgrade");
		} catch (Throwable e) {
			System.err.println("WARNING: Could not load library!");
		}
	}
	
	/**
	 * 合并得到完整的新安装包
	 * oldApkPath【指定原始apk包的位置】、newApkPath【生成新的安装包的保存路径】、patchPath【差分包的地址】
	 * */
	public static native int applyPatchToOldApk(String oldApkPath, String newApkPath, String patchPath);


}
