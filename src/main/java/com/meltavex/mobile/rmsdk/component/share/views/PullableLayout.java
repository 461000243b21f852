/*
 * Vertical layout whose first child is a header hidden by a negative top margin equal to its
 * height. onInterceptTouchEvent takes over a downward drag once the first list inside is at its
 * top, and onTouchEvent pulls the header in at half the finger distance. Releasing past the header
 * height switches to refreshing and calls the listener. The header stays open until
 * onRefreshComplete collapses it and returns to the normal state.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的容器：内容在顶部时向下拉出提示头，松开后通知刷新，刷新完成后收起
 */
public class PullableLayout extends LinearLayout {

	/**
	 * 下拉刷新监听器
	 */
	public interface PullRefreshListener {
		void onRequestRefresh();
	}

	private static final int STATE_NORMAL = 0;
	private static final int STATE_RELEASE_TO_REFRESH = 1;
	private static final int STATE_REFRESHING = 2;

	private LinearLayout mHeader;

	private TextView mTipView;

	private TextView mLastUpdateView;

	private int mHeaderHeight;

	private int mState = STATE_NORMAL;

	private float mDownY;

	private boolean mPulling;

	private int mTouchSlop;

	private PullRefreshListener mListener;

	public PullableLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		// 50 dp in pixels; it is also the pull distance needed to arm a refresh.
		mHeaderHeight = (int) (50 * density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mHeader = new LinearLayout(context);
		mHeader.setOrientation(VERTICAL);
		mHeader.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight);
		// A negative margin equal to the height keeps the header just above the visible area.
		lp.topMargin = -mHeaderHeight;
		mHeader.setLayoutParams(lp);

		mTipView = new TextView(context);
		mTipView.setTextColor(0xff333333);
		mTipView.setTextSize(15);
		mTipView.setGravity(Gravity.CENTER);
		mHeader.addView(mTipView);

		mLastUpdateView = new TextView(context);
		mLastUpdateView.setTextColor(Color.GRAY);
		mLastUpdateView.setTextSize(12);
		mLastUpdateView.setGravity(Gravity.CENTER);
		mHeader.addView(mLastUpdateView);

		addView(mHeader);
		updateTip();
	}

	public void setPullRefreshListener(PullRefreshListener l) {
		mListener = l;
	}

	public void setLastUpdate(String lastUpdate) {
		mLastUpdateView.setText("最后更新：" + lastUpdate);
	}

	/**
	 * 刷新完成，收起提示头
	 */
	public void onRefreshComplete() {
		mState = STATE_NORMAL;
		setHeaderMargin(-mHeaderHeight);
		updateTip();
	}

	private void updateTip() {
		switch (mState) {
		case STATE_RELEASE_TO_REFRESH:
			mTipView.setText("松开即可刷新");
			break;
		case STATE_REFRESHING:
			mTipView.setText("正在刷新...");
			break;
		default:
			mTipView.setText("下拉可以刷新");
			break;
		}
	}

	private void setHeaderMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
		lp.topMargin = margin;
		mHeader.setLayoutParams(lp);
	}

	/**
	 * 内容是否已滚动到顶部
	 */
	private boolean isContentAtTop() {
		// With no list, or an empty one, the content counts as at the top. Otherwise the first
		// item must be visible and not scrolled above the list's top padding.
		AbsListView list = findList(this);
		if (list == null) {
			return true;
		}
		if (list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/**
	 * Depth-first search that returns the first AbsListView it meets, starting with the view
	 * itself.
	 */
	private static AbsListView findList(View view) {
		if (view instanceof AbsListView) {
			return (AbsListView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				AbsListView list = findList(group.getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Nothing is intercepted while refreshing, so the list scrolls normally.
		if (mState == STATE_REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move past the touch slop, with the content at its top, starts a
			// pull; upward moves stay with the child.
			if (ev.getY() - mDownY > mTouchSlop && isContentAtTop()) {
				mPulling = true;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mPulling || mState == STATE_REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The header follows at half speed. Moving 240 pixels below the down point gives 120;
			// with a 100-pixel header, the margin becomes 20 and the state arms for refresh.
			int distance = (int) ((ev.getY() - mDownY) / 2);
			// Pulling back above the down point keeps the header hidden rather than moving it
			// further up.
			if (distance < 0) {
				distance = 0;
			}
			setHeaderMargin(distance - mHeaderHeight);
			mState = distance >= mHeaderHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL;
			updateTip();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPulling = false;
			if (mState == STATE_RELEASE_TO_REFRESH) {
				mState = STATE_REFRESHING;
				// Margin 0 keeps the header fully visible while refreshing.
				setHeaderMargin(0);
				updateTip();
				if (mListener != null) {
					mListener.onRequestRefresh();
				}
			} else {
				// A release before the pull is armed collapses the header at once.
				onRefreshComplete();
			}
			return true;
		}
		return true;
	}
}
