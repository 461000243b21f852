/*
 * Builds a full-screen friend picker in code. It has a title bar with cancel and done buttons, an
 * AtEditBox, and a PullableLayout. The PullableLayout wraps a FrameLayout that stacks a
 * FriendListView, a header TextView, an '@'/A–Z/'#' index strip and a status text. The constructor
 * calls init(), which creates every child, so all public methods can rely on those fields being
 * set. The public methods forward data, listeners and refresh state to the child views. Touches on
 * the index strip become a character that is passed to the list view's setPosition.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.ViewUtils;

public class ChooseFriendsLayout extends LinearLayout {
	/**
	 * Field initializers run after super(context) returns and before the constructor body, so the
	 * density is ready when init() converts dp sizes to pixels.
	 */
	private final float mDensity = getResources().getDisplayMetrics().density;
	
	private AtEditBox mEditText;
	private Button mBackButton;
	private Button mDoneButton;
	private FriendListView mFriendListView;
	private PullableLayout mPullableLayout;
	private LinearLayout mSpeedIndex;
	private TextView mEmptyView;
	
	
	public ChooseFriendsLayout(Context context) {
		super(context);
		
		init();
	}
	
	/**
	 * Only forwards the array. The null check never fails after construction, because init()
	 * always creates the list view.
	 */
	public void setData(FriendListView.FriendItemData[] datas) {
		if (mFriendListView != null) {
			mFriendListView.setData(datas);
		}
	}
	
	/**
	 * Sets the text of the status view, which is drawn on top of the list inside the frame.
	 */
	public void setStateString(String s) {
		mEmptyView.setText(s);
	}
	
	public void setAtEditBoxOnClickListener(OnClickListener listener) {
		mEditText.setOnClickListener(listener);
	}
	
	public void setBackButtonOnClickListener(OnClickListener listener) {
		mBackButton.setOnClickListener(listener);
	}
	
	public void setDoneButtonOnClickListener(OnClickListener listener) {
		mDoneButton.setOnClickListener(listener);
	}
	
	public void setPullRefreshListener(PullableLayout.PullRefreshListener l) {
		mPullableLayout.setPullRefreshListener(l);
	}
	
	public void onRefreshComplete() {
		mPullableLayout.onRefreshComplete();
	}
	
	public String getAtText() {
		return mEditText.getAtText();
	}
	
	public void reInit() {
		mEditText.reInit();
		mFriendListView.reInit();
	}
	
	/**
	 * Clears the list by passing null to the list view's setData.
	 */
	public void clear() {
		mFriendListView.setData(null);
	}
	
	public void updateAtCount(int count) {
		mEditText.updateAtCount(count);
	}
	
	public boolean needLoadFriends() {
		return mFriendListView.needLoadFriends();
	}
	
	public void setLastUpdate(String str) {
		mPullableLayout.setLastUpdate(str);
	}
	
	/**
	 * Child order matters: the vertical root gets the title bar, then the edit row, then the
	 * pullable list area, which takes the remaining height through its weight of 1.
	 */
	private void init() {
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		this.setBackgroundColor(Color.WHITE);
		this.setOrientation(LinearLayout.VERTICAL);
		
		// Converts dp values by multiplying by density and truncating. At density 1.5, 15 dp gives
		// 22.5, which becomes 22 pixels.
		int padding_10 = (int) (10 * mDensity);
		int padding_15 = (int) (15 * mDensity);
		int padding_5 = (int) (5 * mDensity);
		int padding_12 = (int) (12 * mDensity);
		
		LinearLayout titleLayout = new LinearLayout(getContext());
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		NinePatchDrawable npd = ViewUtils.loadNinePatchDrawableFromAsset(getContext(), 
				"renren_social_plugin_share_title_bg");
		titleLayout.setBackgroundDrawable(npd);
		titleLayout.setPadding(padding_10, padding_10, padding_10, padding_10);
		
		StateListDrawable sld = ViewUtils
				.loadNinePatchStateButton(getContext(),
						"renren_social_plugin_share_title_button");
		mBackButton = new Button(getContext());
		mBackButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mBackButton.setBackgroundDrawable(sld);
		mBackButton.setText("取消");
		mBackButton.setTextSize(16);
		mBackButton.setTextColor(Color.WHITE);
		mBackButton.setPadding(padding_15, padding_5, padding_15, padding_5);
		
		// Weight 1 makes the title text area take the width left between the two wrap-content
		// buttons, and the title is centred in it.
		LinearLayout titleTextLayout = new LinearLayout(getContext());
		titleTextLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		TextView textView = new TextView(getContext());
		textView.setText("选择好友");
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		titleTextLayout.addView(textView);
		titleTextLayout.setGravity(Gravity.CENTER);
		
		// Loads a separate drawable for the done button, so the two buttons don't share one
		// state-list drawable's pressed state and bounds.
		sld = ViewUtils.loadNinePatchStateButton(getContext(),
				"renren_social_plugin_share_title_button");
		mDoneButton = new Button(getContext());
		mDoneButton.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mDoneButton.setBackgroundDrawable(sld);
		mDoneButton.setText("完成");
		mDoneButton.setTextSize(16);
		mDoneButton.setTextColor(Color.WHITE);
		mDoneButton.setPadding(padding_15, padding_5, padding_15, padding_5);
		
		titleLayout.addView(mBackButton);
		titleLayout.addView(titleTextLayout);
		titleLayout.addView(mDoneButton);
		
		LinearLayout editLayout = new LinearLayout(getContext());
		editLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		editLayout.setBackgroundColor(Color.WHITE);
		
		mEditText = new AtEditBox(getContext());
		mEditText.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// setLines(1) fixes the box to one line, and the later setMaxLines(2) raises the maximum
		// again, so the box can grow to two lines but never below its 48 dp minimum height.
		mEditText.setLines(1);
		mEditText.setMaxLines(2);
		mEditText.setMinHeight((int) (48 * mDensity));

		npd = ViewUtils.loadNinePatchDrawableFromAsset(getContext(), 
				"renren_social_plugin_share_list_input_bg");
		mEditText.setBackgroundDrawable(npd);
		mEditText.setPadding(padding_10, padding_10, padding_10, padding_10);
		
		editLayout.addView(mEditText);
		
		// Weight 1 with MATCH_PARENT height lets this area fill whatever height the title bar and
		// edit row leave.
		mPullableLayout = new PullableLayout(getContext());
		mPullableLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		
		FrameLayout listLayout = new FrameLayout(getContext());
		listLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		
		// A 36 dp header at the top of the list frame. It is handed to the list view through
		// setCurrentIndicator below.
		TextView currentTextView = new TextView(getContext());
		currentTextView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (36 * mDensity)));
		npd = ViewUtils.loadNinePatchDrawableFromAsset(getContext(), 
				"renren_social_plugin_share_list_index_bg");
		currentTextView.setTextColor(Color.WHITE);
		currentTextView.setTextSize(18);
		currentTextView.setGravity(Gravity.CENTER_VERTICAL);
		currentTextView.setBackgroundDrawable(npd);
		currentTextView.setPadding(padding_10, 0, 0, 0);


		mSpeedIndex = new LinearLayout(getContext());
		// Width 40 is in raw pixels, not scaled by density. Right gravity places the strip along
		// the frame's right edge, over the list.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(40, LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.RIGHT;
		mSpeedIndex.setLayoutParams(layoutParams);
		mSpeedIndex.setBackgroundColor(0x220F0F0F);
		mSpeedIndex.setOrientation(LinearLayout.VERTICAL);
		
		initSpeedIndex();
		
		mFriendListView = new FriendListView(getContext());
		mFriendListView.setCurrentIndicator(currentTextView);
		mFriendListView.setAtEditBox(mEditText);
		mFriendListView.setScrollContainer(false);
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		lp.leftMargin = padding_10 * 2;
		lp.rightMargin = padding_10 * 3;
		lp.topMargin = padding_10 * 2;
		mEmptyView = new TextView(getContext());
		mEmptyView.setLayoutParams(lp);
		mEmptyView.setTextColor(0xff333333);
		mEmptyView.setTextSize(16);
		mEmptyView.setGravity(Gravity.CENTER);

		// FrameLayout draws later children on top, so the header, index strip and status text
		// overlay the list in that order.
		listLayout.addView(mFriendListView);
		listLayout.addView(currentTextView);
		listLayout.addView(mSpeedIndex);
		listLayout.addView(mEmptyView);
		
		this.addView(titleLayout);
		this.addView(editLayout);
		mPullableLayout.addView(listLayout);
		this.addView(mPullableLayout);
	}

	/**
	 * Adds 28 rows: '@', 'A' to 'Z', then '#'. Each row has weight 1, so the rows split the
	 * strip's height evenly, which the touch math below relies on.
	 */
	private void initSpeedIndex() {
		TextView textView = new TextView(getContext());
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1));
		textView.setText("@");
		textView.setTextSize(12);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		mSpeedIndex.addView(textView);
		for (int c = 'A'; c <= 'Z'; c++) {
			textView = new TextView(getContext());
			textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 1));
			textView.setText(String.valueOf((char) c));
			textView.setTextSize(12);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			mSpeedIndex.addView(textView);
		}
		textView = new TextView(getContext());
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1));
		textView.setText("#");
		textView.setTextSize(12);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		mSpeedIndex.addView(textView);
		
		mSpeedIndex.setEnabled(true);
		mSpeedIndex.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Handles only touches inside the strip's bounds. A y outside 0..height, such as a
				// drag past the edge, is ignored.
				int y = (int) event.getY();
				int height = v.getHeight();
				if (y >= 0 && y < height) {
					// 28 rows: '@', 'A'..'Z', '#'
					int i = (int) (y * 28 * 1.0f / height);
					// Maps the row index i to 'A' + i - 1, so row 0 gives '@' and row 1 gives 'A'.
					// Example: with height 560 and y 100, i is 100*28/560 = 5, so c is 'E'.
					char c = (char) ('A' + i - 1);
					mFriendListView.setPosition(c);
				}
				// Returns true for every event, even ignored ones, so the rest of the gesture
				// keeps coming to this listener and dragging along the strip keeps updating the
				// position.
				return true;
			}
		});
	}
}
