/*
 * Draws text as wrapped lines and, past a line limit, shortens the last line so it ends with the
 * ellipsis plus a suffix. onMeasure wraps the text into mLines for the measured width and sizes
 * the height from the line count. onDraw only paints those stored lines, so any change that
 * affects wrapping must go through requestLayout.
 */
package com.calnelor.zuojia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * 多行文字，超过最大行数时截断，最后一行以省略号和"更多"后缀结尾。
 */
public class TextViewMultilineEllipse extends View {

	private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private String mText = "";
	private String mEllipsis = "...";
	/**
	 * Suffix after the ellipsis; it is empty by default, so only the ellipsis is appended.
	 */
	private String mEllipsisMore = "";
	// 小于等于0时不限行数
	private int mMaxLines = -1;
	/**
	 * Filled by breakLines during onMeasure and read by onDraw; it stays empty when the available
	 * width is zero or negative.
	 */
	private final ArrayList<String> mLines = new ArrayList<String>();

	public TextViewMultilineEllipse(Context context) {
		super(context);
		init();
	}

	public TextViewMultilineEllipse(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TextViewMultilineEllipse(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mPaint.setColor(Color.BLACK);
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
	}

	public void setMaxLines(int maxLines) {
		mMaxLines = maxLines;
		requestLayout();
		invalidate();
	}

	public void setEllipsis(String ellipsis) {
		mEllipsis = ellipsis == null ? "" : ellipsis;
		requestLayout();
		invalidate();
	}

	public void setEllipsisMore(String ellipsisMore) {
		mEllipsisMore = ellipsisMore == null ? "" : ellipsisMore;
		requestLayout();
		invalidate();
	}

	public void setText(String text) {
		mText = text == null ? "" : text;
		requestLayout();
		invalidate();
	}

	/**
	 * @param size 像素
	 */
	public void setTextSize(float size) {
		mPaint.setTextSize(size);
		requestLayout();
		invalidate();
	}

	/**
	 * Color does not affect wrapping, so a redraw is enough and no relayout is needed.
	 */
	public void setTextColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	/**
	 * 按宽度把文字分行，超过最大行数时把最后一行截成"文字+省略号+更多"
	 */
	private void breakLines(int width) {
		mLines.clear();
		if (width <= 0) {
			return;
		}
		int length = mText.length();
		int start = 0;
		// Each pass takes one visual line from the current paragraph, which runs up to the next
		// '\n'. For "ab\n\ncd" at ample width it yields "ab", "" and "cd": a blank paragraph gives
		// count 0 and an empty line. A trailing '\n' adds no empty line, because start then equals
		// length.
		while (start < length) {
			int newLine = mText.indexOf('\n', start);
			int end = newLine < 0 ? length : newLine;
			int count = 0;
			if (start < end) {
				// At least one character is taken even when a single character is wider than the
				// width, so the loop always advances.
				count = Math.max(1, mPaint.breakText(mText, start, end, true, width, null));
			}
			mLines.add(mText.substring(start, start + count));
			start += count;
			// The newline itself is skipped only once its paragraph is used up.
			if (start == end && newLine >= 0) {
				start++;
			}
			// Truncates only when the limit is reached while text remains; with limit 2 and three
			// paragraphs, the second line gets the tail. If the tail alone is wider than the
			// width, keep is 0 and the line is just the tail.
			if (mMaxLines > 0 && mLines.size() == mMaxLines && start < length) {
				String tail = mEllipsis + mEllipsisMore;
				String last = mLines.get(mLines.size() - 1);
				float room = width - mPaint.measureText(tail);
				int keep = room > 0 ? mPaint.breakText(last, true, room, null) : 0;
				mLines.set(mLines.size() - 1, last.substring(0, keep) + tail);
				break;
			}
		}
	}

	private int getLineHeight() {
		Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int padding = getPaddingLeft() + getPaddingRight();
		// Unwrapped width of the whole text, used as the preferred width when the parent leaves
		// room for it.
		int textWidth = (int) Math.ceil(mPaint.measureText(mText)) + padding;
		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(widthSize, textWidth);
		} else {
			width = textWidth;
		}
		breakLines(width - padding);
		int height = mLines.size() * getLineHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int lineHeight = getLineHeight();
		// Ascent is negative, so subtracting it puts the first baseline one ascent below the top
		// padding.
		int y = getPaddingTop() - mPaint.getFontMetricsInt().ascent;
		for (String line : mLines) {
			canvas.drawText(line, getPaddingLeft(), y, mPaint);
			y += lineHeight;
		}
	}
}
