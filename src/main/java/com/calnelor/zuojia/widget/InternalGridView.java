/*
 * A GridView that reports the full height of all its rows, so a scrolling parent can lay it out
 * completely.
 */
package com.calnelor.zuojia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ListView中的GridView：按全部内容的高度测量，自身不滚动。
 */
public class InternalGridView extends GridView {

	public InternalGridView(Context context) {
		super(context);
	}

	public InternalGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InternalGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift by 2 keeps the size clear of the two mode bits in a MeasureSpec. AT_MOST with
		// that large a bound lets GridView measure every row instead of clipping to the parent.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
