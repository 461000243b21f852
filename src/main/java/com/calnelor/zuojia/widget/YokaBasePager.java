/*
 * Pages scroll horizontally: page n is laid out at n widths, and scrollX chooses what is visible.
 * populate asks the adapter to keep only the current page and its neighbours. Touches pass through
 * dispatchTouchEvent for tap detection, onInterceptTouchEvent and onTouchEvent to start a drag,
 * performDrag for clamped scrolling, and release to pick the target page. setCurrentItemInternal
 * then either jumps or starts the Scroller, and mSettle, reposted on mHandler every frame, steps
 * the scroll until it finishes. The listener hears scroll offsets, selections and the idle,
 * dragging and settling states.
 */
package com.calnelor.zuojia.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * YokaViewPager和DailyNewsViewPager共用的翻页实现。
 * 页面横向排开(第n页在n*宽度处)，通过scrollX显示当前页；只保留当前页和左右相邻页。
 * 横向拖动超过宽度的1/3或快速滑动时翻页，松手后平滑滚到目标页。
 * 滚动状态：0静止，1拖动中，2自动滚动中。
 */
public abstract class YokaBasePager extends ViewGroup {

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	/**
	 * 翻页监听，两个翻页控件各自的OnPageChangeListener都继承它
	 */
	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	/**
	 * Settle animation length and repost interval, both in milliseconds.
	 */
	private static final int SETTLE_DURATION = 300;
	private static final int FRAME_DELAY = 16;

	/**
	 * Pairs the key object returned by instantiateItem with the page position it stands for.
	 */
	private static class ItemInfo {
		Object object;
		int position;
	}

	private YokaPagerAdapter mAdapter;
	/**
	 * After populate, holds an entry for each existing position from mCurItem-1 to mCurItem+1 and
	 * none outside that range.
	 */
	private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
	private int mCurItem;
	private int mScrollState = SCROLL_STATE_IDLE;
	/**
	 * True until a layout with nonzero width has happened, and true again after detaching; while
	 * it is true, setCurrentItem(int) jumps instead of animating.
	 */
	private boolean mFirstLayout = true;
	private OnPageChangeListener mOnPageChangeListener;

	private Scroller mScroller;
	private final Handler mHandler = new Handler();
	private int mTouchSlop;
	private int mMinFling;
	private int mMaxFling;
	private VelocityTracker mVelocityTracker;

	private boolean mBeingDragged;
	private boolean mUnableToDrag;
	private int mActivePointerId = -1;
	private float mInitX;
	private float mInitY;
	private float mLastX;
	// 不受边界限制的拖动位置，小于0或大于最后一页说明拖过了首页或末页
	private float mDragPos;

	private boolean mTap;
	private float mTapX;
	private float mTapY;

