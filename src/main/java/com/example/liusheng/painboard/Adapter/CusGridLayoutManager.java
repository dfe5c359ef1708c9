/*
 * A GridLayoutManager whose scrolling can be switched off at run time. While
 * setScrollEnabled(false) is in force, both axes report that they cannot scroll; otherwise the
 * grid's own orientation decides.
 */
package com.example.liusheng.painboard.Adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭滚动的 GridLayoutManager
 */
public class CusGridLayoutManager extends GridLayoutManager {
	private boolean scrollEnabled = true;

	public CusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	/**
	 * Scrolling starts enabled, and a change takes effect at the next scroll query.
	 */
	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public boolean canScrollHorizontally() {
		return scrollEnabled && super.canScrollHorizontally();
	}

	@Override
	public boolean canScrollVertically() {
		return scrollEnabled && super.canScrollVertically();
	}
}
