/*
 * A horizontal scroll view that, on each move event, asks its parent not to intercept the rest of
 * the gesture, so an enclosing container does not take the drag away.
 */
package com.beldalin.common.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
	public MyHorizontalScrollView(Context p_context, AttributeSet p_attrs) {
		super(p_context, p_attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent p_event) {
		return super.onInterceptTouchEvent(p_event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only move events trigger this; down and up events pass straight to the base class.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(ev);
	}
}