	// 当前页左右相邻页的临时水平偏移(拖动放大的图片时相邻页跟随)
	private int mPrevOffset;
	private int mNextOffset;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataSetChanged();
		}

		@Override
		public void onInvalidated() {
			dataSetChanged();
		}
	};

	private final Runnable mSettle = new Runnable() {
		@Override
		public void run() {
			// Each frame advances the Scroller and scrolls to its current x. Once it finishes, the
			// scroll snaps to the exact page start and the state returns to idle.
			if (mScroller.computeScrollOffset() && !mScroller.isFinished()) {
				pageScrollTo(mScroller.getCurrX());
				mHandler.postDelayed(this, FRAME_DELAY);
				return;
			}
			pageScrollTo(mCurItem * getWidth());
			setScrollState(SCROLL_STATE_IDLE);
		}
	};

	public YokaBasePager(Context context) {
		super(context);
		init(context);
	}

	public YokaBasePager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinFling = configuration.getScaledMinimumFlingVelocity();
		mMaxFling = configuration.getScaledMaximumFlingVelocity();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	private void dispatchPageSelected(int position) {
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageSelected(position);
		}
	}

	private void dispatchScrollStateChanged(int state) {
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * 在首页继续向右拖(first为true)或在末页继续向左拖后松手
	 */
	protected void onEdgeDrag(boolean first, int position) {
	}

	/**
	 * 单击(按下抬起之间没有移动)
	 */
	protected void onSingleTap() {
	}

	/**
	 * 当前页是否允许整页拖动
	 */
	protected boolean canDragPage() {
		return true;
	}

	/**
	 * Old pages are destroyed inside a startUpdate/finishUpdate pair. The pager resets to page 0
	 * with scroll 0 before the new adapter builds its pages.
	 */
	public void setAdapter(YokaPagerAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
			mAdapter.startUpdate(this);
			for (ItemInfo ii : mItems) {
				mAdapter.destroyItem(this, ii.position, ii.object);
			}
			mAdapter.finishUpdate(this);
			mItems.clear();
		}
		stopSettle();
		mPrevOffset = 0;
		mNextOffset = 0;
		mCurItem = 0;
		scrollTo(0, 0);
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
			populate();
		}
		requestLayout();
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	/**
	 * 已显示过时平滑滚动，否则直接跳到该页
	 */
	public void setCurrentItem(int item) {
		setCurrentItemInternal(item, !mFirstLayout, false);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		setCurrentItemInternal(item, smoothScroll, false);
	}

	/**
	 * always forces a settle even when item equals mCurItem, which release and cancel use to slide
	 * back. Out-of-range items are clamped: with 5 pages, 7 becomes 4 and -1 becomes 0; with 0
	 * pages the item ends at 0.
	 */
	private void setCurrentItemInternal(int item, boolean smooth, boolean always) {
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		if (item >= count) {
			item = count - 1;
		}
		if (item < 0) {
			item = 0;
		}
		// An empty mItems means nothing is built yet, so the same item still gets populated.
		if (!always && item == mCurItem && !mItems.isEmpty()) {
			return;
		}
		boolean changed = item != mCurItem;
		// Neighbour offsets are cleared before mCurItem changes, because setNearOffset finds the
		// neighbours from the current item.
		setNearOffset(true, 0);
		setNearOffset(false, 0);
		mCurItem = item;
		populate();
		int destX = item * getWidth();
		if (smooth && getWidth() > 0) {
			stopSettle();
			int dx = destX - getScrollX();
			if (dx == 0) {
				setScrollState(SCROLL_STATE_IDLE);
			} else {
				mScroller.startScroll(getScrollX(), 0, dx, 0, SETTLE_DURATION);
				setScrollState(SCROLL_STATE_SETTLING);
				mHandler.postDelayed(mSettle, FRAME_DELAY);
			}
			if (changed) {
				// Selection is reported when the animation starts, not when it ends.
				dispatchPageSelected(item);
			}
		} else {
			stopSettle();
			scrollTo(destX, 0);
			if (changed) {
				dispatchPageSelected(item);
			}
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	/**
	 * Both steps are needed. Removing only the callback leaves the Scroller running, and aborting
	 * only the Scroller leaves a queued frame that snaps the scroll and reports idle.
	 */
	private void stopSettle() {
		mHandler.removeCallbacks(mSettle);
		mScroller.abortAnimation();
	}

	private void setScrollState(int state) {
		if (mScrollState == state) {
			return;
		}
		mScrollState = state;
		dispatchScrollStateChanged(state);
	}

	private void pageScrollTo(int x) {
		scrollTo(x, 0);
		int w = getWidth();
		if (w > 0) {
			// With width 480 and x 600, position is 1 and the offset is 120 pixels, a fraction of
			// 0.25.
			int position = x / w;
			int offsetPixels = x - position * w;
			dispatchPageScrolled(position, (float) offsetPixels / w, offsetPixels);
		}
	}

	/**
	 * 建好当前页及左右相邻页，销毁其余的页
	 */
	private void populate() {
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		if (mCurItem >= count) {
			mCurItem = Math.max(0, count - 1);
		}
		int start = Math.max(0, mCurItem - 1);
		int end = Math.min(count - 1, mCurItem + 1);
		mAdapter.startUpdate(this);
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			if (ii.position < start || ii.position > end) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.object);
			}
		}
		for (int position = start; position <= end; position++) {
			if (infoForPosition(position) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = position;
				ii.object = mAdapter.instantiateItem(this, position);
				mItems.add(ii);
			}
		}
		ItemInfo cur = infoForPosition(mCurItem);
		mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
		mAdapter.finishUpdate(this);
	}

	/**
	 * Runs only through mObserver, which is registered only while an adapter is set. With the
	 * default POSITION_NONE, every built page is destroyed here and recreated by populate. If the
	 * current page moves, mCurItem moves with it.
	 */
	private void dataSetChanged() {
		mAdapter.startUpdate(this);
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			int newPosition = mAdapter.getItemPosition(ii.object);
			if (newPosition == YokaPagerAdapter.POSITION_UNCHANGED) {
				continue;
			}
			if (newPosition == YokaPagerAdapter.POSITION_NONE) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.object);
			} else {
				if (ii.position == mCurItem) {
					mCurItem = newPosition;
				}
				ii.position = newPosition;
			}
		}
		mAdapter.finishUpdate(this);
		setNearOffset(true, 0);
		setNearOffset(false, 0);
		populate();
		// During a drag or settle the scroll is left alone, so the gesture isn't cut short.
		if (mScrollState == SCROLL_STATE_IDLE) {
			scrollTo(mCurItem * getWidth(), 0);
		}
		requestLayout();
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : mItems) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : mItems) {
			if (mAdapter.isViewFromObject(child, ii.object)) {
				return ii;
			}
		}
		return null;
	}

	/**
	 * 某一页的视图，未建时为null
	 */
	protected View viewForPosition(int position) {
		ItemInfo ii = infoForPosition(position);
		if (ii == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (mAdapter.isViewFromObject(child, ii.object)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * 把当前页左边(prev)或右边的相邻页水平偏移offset像素
	 */
	protected void setNearOffset(boolean prev, int offset) {
		int old = prev ? mPrevOffset : mNextOffset;
		if (old == offset) {
			return;
		}
		if (prev) {
			mPrevOffset = offset;
		} else {
			mNextOffset = offset;
		}
		View view = viewForPosition(prev ? mCurItem - 1 : mCurItem + 1);
		if (view != null) {
			view.offsetLeftAndRight(offset - old);
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever size the parent offers and gives every visible child exactly the inner
		// size, one page each.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		// 数据条数可能不经notifyDataSetChanged就变了，每次测量时补建页面
		populate();
		int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(widthSpec, heightSpec);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = infoForChild(child);
			if (ii == null || child.getVisibility() == GONE) {
				continue;
			}
			// Page n starts n widths from the left padding: with width 480, page 2 starts at 960
			// plus padding.
			int left = getPaddingLeft() + ii.position * width;
			if (ii.position == mCurItem - 1) {
				left += mPrevOffset;
			} else if (ii.position == mCurItem + 1) {
				left += mNextOffset;
			}
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
		}
		// Only an idle pager is snapped, so relayouts during a drag or settle don't make the page
		// jump.
		if (mScrollState == SCROLL_STATE_IDLE) {
			scrollTo(mCurItem * width, 0);
		}
		if (width > 0) {
			mFirstLayout = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopSettle();
		mScrollState = SCROLL_STATE_IDLE;
		mFirstLayout = true;
		super.onDetachedFromWindow();
	}

	/**
	 * Tap detection sits here so it works even when a child consumes the events. A tap must start
	 * while idle, stay within the touch slop, see no extra pointer or cancel, and end before the
	 * long-press timeout.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			mTap = mScrollState == SCROLL_STATE_IDLE;
			mTapX = ev.getX();
			mTapY = ev.getY();
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (Math.abs(ev.getX() - mTapX) > mTouchSlop || Math.abs(ev.getY() - mTapY) > mTouchSlop) {
				mTap = false;
			}
		} else if (action != MotionEvent.ACTION_UP) {
			mTap = false;
		}
		boolean handled = super.dispatchTouchEvent(ev);
		if (action == MotionEvent.ACTION_UP && mTap) {
			mTap = false;
			if (ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
				onSingleTap();
			}
		}
		return handled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		// Up and cancel end any drag without claiming the event. Once dragging starts, every later
		// event is claimed; once marked unable, events go to the page until the next down.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			endDrag();
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN) {
			if (mBeingDragged) {
				return true;
			}
			if (mUnableToDrag) {
				return false;
			}
		}
		trackVelocity(ev);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchDown(ev);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 多指操作(缩放)交给页面
			mUnableToDrag = true;
			break;
		case MotionEvent.ACTION_MOVE:
			checkStartDrag(ev);
			break;
		}
		return mBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returns true for every event while the adapter has pages, so the rest of the gesture
		// keeps coming here.
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mBeingDragged && !mUnableToDrag) {
				checkStartDrag(ev);
			}
			if (mBeingDragged) {
				int index = ev.findPointerIndex(mActivePointerId);
				if (index >= 0) {
					performDrag(ev.getX(index));
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A new finger during a drag becomes the driving pointer, and mLastX restarts from it
			// so the page doesn't jump.
			if (mBeingDragged) {
				int index = ev.getActionIndex();
				mLastX = ev.getX(index);
				mActivePointerId = ev.getPointerId(index);
			} else {
				mUnableToDrag = true;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int upIndex = ev.getActionIndex();
			if (ev.getPointerId(upIndex) == mActivePointerId) {
				// When the driving finger lifts, the other of the first two pointers takes over.
				int newIndex = upIndex == 0 ? 1 : 0;
				mLastX = ev.getX(newIndex);
				mActivePointerId = ev.getPointerId(newIndex);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mBeingDragged) {
				release();
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				// A cancelled drag slides back to the current page.
				setCurrentItemInternal(mCurItem, true, true);
			}
			endDrag();
			break;
		}
		return true;
	}

	private void touchDown(MotionEvent ev) {
		mInitX = mLastX = ev.getX();
		mInitY = ev.getY();
		mActivePointerId = ev.getPointerId(0);
		mUnableToDrag = false;
		mBeingDragged = false;
		// A touch during settling catches the page: the animation stops and a drag starts at the
		// current scroll.
		if (mScrollState != SCROLL_STATE_IDLE) {
			// 滚动中按下，接住当前页面继续拖动
			stopSettle();
			startDrag();
		}
	}

	private void checkStartDrag(MotionEvent ev) {
		int index = ev.findPointerIndex(mActivePointerId);
		if (index < 0) {
			return;
		}
		float x = ev.getX(index);
		float dx = Math.abs(x - mInitX);
		float dy = Math.abs(ev.getY(index) - mInitY);
		// A horizontal move past the slop that outweighs the vertical one starts a drag. If the
		// page refuses, the whole gesture is left to the page; a vertical move past the slop also
		// gives up dragging.
		if (dx > mTouchSlop && dx > dy) {
			if (mAdapter != null && mAdapter.getCount() > 0 && canDragPage()) {
				startDrag();
				mLastX = x;
			} else {
				mUnableToDrag = true;
			}
		} else if (dy > mTouchSlop) {
			mUnableToDrag = true;
		}
	}

	private void startDrag() {
		mBeingDragged = true;
		mDragPos = getScrollX();
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
		setScrollState(SCROLL_STATE_DRAGGING);
	}

	private void performDrag(float x) {
		// Moving the finger left raises the scroll. mDragPos is not clamped: on page 0 of several
		// with width 480, a 30-pixel pull to the right leaves mDragPos at -30 while the scroll
		// stays at 0. release reads that as an edge drag.
		mDragPos += mLastX - x;
		mLastX = x;
		int width = getWidth();
		int count = mAdapter.getCount();
		// 一次拖动最多露出左右相邻的一页
		float min = Math.max(0, mCurItem - 1) * width;
		float max = Math.min(count - 1, mCurItem + 1) * width;
		float pos = Math.max(min, Math.min(max, mDragPos));
		pageScrollTo((int) pos);
	}

	private void release() {
		int velocity = 0;
		if (mVelocityTracker != null) {
			// Velocity is in pixels per second, capped at the system maximum fling speed.
			mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
			velocity = (int) mVelocityTracker.getXVelocity(mActivePointerId);
		}
		int width = getWidth();
		int offset = getScrollX() - mCurItem * width;
		int target = mCurItem;
		// With width 480 on page 1, a scroll of 650 gives offset 170, past 160, so the target is
		// page 2. An offset of 40 also moves on if the finger flings left faster than the minimum
		// fling speed. A small offset with a fling the other way keeps the current page.
		if (offset > width / 3 || (offset > 0 && velocity < -mMinFling)) {
			target = mCurItem + 1;
		} else if (offset < -width / 3 || (offset < 0 && velocity > mMinFling)) {
			target = mCurItem - 1;
		}
		int last = mAdapter.getCount() - 1;
		// An edge drag counts only when it goes more than the touch slop beyond the first or last
		// page.
		boolean overFirst = mCurItem == 0 && mDragPos < -mTouchSlop;
		boolean overLast = mCurItem == last && mDragPos > last * width + mTouchSlop;
		// The edge callback comes after the settle has already started.
		setCurrentItemInternal(target, true, true);
		if (overFirst) {
			onEdgeDrag(true, 0);
		} else if (overLast) {
			onEdgeDrag(false, last);
		}
	}

	private void endDrag() {
		mBeingDragged = false;
		mUnableToDrag = false;
		mActivePointerId = -1;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	private void trackVelocity(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			mVelocityTracker.clear();
		}
		mVelocityTracker.addMovement(ev);
	}
}
