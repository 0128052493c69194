/*
 * Checks for a newer app version from a started, unbound service. onStart reads a screen width and
 * a "state" extra; when the width is present, it records the installed version name and asks
 * UpdateVersionPresenter to check. The presenter answers through saveVersionInfo, which either
 * shows a toast or opens a system-alert dialog listing the release notes. That dialog's confirm
 * button starts DownloadUtil, whose listener drives the progress bar and closes the dialog. The
 * service also listens on the default EventBus for an exit string, and it includes helpers that
 * open a downloaded file with a MIME type guessed from its extension.
 */
package com.dradeno.yygk.app.post.modules.views.service;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.modules.model.bean.VersionBean;
import com.dradeno.yygk.app.post.modules.presenter.my.UpdateVersionPresenter;
import com.dradeno.yygk.app.post.modules.views.my.IUpdateVersionView;
import com.dradeno.yygk.app.post.utils.DownloadUtil;
import com.beldalin.common.utils.string.StringUtil;
import com.beldalin.common.utils.views.DeviceUtil;
import com.beldalin.common.utils.views.ToastUtils;
import com.beldalin.common.utils.views.dialog.ProgressLoadingDialog;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 版本更新
 */
public class UpgradeService extends Service implements IUpdateVersionView {

	/**
	 * Set in onStart; dialogs and toasts use it, so they depend on onStart having run.
	 */
	private Context mContext;
	private UpdateVersionPresenter updateVersionPresenter;
	private String localVersion;
	private Dialog loadingDialog;
	private NotificationManager manager;
	private int notifyId = 0;
	private Notification notify;
	private Dialog dialog;
	/**
	 * A value of -1 means the extra was absent; otherwise it sets the dialog width.
	 */
	private int widthPixels;
	private ProgressBar loadingPrg;
	private String fileName;
	private String fileExt;
	private String currentTempFilePath;
	private String TAG = this.getClass().getSimpleName();
	/**
	 * A string posted on the EventBus that makes the service stop itself.
	 */
	public static final String ACTION_EXIT = "com.beldalin.milkcar.service.ACTION_EXIT";

