/*
 * Gallery that moves one item per fling and keeps horizontal drags away from the parent. onFling
 * is turned into a single key press, and onScroll stops the parent intercepting once the movement
 * is mostly sideways.
 */
package com.calnelor.zuojia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.Gallery;

/**
 * 杂志商店顶部的Gallery：一次滑动只移动一项；横向拖动时不让外层ListView抢走触摸。
 */
public class MagazineStoreGallery extends Gallery {

	public MagazineStoreGallery(Context context) {
		super(context);
	}

	public MagazineStoreGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MagazineStoreGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Positive velocityX means the finger moved right, so the left key selects the previous
		// item. Key handling moves one item, not the several a fling would.
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (Math.abs(distanceX) > Math.abs(distanceY)) {
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
