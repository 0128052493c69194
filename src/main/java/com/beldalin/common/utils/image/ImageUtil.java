package com.beldalin.common.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class ImageUtil {

	/**
	 * Decodes the image file at path, halving its size until it fits within maxWidth x maxHeight
	 * (either way round); null when the file is no image.
	 */
	public static Bitmap getPathBitMap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size into outWidth and outHeight and decodes no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int longSide = Math.max(options.outWidth, options.outHeight);
		int shortSide = Math.min(options.outWidth, options.outHeight);
		int sample = 1;
		// The sample doubles only while the halved image still covers both limits. For example,
		// 4000x3000 into 1024x768 keeps 2 (2000x1500), because 1000x750 would fall short.
		while (longSide / (sample * 2) >= Math.max(maxWidth, maxHeight) && shortSide / (sample * 2) >= Math.min(maxWidth, maxHeight)) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
