/*
 * Lets an implementing object hand out its Bitmap through one getter.
 */
package com.beldalin.common.utils.views.image;

import android.graphics.Bitmap;

public interface IBitmapDrawable
{

	Bitmap getBitmap();

}
