/*
 * Shows an upgrade prompt, then a progress view, and talks to the update service only through
 * EventBus Message posts whose what field holds an E6UpgradeEventType ordinal. onCreate loads the
 * layout by name, looks up the views, fills in the remark from the launching intent and registers
 * for events; onDestroy unregisters. The first OK press switches to the progress view and posts a
 * download start, and a second press just closes the dialog. Cancel reports
 * NO_SUPPORT_THIS_VERSION to the listener when an update is mandatory, posts a stop-service
 * request and closes.
 */
package com.beldalin.common.utils.views.update;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

public class E6UpgradeDialogActivity extends Activity {

	private TextView mTvTitle; // 标题
	private ScrollView mSvContent; // 升级内容区
	private TextView mTvContent; // 升级内容
	private LinearLayout mLlayDownload; // 下载区
	private TextView mTvProgress; // 进度显示
	private ProgressBar mPbDownload; // 下载进度条
	private Button mBtnOk; // 确定
	private Button mBtnCancel; // 取消
	/**
	 * False until the first OK press; it decides whether OK starts the download or only closes the
	 * dialog.
	 */
	private boolean mFlagDownload; // 是否点击了确定
	private E6UpgradeCore mCore;

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == getResources().getIdentifier("btn_upgrade_ok", "id", mCore.getmPackageName())) {
				if (!mFlagDownload) { // 点击确定时
					mFlagDownload = true;
					swichUiForDownload();
					sendMsgToDownload();
				} else {
					finish();
				}
			} else if (id == getResources().getIdentifier("btn_upgrade_cancel", "id", mCore.getmPackageName())) {
				if (mCore.ismIsMustUpdate() && mCore.getmUpgradeListener() != null)
					mCore.getmUpgradeListener().onUpgradeResult(E6UpgradeInterface.NO_SUPPORT_THIS_VERSION);
				sendMsgToStopService();
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("e6_dialog_upgrade_alert", "layout", getPackageName()));
		// initData must run first because initUI and setVersionRemark read the core, and
		// setVersionRemark needs mTvContent from initUI.
		initData();
		initUI();
		setVersionRemark();
		EventBus.getDefault().register(this);
		mCore.printd("E6UpgradeDialogActivity is onCreate.");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		mCore.printd("E6UpgradeDialogActivity is onDestroy.");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 重写后退键，屏蔽
		// For the back key the superclass is not called, so the default handling that would close
		// the dialog is skipped; other keys are handled as usual.
		return keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);
	}

	private void initUI() {
		mTvTitle = (TextView) findViewById(getResources().getIdentifier("tv_upgrade_title", "id", mCore.getmPackageName()));
		mSvContent = (ScrollView) findViewById(getResources().getIdentifier("sv_upgrade_content", "id", mCore.getmPackageName()));
		mTvContent = (TextView) findViewById(getResources().getIdentifier("tv_upgrade_content", "id", mCore.getmPackageName()));
		mLlayDownload = (LinearLayout) findViewById(getResources().getIdentifier("llay_upgrade_download", "id", mCore.getmPackageName()));
		mTvProgress = (TextView) findViewById(getResources().getIdentifier("tv_upgrade_progress", "id", mCore.getmPackageName()));
		mPbDownload = (ProgressBar) findViewById(getResources().getIdentifier("pb_upgrade_progress", "id", mCore.getmPackageName()));
		mBtnOk = (Button) findViewById(getResources().getIdentifier("btn_upgrade_ok", "id", mCore.getmPackageName()));
		mBtnCancel = (Button) findViewById(getResources().getIdentifier("btn_upgrade_cancel", "id", mCore.getmPackageName()));
		mBtnOk.setOnClickListener(mOnClickListener);
		mBtnCancel.setOnClickListener(mOnClickListener);
	}

	private void initData() {
		mFlagDownload = false;
		mCore = E6UpgradeCore.the();
		// The views are looked up in the host app's package; set here too, for a dialog that is
		// brought back without the service that set it.
		mCore.setmPackageName(getPackageName());
	}

	private void setVersionRemark() {
		Bundle bd = getIntent().getBundleExtra("versionRemark");
		// The intent must carry a versionRemark bundle with a remark string; an empty remark keeps
		// the layout's default text.
		if (!bd.getString("remark").equals(""))
			mTvContent.setText(bd.getString("remark"));
	}

	private void swichUiForDownload() {
		mSvContent.setVisibility(View.GONE);
		mLlayDownload.setVisibility(View.VISIBLE);
		mTvTitle.setText(getString(getResources().getIdentifier("str_upgrade_updatting",
				"string", mCore.getmPackageName())));
		mBtnOk.setText(getString(getResources().getIdentifier("str_upgrade_update_background",
				"string", mCore.getmPackageName())));
		mBtnCancel.setText(getString(getResources().getIdentifier("str_upgrade_update_stop",
				"string", mCore.getmPackageName())));
	}

	private void sendMsgToDownload() {
		Message msg = new Message();
		msg.what = E6UpgradeEventType.APP_DO_DOWNLOAD_START.ordinal();
		EventBus.getDefault().post(msg);
	}

	private void sendMsgToStopService() {
		Message msg = new Message();
		msg.what = E6UpgradeEventType.APP_DO_STOP_SERVICE.ordinal();
		EventBus.getDefault().post(msg);
	}

	public void onEventMainThread(Message msg) { // 接收信息
		int what = msg.what;
		Bundle bd = msg.getData();
		// The ordinal is mapped back with values(), so sender and receiver depend on the enum's
		// declaration order, and a what value outside its range throws. Messages this activity
		// posts itself also arrive here and fall through to default.
		switch (E6UpgradeEventType.values()[what]) {
			case APP_DO_DOWNLOAD_PROGRESS: // 下载进度
				int lvProgress = bd.getInt("updateProgress");
				mPbDownload.setProgress(lvProgress);
				// A progress of 42 sets the bar to 42 and shows 42%.
				mTvProgress.setText(lvProgress + "%");
				break;
			case APP_DO_DOWNLOAD_OVER:
			// A finished download and an explicit stop request both close the dialog.
			case APP_DO_STOP_ACTIVITY:
				finish();
				break;
			default:
				break;
		}
	}

}
