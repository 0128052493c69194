package com.beldalin.common.utils.views.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture through two matrices: the base matrix places the picture in the
 * view as the display type says, and the user matrix adds the zoom and the pan on top of it. The zoom
 * stays between the minimum and the maximum, and the picture is kept on the screen.
 */
public class ImageViewTouchBase extends ImageView implements IDisposable {

	public enum DisplayType {
		/** The picture at its own size, shrunk only when it is larger than the view. */
		NONE,
		/** The picture scaled to fill the view on its shorter side. */
		FIT_TO_SCREEN
	}

	protected static final float DEFAULT_MAX_ZOOM = 4f;

	protected Matrix mBaseMatrix = new Matrix();
	protected Matrix mSuppMatrix = new Matrix();
	/**
	 * getImageViewMatrix returns this same object on every call; copy it to keep a value.
	 */
	private final Matrix mDisplayMatrix = new Matrix();
	private Matrix mNextMatrix;
	/**
	 * Set when the picture or display type changed, so the next layout places the picture again.
	 */
	private boolean mLayoutPending;
	protected DisplayType mDisplayType = DisplayType.FIT_TO_SCREEN;
	protected float mMinZoom = 1f;
	protected float mMaxZoom = DEFAULT_MAX_ZOOM;
	protected Easing mEasing = new Cubic();

	public ImageViewTouchBase(Context context) {
		this(context, null);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX makes ImageView draw through setImageMatrix instead of its own scaling.
		setScaleType(ScaleType.MATRIX);
	}

	public void setDisplayType(DisplayType type) {
		if (type != mDisplayType) {
			mDisplayType = type;
			mLayoutPending = true;
			requestLayout();
		}
	}

	/**
	 * Shows bitmap with matrix as the first user matrix (null: none) and the zoom limits (-1: the
	 * defaults, 1 and 4).
	 */
	public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minZoom, float maxZoom) {
		setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
		// Any value up to 0, such as -1, falls back to the default.
		mMinZoom = minZoom > 0 ? minZoom : 1f;
		mMaxZoom = maxZoom > 0 ? maxZoom : DEFAULT_MAX_ZOOM;
		// Copied, so later changes to the caller's matrix do not affect it.
		mNextMatrix = matrix == null ? null : new Matrix(matrix);
		mLayoutPending = true;
		// Width 0 means no layout has happened yet, so placement waits for onLayout.
		if (getWidth() > 0) {
			placeImage();
		} else {
			requestLayout();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// A size change places the picture again, which also resets zoom and pan.
		if (changed || mLayoutPending) {
			placeImage();
		}
	}

	private void placeImage() {
		mLayoutPending = false;
		Drawable drawable = getDrawable();
		mBaseMatrix.reset();
		// Both are reset first, so without a picture or a size the identity is shown.
		mSuppMatrix.reset();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
			float width = drawable.getIntrinsicWidth(), height = drawable.getIntrinsicHeight();
			// Fits the whole picture: 800x600 in a 400x400 view gives min(0.5, 0.67) = 0.5.
			float scale = Math.min(getWidth() / width, getHeight() / height);
			if (mDisplayType == DisplayType.NONE) {
				// NONE never enlarges: a 200x100 picture in a 400x400 view stays at 1.
				scale = Math.min(1f, scale);
			}
			mBaseMatrix.postScale(scale, scale);
			// Centres the scaled picture: 800x600 at 0.5 is 400x300, so it sits 50px from the top.
			mBaseMatrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
			if (mNextMatrix != null) {
				mSuppMatrix.set(mNextMatrix);
				// Used once; a later placement starts the user matrix from the identity.
				mNextMatrix = null;
			}
		}
		applyMatrix();
	}

	/** The zoom of the user matrix (1 is the picture as placed). */
	public float getScale() {
		float[] values = new float[9];
		mSuppMatrix.getValues(values);
		// Only the X scale is read; every zoom here scales both axes alike.
		return values[Matrix.MSCALE_X];
	}

	public float getMinZoom() {
		return mMinZoom;
	}

	public float getMaxZoom() {
		return mMaxZoom;
	}

	/** Zooms to scale (kept within the limits) around the view point (centerX, centerY). */
	public void zoomTo(float scale, float centerX, float centerY) {
		scale = Math.max(mMinZoom, Math.min(mMaxZoom, scale));
		// A relative factor: going from 2 to 3 posts 1.5.
		float delta = scale / getScale();
		mSuppMatrix.postScale(delta, delta, centerX, centerY);
		applyMatrix();
	}

	/** Zooms to scale in durationMs, eased by mEasing. */
	public void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
		final long startTime = SystemClock.uptimeMillis();
		final float oldScale = getScale();
		// The target is clamped once, and each frame eases from oldScale by change.
		final float change = Math.max(mMinZoom, Math.min(mMaxZoom, scale)) - oldScale;
		post(new Runnable() {
			@Override
			public void run() {
				// Capped at the duration, so the last frame lands exactly on the target.
				float now = Math.min(durationMs, SystemClock.uptimeMillis() - startTime);
				zoomTo((float) mEasing.easeOut(now, oldScale, change, durationMs), centerX, centerY);
				if (now < durationMs) {
					// Re-posts itself on each frame until the duration has passed.
					post(this);
				}
			}
		});
	}

	/** Moves the picture by (dx, dy) as far as it stays on the screen. */
	public void panBy(float dx, float dy) {
		mSuppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/** The rectangle the picture covers in the view, or null without a picture. */
	public RectF getBitmapRect() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getImageViewMatrix().mapRect(rect);
		return rect;
	}

	public Matrix getImageViewMatrix() {
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		return mDisplayMatrix;
	}

	/** Keeps the picture on the screen (centred on a side where it is smaller than the view) and shows it. */
	private void applyMatrix() {
		RectF rect = getBitmapRect();
		if (rect != null) {
			// Runs after every zoom and pan, so the picture can never be left off the screen.
			mSuppMatrix.postTranslate(fit(rect.left, rect.right, getWidth()), fit(rect.top, rect.bottom, getHeight()));
		}
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Returns the shift along one axis for a picture spanning start to end in a view of size.
	 */
	private static float fit(float start, float end, float size) {
		if (end - start <= size) {
			// Smaller than the view, so it is centred: width 300 at left 10 in a 400 view moves by
			// 40.
			return (size - (end - start)) / 2 - start;
		}
		// Larger than the view, so a gap at either edge is closed: left 20 moves by -20.
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	@Override
	public void dispose() {
		// Drops the picture, so this view no longer holds the bitmap.
		setImageDrawable(null);
	}
}
