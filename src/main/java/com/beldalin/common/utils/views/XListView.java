/*
 * Extends ListView with a pull-down refresh header and a load-more callback. onTouchEvent follows
 * a downward drag that starts with the top row showing and slides the header in by half the finger
 * distance. A release past the header height sets refreshing and calls onRefresh, and the header
 * stays open until onRefreshComplete. onScrollStateChanged calls dividePage when scrolling stops
 * with the last row on screen.
 */
package com.beldalin.common.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、滑到底部加载更多的列表。下拉超过头部高度松开时回调 onRefresh，滑到最后一行时回调
 * dividePage；刷新结束后调用 onRefreshComplete 收起头部。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface XListViewListener {
		/** 下拉刷新 */
		public void onRefresh();

		/** 加载下一页 */
		public void dividePage();
	}

	/**
	 * May be null; both callbacks are then skipped.
	 */
	private XListViewListener listener;
	private boolean refreshable = true;
	/**
	 * While true, canPull is false, so a second pull cannot start until onRefreshComplete clears
	 * it.
	 */
	private boolean refreshing;
	private View headerView;
	private TextView tipsTv;
	private View progressBar;
	/**
	 * -1 means no drag is being followed; it is set on ACTION_DOWN and reset after ACTION_UP or
	 * ACTION_CANCEL.
	 */
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = LayoutInflater.from(context).inflate(
				ResourceIdUtil.getResourceIdByCode(context, "layout", "xlistview_headers"), null);
		tipsTv = (TextView) headerView.findViewById(ResourceIdUtil.getResourceIdByCode(context, "id", "head_tipsTextView"));
		progressBar = headerView.findViewById(ResourceIdUtil.getResourceIdByCode(context, "id", "head_progressBar"));
		// A top padding of minus the header height hides the header above the list.
		headerView.setPadding(0, -headerHeight(), 0, 0);
		// The header is added as an unselectable row at position 0, so getFirstVisiblePosition()
		// == 0 means the header row is at the top.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/** false turns the pull-down refresh off. */
	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	/** Ends a refresh: the header folds away. */
	public void onRefreshComplete() {
		refreshing = false;
		headerView.setPadding(0, -headerHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (canPull() && downY >= 0 && event.getY() > downY) {
					// The header moves half as far as the finger. At density 2 the header height
					// is 100 px, so a 200 px drag shows "松开刷新".
					int pull = (int) (event.getY() - downY) / 2;
					headerView.setPadding(0, pull - headerHeight(), 0, 0);
					tipsTv.setText(pull >= headerHeight() ? "松开刷新" : "下拉刷新");
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The same halved distance decides the release: 200 px or more at density 2 starts
				// a refresh.
				if (canPull() && downY >= 0 && (event.getY() - downY) / 2 >= headerHeight()) {
					refreshing = true;
					headerView.setPadding(0, 0, 0, 0);
					tipsTv.setText("正在刷新…");
					progressBar.setVisibility(View.VISIBLE);
					if (listener != null)
						listener.onRefresh();
				} else if (!refreshing) {
					headerView.setPadding(0, -headerHeight(), 0, 0);
				}
				downY = -1;
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	private boolean canPull() {
		return refreshable && !refreshing && getFirstVisiblePosition() == 0;
	}

	private int headerHeight() {
		// 50 dp converted to pixels.
		return (int) (50 * getResources().getDisplayMetrics().density);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count includes the header, so an empty list never asks for the next page.
		if (scrollState == SCROLL_STATE_IDLE && listener != null && getCount() > getHeaderViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			listener.dividePage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
