/*
 * Holds the upgrade module's shared settings in one lazily created instance that the public entry
 * points and the dialog both reach through the(). Settings such as the check URL, debug flag and
 * listener are stored first. startUpgradeService then either reports FAILURE_GET_VERSION to the
 * listener or starts E6UpgradeService with the stored context. The context must be set before any
 * method that uses it, such as starting or stopping the service, reading the version code or
 * building the download directory.
 */
package com.beldalin.common.utils.views.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class E6UpgradeCore { // 核心控制类
	private static final String TAG = "E6UpgradeCore"; // 日志标记

	private String mUrlExamineUpdate; // 更新检查地址
	private boolean mIsShowLog; // 是否展示日志，默认false
	private boolean mIsDeltaUpdate; // 是否使用差分更新
	private String mPackageName; // app包名
	private boolean mIsMustUpdate; // 判断是否被强制更新
	private int mVersionCode; // 保存当前的版本号

	private static E6UpgradeCore mCore;
	private Context mContext;
	private E6UpgradeListener mUpgradeListener; // 更新监听

	/**
	 * Creates the instance on the first call and returns that same one until clear() drops it; the
	 * next call then builds a fresh instance with initData defaults and no context.
	 */
	public static E6UpgradeCore the() {
		if (mCore == null)
			mCore = new E6UpgradeCore();
		return mCore;
	}

	public E6UpgradeCore() { initData(); }

	public void initData() {
		mUrlExamineUpdate = "";
		mIsShowLog = false;
		mIsDeltaUpdate = false;
		mIsMustUpdate = false;
		mPackageName = "";
		mUpgradeListener = null;
		mVersionCode =0;
	}

	public void close() {}

	/**
	 * Only the URL, package name and listener are reset on this object. Because mCore becomes
	 * null, callers still holding this object no longer share state with what the() returns.
	 */
	public void clear(){
		mUrlExamineUpdate = "";
		mPackageName = "";
		mCore = null;
		mUpgradeListener=null;
	}

	public void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	public void printd(String message) {
		if (mIsShowLog)
			Log.d(TAG, message);
	}

	/**
	 * Reads the versionCode of the package the context belongs to; a failed lookup is logged and
	 * yields -1.
	 */
	public int getVersionCodeInit() { // 获取根据apk获取versionCode
		int lv = -1;
		try {
			lv = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			mCore.printd(e.toString());
			e.printStackTrace();
		}
		return lv;
	}

	public void startUpgradeService() {
		if (mUrlExamineUpdate.equals("")) {
			mCore.printd("The examine update url is null.");
			if (mUpgradeListener != null)
				mUpgradeListener.onUpgradeResult(E6UpgradeInterface.FAILURE_GET_VERSION);
		} else {
			Intent it = new Intent(mContext, E6UpgradeService.class);// 检查更新服务；
			mContext.startService(it);
		}
	}

	public void stopUpgradeService() {
		Intent it = new Intent(mContext, E6UpgradeService.class);
		mContext.stopService(it);
	}

	@SuppressLint("SdCardPath")
	public String getApkPath() { // 获取差分包地址
		String path = Environment.getExternalStorageDirectory().toString() + "/e6gps/deltaUpdate/";
		// Falls back to the app cache directory when external storage is not mounted; either way
		// the directory is created if missing, and the returned path ends with a slash.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			path = mContext.getCacheDir().getPath() + "/";
		File folder = new File(path);
		if (!folder.exists())
			folder.mkdirs();
		return path;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public String getmUrlExamineUpdate() {
		return mUrlExamineUpdate;
	}

	public void setmUrlExamineUpdate(String mUrlExamineUpdate) {
		this.mUrlExamineUpdate = mUrlExamineUpdate;
	}

	public boolean ismIsShowLog() {
		return mIsShowLog;
	}

	public void setmIsShowLog(boolean mIsShowLog) {
		this.mIsShowLog = mIsShowLog;
	}

	public boolean ismIsDeltaUpdate() {
		return mIsDeltaUpdate;
	}

	public void setmIsDeltaUpdate(boolean mIsDeltaUpdate) {
		this.mIsDeltaUpdate = mIsDeltaUpdate;
	}

	public String getmPackageName() {
		return mPackageName;
	}

	public void setmPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}

	public boolean ismIsMustUpdate() {
		return mIsMustUpdate;
	}

	public void setmIsMustUpdate(boolean mIsMustUpdate) {
		this.mIsMustUpdate = mIsMustUpdate;
	}

	public E6UpgradeListener getmUpgradeListener() {
		return mUpgradeListener;
	}

	public void setmUpgradeListener(E6UpgradeListener mUpgradeListener) {
		this.mUpgradeListener = mUpgradeListener;
	}

	public int getmVersionCode() {
		// Zero means the code has not been read yet, so the lookup runs once; a -1 from a failed
		// lookup is stored and not retried.
		if(mVersionCode==0){
			mVersionCode = getVersionCodeInit();
		}
		return mVersionCode;
	}

	public void setmVersionCode(int mVersionCode) {
		this.mVersionCode = mVersionCode;
	}
	
}
