package com.beldalin.common.utils.views.update;

/**
 * Codes travel as ordinals in Message.what, so reordering or inserting constants changes every
 * code.
 */
public enum E6UpgradeEventType{ // 信号常量
	APP_DO_DEFAULT,
	APP_DO_DOWNLOAD_PROGRESS, // 展现下载进度
	APP_DO_DOWNLOAD_OVER, // 下载完成
	APP_DO_DOWNLOAD_START, // 开始下载
	APP_DO_STOP_SERVICE, // 结束服务
	APP_DO_STOP_ACTIVITY, // 结束Activity
	APP_DO_GET_NEW_VERSION, // 获取到新版本
	APP_DO_FAILURE_GET_VERSION; // 获取新版本失败
}
