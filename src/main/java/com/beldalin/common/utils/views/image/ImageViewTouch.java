/*
 * Adds touch control to ImageViewTouchBase. A ScaleGestureDetector pinch-zooms around the fingers,
 * and a GestureDetector handles drags through panBy and double taps through an animated zoomTo.
 * The base class keeps the zoom inside its limits.
 */
package com.beldalin.common.utils.views.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A zoomable picture: pinch to zoom, drag to move a zoomed picture, double tap to zoom in (twice the
 * size) or back out.
 */
public class ImageViewTouch extends ImageViewTouchBase {
	/** How long the double tap zoom takes, in ms. */
	private static final float DOUBLE_TAP_DURATION = 200f;

	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public ImageViewTouch(Context context) {
		this(context, null);
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Above the minimum zoom this goes back to it; otherwise it goes to twice the
				// minimum, capped at the maximum. With limits 1 and 4 the target is 2.
				float target = getScale() > getMinZoom() ? getMinZoom() : Math.min(getMaxZoom(), getMinZoom() * 2);
				zoomTo(target, e.getX(), e.getY(), DOUBLE_TAP_DURATION);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// A drag that overlaps a pinch does not pan.
				if (mScaleDetector.isInProgress()) {
					return false;
				}
				panBy(-distanceX, -distanceY);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each event reaches the scale detector first; the gesture detector only sees events while
		// no pinch is in progress.
		mScaleDetector.onTouchEvent(event);
		if (!mScaleDetector.isInProgress()) {
			mGestureDetector.onTouchEvent(event);
		}
		// Returning true keeps the whole gesture coming to this view.
		return true;
	}
}
