/*
 * Magazine-reading pager whose pages may be TouchImageView. The base class may drag pages only
 * while the current image isn't scaled up. The zoomed image gets calls to shift neighbours
 * (ajustNearViewLoaction), turn the page (switchView) and reset, and a single tap reports true to
 * the bar listener.
 */
package com.calnelor.zuojia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 杂志阅读的翻页控件，每一页是一张杂志图片(TouchImageView)。
 * 图片未放大时横向拖动翻页；放大后由图片自己拖动，拖到边缘时通过
 * ajustNearViewLoaction让相邻页跟随，松手后通过switchView翻页。单击时通知显示/隐藏上下栏。
 */
public class YokaViewPager extends YokaBasePager {

	public interface OnPageChangeListener extends YokaBasePager.OnPageChangeListener {
	}

	public interface ShowBarListener {
		void isShowDetialListener(boolean isShow);
	}

	private ShowBarListener mShowBarListener;

	public YokaViewPager(Context context) {
		super(context);
	}

	public YokaViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnShowBarListener(ShowBarListener listener) {
		mShowBarListener = listener;
	}

	/**
	 * 某一页的图片，该页未建时为null
	 */
	public ImageView getPositionView(int position) {
		View view = viewForPosition(position);
		// Also returns null when the page view isn't an ImageView.
		return view instanceof ImageView ? (ImageView) view : null;
	}

	/**
	 * 当前页图片是否响应缩放和拖动
	 */
	public void setCurrentViewEnable(boolean enable) {
		View view = viewForPosition(getCurrentItem());
		if (view instanceof TouchImageView) {
			((TouchImageView) view).setTouchEnable(enable);
		}
	}

	/**
	 * 把某一页的图片恢复到未缩放的状态
	 */
	public void setPositionViewNormal(int position) {
		View view = viewForPosition(position);
		if (view instanceof TouchImageView) {
			((TouchImageView) view).reset();
		}
	}

	/**
	 * 放大的图片拖过宽度的1/3后翻页：dex大于0翻到下一页，小于0翻到上一页
	 */
	public void switchView(int dex) {
		if (dex != 0) {
			// Only the sign of dex matters; turning past the first or last page is clamped by the
			// base class.
			setCurrentItem(getCurrentItem() + (dex > 0 ? 1 : -1), true);
		}
	}

	/**
	 * 放大的图片拖离左边缘(leftSide)时上一页跟在它左边，拖离右边缘时下一页跟在它右边。
	 * dex为图片边缘到控件边缘的距离取负(左边)或正(右边)。
	 */
	public void ajustNearViewLoaction(boolean leftSide, int dex) {
		// Only one neighbour is offset at a time, so the opposite side is cleared first. With
		// leftSide true and dex -40, the previous page shifts 40 pixels right.
		setNearOffset(!leftSide, 0);
		setNearOffset(leftSide, -dex);
	}

	/**
	 * 相邻页回到原位
	 */
	public void resetNearViewLoaction() {
		setNearOffset(true, 0);
		setNearOffset(false, 0);
	}

	@Override
	protected boolean canDragPage() {
		// 放大的图片自己处理拖动
		View view = viewForPosition(getCurrentItem());
		return !(view instanceof TouchImageView && ((TouchImageView) view).isSacleBig());
	}

	@Override
	protected void onSingleTap() {
		if (mShowBarListener != null) {
			// Every tap reports true.
			mShowBarListener.isShowDetialListener(true);
		}
	}
}