	/**
	 * Both the success and the failure callbacks close the update dialog.
	 */
	private DownloadUtil.DownloadListner downloadListner = new DownloadUtil.DownloadListner() {

		public void download_ok() {
			dialog.dismiss();
		}

		public void download_error() {
			dialog.dismiss();
			ToastUtils.show(mContext, "apk下载失败", Toast.LENGTH_LONG);
		}

		// Progress runs on the 0–100 scale set by setMax(100) in showDialog.
		public void setDownloadProgress(int progress) {
			if (loadingPrg != null) {
				loadingPrg.setProgress(progress);
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Receives String events on the main thread through the EventBus naming convention; only an
	 * exact ACTION_EXIT match stops the service.
	 */
	public void onEventMainThread(String event) {

		if (ACTION_EXIT.equals(event)) {
			stopSelf();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registration here is paired with unregistering in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		mContext = this;
		if (intent != null) {
			// The -1 default doubles as "not provided"; without a width, no check is made.
			widthPixels = intent.getIntExtra("widthPixels", -1);
			String state = intent.getStringExtra("state");
			if (widthPixels != -1) {
				init(state);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The system-alert dialogs belong to no activity, so they go with the service.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	private void init(String state) {
		// state must not be null here, since equals is called on it; for "hand", a "myVersion"
		// broadcast with state 1 is sent first.
		if (state.equals("hand")) {
			sendBroadcast(new Intent().setAction("myVersion").putExtra("state",
					1));
		}
		// 初始化检查更新接口
		this.updateVersionPresenter = new UpdateVersionPresenter(this);
		// The local version is stored before the request, so getLocalVersion has a value when the
		// presenter asks.
		this.localVersion = DeviceUtil.getVersionName(this);
		this.updateVersionPresenter.doUpdateVersion();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void showProgressDialog(String msg) {
		// The dialog is created once and reused, so a msg passed on later calls is not applied.
		if (loadingDialog == null) {
			loadingDialog = ProgressLoadingDialog.createLoadingDialog(mContext,
					msg, true);
		}
		loadingDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				// Hiding rather than dismissing keeps the dialog for reuse; onDestroy dismisses
				// it.
				loadingDialog.hide();
			}
		}
	}

	@Override
	public void showLongToast(String msg) {
		ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
	}

	@Override
	public void showShortToast(String msg) {
		ToastUtils.show(mContext, msg, Toast.LENGTH_SHORT);
	}

	@Override
	public Context getViewContext() {
		return this;
	}

	@Override
	public String getLocalVersion() {
		return localVersion;
	}

	@Override
	public void saveVersionInfo(VersionBean vo) {
		// Only an exact "1" offers an update; any other value, including null, shows the
		// str_new_version message.
		if (!"1".equals(vo.getIsNew())) {
			showLongToast(getString(R.string.str_new_version));
		} else {
			if (!StringUtil.isNull(vo.getPath())) {
				showDialog(vo.getPath(), vo.getContent());
			} else {
				showLongToast("app下载地址为空!");
			}
		}
	}

	private void openFile(File f) {

		// The permissions let other users read the files: 755 on the directory, 644 on the file,
		// whose path is the directory string joined directly to name and extension.
		exec(new String[] { "chmod", "755", currentTempFilePath });
		exec(new String[] { "chmod", "644",
				currentTempFilePath + fileName + "." + fileExt });
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String type = getMIMEType(f);
		intent.setDataAndType(Uri.fromFile(f), type);
		// NEW_TASK is required when starting an activity from a Service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
		if (manager != null) {
			manager.cancel(notifyId);
		}
		stopSelf();
	}

	private String getMIMEType(File f) {
		String type = "";
		String fName = f.getName();
		/* 取得扩展名 */
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();

		/* 依扩展名的类型决定MimeType */
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg") || end.equals("bmp")) {
			type = "image";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else {
			type = "*";
		}
		// Only apk gets a complete type; the others get a wildcard subtype.
		if (!end.equals("apk")) {
			type += "/*";
		}
		return type;
	}

	/**
	 * Runs a command and returns its error output, a newline, then its standard output, decoded
	 * with the default charset; on an exception it returns what was collected before, or "".
	 */
	public static String exec(String[] command) {
		String result = "";
		ProcessBuilder pb = new ProcessBuilder(command);
		Process process = null;
		InputStream errIs = null;
		InputStream inIs = null;
		try {
			int read = -1;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			process = pb.start();
			errIs = process.getErrorStream();
			while ((read = errIs.read()) != -1) {
				baos.write(read);
			}
			baos.write('\n');
			inIs = process.getInputStream();
			while ((read = inIs.read()) != -1) {
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			result = new String(data);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (errIs != null) {
					errIs.close();
				}
				if (inIs != null) {
					inIs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The process is destroyed in every case once its streams are closed.
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	private void showDialog(final String url, String remark) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.update_dialog, null);
		dialog = new Dialog(mContext, R.style.dialog);
		// A system-alert window lets the dialog show from a Service, which has no activity window.
		dialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCancelable(true);
		// Back can cancel the dialog, but a touch outside it cannot.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		dialog.show();
		FrameLayout framedialog = (FrameLayout) v
				.findViewById(R.id.framedialog);
		// The frame takes four fifths of the screen width, e.g. 1080 × 4 / 5 = 864 pixels.
		FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(widthPixels * 4 / 5,
				FrameLayout.LayoutParams.FILL_PARENT);
		framedialog.setLayoutParams(para);
		final TextView tv_header = (TextView) v.findViewById(R.id.tv_header);
		tv_header.setText("新版本 ");
		LinearLayout lay_content = (LinearLayout) v
				.findViewById(R.id.lay_content);

		final LinearLayout updateRemarkLay = (LinearLayout) v
				.findViewById(R.id.lay_update_remark);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.lay_bottom);

		// Kept in a field so the download listener can update it.
		this.loadingPrg = (ProgressBar) v.findViewById(R.id.progressBar_dowload);
		loadingPrg.setMax(100);
		loadingPrg.setIndeterminate(false);
		final Button submitBtn = (Button) v.findViewById(R.id.btn_submit);
		submitBtn.setText(mContext.getResources().getString(R.string.str_upgrade_update_now));
		
		// remark must not be null; each ";"-separated part becomes its own row, e.g. "Fix A;Add B"
		// gives two rows.
		if (remark.contains(";")) {
			String[] s = remark.split(";");
			for (int i = 0; i < s.length; i++) {
				View view = inflater.inflate(R.layout.update_content_item, null);
				TextView contentTv = (TextView) view
						.findViewById(R.id.tv_content);
				contentTv.setText(s[i]);
				lay_content.addView(view);
			}
		} else {
			View view = inflater.inflate(R.layout.update_content_item, null);
			TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
			contentTv.setText(remark);
			lay_content.addView(view);
		}
		// The click hides the notes and the button, so the download starts only once per dialog.
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateRemarkLay.setVisibility(View.GONE);
				submitBtn.setVisibility(View.GONE);
				loadingPrg.setVisibility(View.VISIBLE);
				tv_header.setText("正在下载新版本...");
				DownloadUtil util = new DownloadUtil(mContext);
				util.download(url, downloadListner);
			}
		});

		Button cancleBtn = (Button) v.findViewById(R.id.btn_cancle);
		cancleBtn.setVisibility(View.VISIBLE);
		cancleBtn.setText("取消");
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling only closes the dialog; the service keeps running until it is
				// stopped.
				dialog.dismiss();
			}
		});
	}
}
