/*
 * Draws a column of adapter items around a highlighted middle band that holds the current item,
 * and turns vertical drags into changes of that item. onTouchEvent adds finger movement to
 * scrollOffset. Once the offset passes half an item height, it moves the item one step through
 * setCurrentItem and takes a full item height off the offset. onDraw shifts the rows by what
 * remains, and release zeroes the offset so the current item settles in the band. currentItem
 * changes only in setCurrentItem, which also notifies the changing listeners. Scrolling listeners
 * hear a drag start at its first move and finish at release.
 */
package com.dradeno.yygk.app.post.modules.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dradeno.yygk.app.post.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel view: shows the items of a WheelAdapter in a column with the current one in the middle band.
 * Dragging up or down turns the wheel one item per item height; on release it stops at the item in the
 * band. Listeners hear every change of the current item and the start and end of each drag.
 */
public class WheelView extends View {
    private WheelAdapter adapter;
    /**
     * Index into the adapter; it starts at 0 and is not reset when the adapter changes.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private String label;
    /** How far the items are drawn off their places while dragging, in pixels. */
    private float scrollOffset;
    /**
     * Y of the previous touch event, so each move adds only its own distance to the offset.
     */
    private float lastY;
    /**
     * True from the first move of a drag until release, so the start and finish callbacks fire
     * once per drag; a tap with no move fires neither.
     */
    private boolean scrolling;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The offset is cleared but currentItem is kept, so a caller that sets a shorter adapter
        // must bring the index back into range itself.
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the current item; out of range it wraps round on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps both ways: with 12 items, -1 gives 11 and 13 gives 1.
            index = ((index % count) + count) % count;
        }
        // Listeners run synchronously and only on a real change, so setting the current index
        // again notifies no one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /** The text drawn after the current item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private float itemHeight() {
        // Each row is twice the text size tall: 36 px text gives 72 px rows.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the longest item plus the label plus two characters of margin, counted in
        // widths of "0". For example, "%02d" with a one-character label gives 5 such widths.
        int chars = (adapter == null ? 2 : adapter.getMaximumLength()) + (label == null ? 0 : label.length());
        int width = (int) (paint.measureText("0") * (chars + 2));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (itemHeight() * visibleItems), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), center = getHeight() / 2f;
        paint.setColor(getResources().getColor(R.color.datepicker_color));
        canvas.drawRect(0, center - h / 2, getWidth(), center + h / 2, paint);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // One extra row is drawn past each edge so rows sliding in during a drag already show;
        // with 5 visible items, i runs from -3 to 3.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (i == 0 && label != null) {
                text += label;
            }
            paint.setColor(getResources().getColor(i == 0 ? R.color.datepicker_value_color : R.color.datepicker_item_color));
            // Adding a third of the text size to the row center lowers the baseline so the text
            // sits roughly centered in its row.
            canvas.drawText(text, getWidth() / 2f, center + i * h + scrollOffset + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            // Returning false without an adapter leaves the touch to other views.
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (!scrolling) {
                scrolling = true;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
            }
            scrollOffset += event.getY() - lastY;
            lastY = event.getY();
            float h = itemHeight();
            // Dragging down brings the earlier items into the band, dragging up the later ones.
            while (scrollOffset > h / 2 && (cyclic || currentItem > 0)) {
                scrollOffset -= h;
                setCurrentItem(currentItem - 1);
            }
            while (scrollOffset < -h / 2 && (cyclic || currentItem < adapter.getItemsCount() - 1)) {
                scrollOffset += h;
                setCurrentItem(currentItem + 1);
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Dropping the leftover offset snaps the rows onto the current item.
            scrollOffset = 0;
            invalidate();
            if (scrolling) {
                scrolling = false;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
            }
            break;
        }
        // Consuming every event, DOWN included, is what makes the view receive the following MOVE
        // and UP events.
        return true;
    }
}
