/*
 * Holds the single video SDK handle and logs in to the video platform. The constructor creates the
 * handle and registers a device status callback that fills devVideoStatusMap. start reads the
 * saved user and logs in on a new thread, using the host of HttpUrlHelper.getUrl() and port 9000.
 */
package com.dradeno.yygk.app.post.application;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dradeno.yygk.app.post.constans.HttpUrlHelper;
import com.dradeno.yygk.app.post.modules.model.bean.UserBean;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Login_Info_t;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.dh.DpsdkCore.fDPSDKDevStatusCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频平台服务：持有视频平台SDK(DPSDK)句柄，登录视频平台，并按平台的状态上报记录各视频设备是否在线
 */
public class VideoCoreService {
	private static final String TAG = "VideoCoreService";
	// 视频平台端口；平台与应用服务器同一主机，用登录用户的账号登录
	private static final int VIDEO_SERVER_PORT = 9000;
	private static final int TIMEOUT = 10000;

	/**
	 * Created lazily by getInstance, which is synchronized, so only one handle is ever created.
	 */
	private static VideoCoreService instance;

	/**
	 * 设备在线状态：视频序列号 -> 状态(1 在线)，由平台状态回调线程写入
	 */
	public Map<String, Integer> devVideoStatusMap = new ConcurrentHashMap<String, Integer>();
	/**
	 * Stays 0 until the constructor reads the handle from the SDK's return value.
	 */
	private int nPDLLHandle = 0;

	public static synchronized VideoCoreService getInstance() {
		if (instance == null) {
			instance = new VideoCoreService();
		}
		return instance;
	}

	private VideoCoreService() {
		Return_Value_Info_t res = new Return_Value_Info_t();
		IDpsdkCore.DPSDK_Create(1, res);
		nPDLLHandle = res.nReturnValue;
		IDpsdkCore.DPSDK_SetDPSDKDeviceStatusCallback(nPDLLHandle, new fDPSDKDevStatusCallback() {
			@Override
			public void invoke(int nPDLLHandle, byte[] szDeviceId, int nStatus) {
				// trim drops the padding around the device id, including NUL bytes, so the key
				// matches the plain serial number.
				devVideoStatusMap.put(new String(szDeviceId).trim(), nStatus);
			}
		});
	}

	/**
	 * 登录视频平台（登录后进入主界面时调用）；登录会阻塞，在子线程执行
	 */
	public void start(Context context) {
		// The user is read on the caller's thread before the login thread starts.
		final UserBean user = new UserMsgSharedPreference(context).getUb();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Login_Info_t loginInfo = new Login_Info_t();
				// The video platform runs on the same host as the app server, so only the port
				// differs.
				loginInfo.szIp = Uri.parse(HttpUrlHelper.getUrl()).getHost().getBytes();
				loginInfo.nPort = VIDEO_SERVER_PORT;
				loginInfo.szUsername = user.getUserCode().getBytes();
				loginInfo.szPassword = user.getPassword().getBytes();
				loginInfo.nProtocol = 2;
				// The call blocks for up to TIMEOUT ms; 0 is logged as success and any other value
				// is logged as a failure.
				int ret = IDpsdkCore.DPSDK_Login(nPDLLHandle, loginInfo, TIMEOUT);
				Log.i(TAG, "DPSDK_Login " + (ret == 0 ? "success" : "failed " + ret));
			}
		}).start();
	}

	public int getnPDLLHandle() {
		return nPDLLHandle;
	}
}
