/*
 * Builds one friend row for the list: a header that starts hidden, above a horizontal row holding
 * a 60 dp square image, the name text, a flexible spacer and a selection mark at the right. The
 * two nine-patch backgrounds are static; the first instance loads them from assets and later
 * instances reuse them. The child views are protected fields, and init() puts no image or text
 * into them.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.ViewUtils;

public class FriendItemView extends LinearLayout {
	/**
	 * Set by the field initializer after super(context) and before init() reads it.
	 */
	private final float mDensity = getResources().getDisplayMetrics().density;
	
	protected ImageView mSelectedView;
	protected ImageView mHeadView;
	protected TextView mNameView;
	protected LinearLayout mIndicator;
	protected TextView mIndexView;
	protected static NinePatchDrawable mNameBg;
	protected static NinePatchDrawable mItemBg;
	
	public FriendItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.setBackgroundColor(Color.WHITE);
		this.setOrientation(LinearLayout.VERTICAL);
		
		// Loads only while the static field is null, so every row shares the drawable objects
		// created on the first construction.
		if (mNameBg == null) {
			mNameBg = ViewUtils.loadNinePatchDrawableFromAsset(getContext(), 
						"renren_social_plugin_share_list_index_bg");
		}
		if (mItemBg == null) {
			mItemBg = ViewUtils.loadNinePatchDrawableFromAsset(getContext(), 
					"renren_social_plugin_share_list_item_bg");
		}
		
		mIndicator = new LinearLayout(getContext());
		mIndicator.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (36 * mDensity), 1));
		mIndicator.setBackgroundDrawable(mNameBg);
		// Starts GONE, so the header takes no space until its visibility is changed.
		mIndicator.setVisibility(GONE);
		mIndicator.setGravity(Gravity.CENTER_VERTICAL);
		mIndicator.setClickable(false);
		
		mIndexView = new TextView(getContext());
		mIndexView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mIndexView.setTextColor(Color.WHITE);
		mIndexView.setTextSize(18);
		mIndexView.setPadding((int) (10 * mDensity), 0, 0, 0);
		mIndexView.setClickable(false);
		
		
		LinearLayout baseLayout = new LinearLayout(getContext());
		// Width 480 is in raw pixels, with weight 1 to take any extra space in the header row.
		baseLayout.setLayoutParams(new LinearLayout.LayoutParams(
				480,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		mIndicator.addView(mIndexView);
		mIndicator.addView(baseLayout);
		
		
		LinearLayout itemLayout = new LinearLayout(getContext());
		itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);
		itemLayout.setBackgroundDrawable(mItemBg);
		
		mHeadView = new ImageView(getContext());
		// Square image with a 10 dp margin on every side. At density 2 it is 120 by 120 pixels
		// inside 20-pixel margins.
		int width = (int) (60 * mDensity);
		LinearLayout.LayoutParams headViewLayoutParams = new LayoutParams(width, width);
		int margin = (int) (10 * mDensity);
		headViewLayoutParams.leftMargin = margin;
		headViewLayoutParams.topMargin = margin;
		headViewLayoutParams.rightMargin = margin;
		headViewLayoutParams.bottomMargin = margin;
		mHeadView.setLayoutParams(headViewLayoutParams);

		mNameView = new TextView(getContext());
		LinearLayout.LayoutParams nameViewParams = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		nameViewParams.gravity = Gravity.CENTER_VERTICAL;
		mNameView.setLayoutParams(nameViewParams);
		mNameView.setTextColor(0xff333333);

		// A one-pixel-tall view with weight 1 that takes the leftover width, pushing the selection
		// mark to the right end.
		LinearLayout spacer = new LinearLayout(getContext());
		spacer.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				1, 1));
		
		mSelectedView = new ImageView(getContext());
		int markWidth = (int) (32 * mDensity);
		int markHeight = (int) (24 * mDensity);
		LinearLayout.LayoutParams markParams = new LayoutParams(markWidth, markHeight);
		// The right margin equals the mark's width. At density 2 the mark is 64 by 48 pixels, with
		// 64 pixels free to its right.
		markParams.rightMargin = markWidth;
		markParams.gravity = Gravity.CENTER_VERTICAL;
		mSelectedView.setLayoutParams(markParams);
		
		itemLayout.addView(mHeadView);
		itemLayout.addView(mNameView);
		itemLayout.addView(spacer);
		itemLayout.addView(mSelectedView);
		
		this.addView(mIndicator);
		this.addView(itemLayout);
	}
}
