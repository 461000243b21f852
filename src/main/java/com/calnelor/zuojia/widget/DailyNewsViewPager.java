/*
 * Specializes YokaBasePager for daily news. It turns the base class's onEdgeDrag hook into two
 * separate listener calls, one for the first-page edge and one for the last. It also exposes the
 * base page lookup publicly. Either listener may be left unset, and a drag at that edge is then
 * ignored.
 */
package com.calnelor.zuojia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 每日新闻的翻页控件，每一页是一条新闻的列表。
 * 在第一页继续向右拖时通知isFrist，在最后一页继续向左拖时通知isLast，以便加载相邻日期的新闻。
 */
public class DailyNewsViewPager extends YokaBasePager {

	/**
	 * Declared again here so callers can refer to the listener type through this class without
	 * naming the base pager.
	 */
	public interface OnPageChangeListener extends YokaBasePager.OnPageChangeListener {
	}

	public interface OnPageScrollFristListener {
		void isFrist();
	}

	public interface OnPageScrollLastListener {
		void isLast(int position);
	}

	private OnPageScrollFristListener mFristListener;
	private OnPageScrollLastListener mLastListener;

	public DailyNewsViewPager(Context context) {
		super(context);
	}

	public DailyNewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageScrollFristListener(OnPageScrollFristListener listener) {
		mFristListener = listener;
	}

	public void setOnPageScrollLastListener(OnPageScrollLastListener listener) {
		mLastListener = listener;
	}

	/**
	 * 某一页的视图，该页未建时为null
	 */
	public View getPositionView(int position) {
		// This delegates to the base class lookup, and the result is null for a page that has no
		// view built.
		return viewForPosition(position);
	}

	/**
	 * The first-page edge is reported without a position; the other edge passes the position given
	 * by the base class along to isLast.
	 */
	@Override
	protected void onEdgeDrag(boolean first, int position) {
		if (first) {
			if (mFristListener != null) {
				mFristListener.isFrist();
			}
		} else if (mLastListener != null) {
			mLastListener.isLast(position);
		}
	}
}
