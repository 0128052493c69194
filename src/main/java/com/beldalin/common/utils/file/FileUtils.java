package com.beldalin.common.utils.file;

import android.content.Context;

import java.io.File;

/**
 * 文件工具：缓存目录、由地址取文件名
 */
public class FileUtils {

	/** The app's cache folder: the external one when it can be had, else the internal one. */
	public static String getCachePath(Context context) {
		File dir = context.getExternalCacheDir();
		// The external cache is null while shared storage is unavailable, so the internal cache is
		// used instead.
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	/** The last part of a path or address, without its query ("http://h/a/b.png?x=1" gives "b.png"). */
	public static String getFileName(String path) {
		int end = path.indexOf('?');
		String name = end < 0 ? path : path.substring(0, end);
		// With no slash lastIndexOf gives -1, so the whole name is returned.
		return name.substring(name.lastIndexOf('/') + 1);
	}
}
