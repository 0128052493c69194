/*
 * Fetches a file by HTTP GET on a new thread into the app's external Downloads folder, then hands
 * it to the system installer. The worker does only network and file work. Every listener callback
 * and the install run on the main thread through a Handler on the main looper. Progress goes out
 * as a percentage per buffer read when the server sends a length. Then download_ok follows a saved
 * file, or download_error follows an IOException.
 */
package com.dradeno.yygk.app.post.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：后台线程 GET 下载到应用的下载目录，在主线程回报进度（0-100）和结果，
 * 下载完成后把文件交给系统安装程序
 */
public class DownloadUtil {
	private static final String APK_TYPE = "application/vnd.android.package-archive";
	private Context context;
	/**
	 * Bound to the main looper, so posts run on the UI thread whatever thread calls download.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public DownloadUtil(Context context) {
		this.context = context;
	}

	public void download(final String url, final DownloadListner listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The install starts before download_ok, both on the main thread.
					final File file = save(url, listener);
					handler.post(new Runnable() {
						@Override
						public void run() {
							install(file);
							listener.download_ok();
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.download_error();
						}
					});
				}
			}
		}).start();
	}

	private File save(String url, final DownloadListner listener) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(30 * 1000);
		try {
			// getResponseCode sends the request; any status other than 200 ends in download_error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			// This is -1 when the length is unknown, and then no progress is posted.
			long total = conn.getContentLength();
			File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			if (dir == null) {
				throw new IOException("external storage not available");
			}
			// The name is everything after the last '/', so ".../app.apk" saves as app.apk, and an
			// existing file of that name is overwritten.
			File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					done += read;
					if (total > 0) {
						// The product is taken in long, so a large file cannot overflow it: 4096
						// of 8192 bytes gives 50. One value is posted per read, so values can
						// repeat.
						final int progress = (int) (done * 100 / total);
						handler.post(new Runnable() {
							@Override
							public void run() {
								listener.setDownloadProgress(progress);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return file;
		} finally {
			// Runs on success and on every thrown exception, after the streams are closed.
			conn.disconnect();
		}
	}

	/** From Android 7 on a file:// address may not leave the app, so the installer gets it through the FileProvider. */
	private void install(File file) {
		// The authority is the package name plus ".fileprovider", and the app's provider
		// declaration must use that name.
		Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
				: Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, APK_TYPE);
		// NEW_TASK lets a non-Activity context start the installer; the read grant lets the
		// installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	public interface DownloadListner {
		public void setDownloadProgress(int progress);

		public void download_ok();

		public void download_error();
	}
}
