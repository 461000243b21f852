/*
 * Keeps two horizontal date strips scrolled to the same x position. Each strip forwards its own
 * scroll to its partner. A flag set on the partner stops the partner's resulting scroll from
 * echoing back. The link is one-way, so both strips must call setScrollView with the other for
 * movement to mirror in both directions.
 */
package com.calnelor.zuojia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 每日新闻的日期条。两条日期条互为伙伴，一条滚动时另一条跟着滚到同一位置。
 */
public class ElasticHScrollView extends HorizontalScrollView {

	private ElasticHScrollView mScrollView;
	// 正在跟随伙伴滚动，不再回传，避免两条互相触发
	private boolean mFollowing;

	public ElasticHScrollView(Context context) {
		super(context);
	}

	public ElasticHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ElasticHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollView(ElasticHScrollView scrollView) {
		mScrollView = scrollView;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Setting the partner's flag first means its own onScrollChanged, triggered by scrollTo,
		// skips forwarding; without it the two strips would call each other in a loop.
		if (mScrollView != null && !mFollowing) {
			mScrollView.mFollowing = true;
			// Only the horizontal offset is copied; the partner keeps its own vertical scroll.
			mScrollView.scrollTo(l, mScrollView.getScrollY());
			mScrollView.mFollowing = false;
		}
	}
}
