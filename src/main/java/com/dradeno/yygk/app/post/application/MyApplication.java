/*
 * Initialises xUtils with the application context at startup.
 */
package com.dradeno.yygk.app.post.application;

import android.app.Application;

import org.xutils.x;

/**
 * 应用入口：初始化 xUtils（网络请求、图片加载和注解注入都依赖它）
 */
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		x.Ext.init(this);
	}
}
