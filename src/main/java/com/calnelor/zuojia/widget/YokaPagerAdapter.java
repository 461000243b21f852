/*
 * Base class for the pager adapters. A pager calls instantiateItem and destroyItem between
 * startUpdate and finishUpdate, and matches child views to the returned keys through
 * isViewFromObject. notifyDataSetChanged reaches a pager through the observer it registers, and
 * getItemPosition then decides which built pages survive.
 */
package com.calnelor.zuojia.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;

/**
 * 翻页控件(YokaViewPager、DailyNewsViewPager)的适配器，container为翻页控件本身。
 * 每一页由instantiateItem生成一个key对象，isViewFromObject把key对应到页面视图。
 */
public abstract class YokaPagerAdapter {

	/** getItemPosition: 该页位置不变 */
	public static final int POSITION_UNCHANGED = -1;
	/** getItemPosition: 该页已不存在，需要销毁重建 */
	public static final int POSITION_NONE = -2;

	/**
	 * Holds the registered pagers' observers; notifyDataSetChanged calls onChanged on each one.
	 */
	private final DataSetObservable mObservable = new DataSetObservable();

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public abstract Object instantiateItem(View container, int position);

	public abstract void destroyItem(View container, int position, Object object);

	public abstract void startUpdate(View container);

	public abstract void finishUpdate(View container);

	public abstract Parcelable saveState();

	public abstract void restoreState(Parcelable state, ClassLoader loader);

	/**
	 * 通知当前显示的页
	 */
	public void setPrimaryItem(View container, int position, Object object) {
	}

	/**
	 * 数据变化后某一页的新位置。默认POSITION_NONE：数据变化后已建的页全部重建，
	 * 这样在前面插入数据(每日新闻在0位插入)时页面与数据保持一致。
	 */
	public int getItemPosition(Object object) {
		// A pager keeps a page where POSITION_UNCHANGED is returned and moves it to any other
		// non-negative value.
		return POSITION_NONE;
	}

	public void notifyDataSetChanged() {
		mObservable.notifyChanged();
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}
}
