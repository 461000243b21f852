/*
 * Builds a full-screen registration panel whose content depends on the screen orientation at
 * construction time, and hosts it as this layout's only child. The orientation-aware constructor
 * calls one of two init methods, and both delegate to initRegisteLayoutsItems, which builds a
 * title bar, a styled tip text and a send button into mRegisteRoot. The tip text is a localized
 * string split on '$' into alternating normal and emphasized runs. The back button reports
 * cancellation to the stored LoginListener and closes the hosting Activity. The send button opens
 * an SMS composer addressed to a fixed number.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.core.utils.LocalizationUtil;
import com.meltavex.mobile.rmsdk.core.utils.ViewUtils;

class RegisterLayout  extends RelativeLayout{
	
	private static final boolean DEBUG = false;
    private static final String TAG = "LoginLayout";
    private static final String CLOSE_BG = "close";

    private static final String ACTION_BT_BG = "rm_action_bt";
    private static final String LOADING_PROGRESS = "load_icon.png";
    /**工具栏图片资源*/
    private static final String TOP_BAR = "topbar";    
    private Context mContext;
    
    /* 应用的图标. */
    private Bitmap mAppIcon;
    private ImageView mAppIconImageView;
    /**
     * Receives onLoginCanceled when the back button is pressed; it may stay null, in which case
     * nothing is notified.
     */
    private RMConnectCenter.LoginListener mLoginListener;
    
    private Object mParentObj;
    
    /**注册操作的根视图*/
    private RelativeLayout mRegisteRoot;
    
    private LocalizationUtil localizationUtil;
    /**
     * Taken from the constructor argument and kept for the lifetime of the view.
     */
    private boolean mIsRegisteProcess;
    
    /**屏幕密度*/
    private float mDensity;
    
    
    /**
     * Inflation-style constructor: it sets up context, flag, background and localization but
     * builds no child views, and mDensity stays at its default of zero.
     */
    public RegisterLayout(Context context, AttributeSet attrs, boolean isRegister) {
		super(context, attrs);
		mContext=context;
		mIsRegisteProcess = isRegister;
		setBackgroundColor(Color.BLACK);
		localizationUtil = LocalizationUtil.getInstance(context);
	}
    
	public RegisterLayout(Context context, boolean isRegister) {
		super(context);
		// The context itself is stored as the parent container object.
		setParentContainer(context);
		setBackgroundColor(Color.BLACK);
		mContext = context;
		mIsRegisteProcess = isRegister;
		localizationUtil = LocalizationUtil.getInstance(context);
		int orientation = context.getResources().getConfiguration().orientation;
		// Every size below is a dp value multiplied by this density, for example 44 dp at density
		// 2.0 gives an 88 px title bar.
		mDensity = context.getResources().getDisplayMetrics().density;
		// Undefined and square orientations fall through to the portrait layout; only
		// ORIENTATION_LANDSCAPE gets the wider layout.
		switch (orientation) {
	        case Configuration.ORIENTATION_UNDEFINED:
	        case Configuration.ORIENTATION_SQUARE:
	        case Configuration.ORIENTATION_PORTRAIT:
	            // 竖屏设置布局
	        	initPortraitLayoyt();
	            LOGD("Configuration.ORIENTATION_PORTRAIT");
	            break;
	        case Configuration.ORIENTATION_LANDSCAPE:
	            // 横屏设置布局
	        	initLandscapeLayout();
	            LOGD("Configuration.ORIENTATION_LANDSCAPE");
	            break;
		}
		
	}
	
	
    public void setLoginListener(RMConnectCenter.LoginListener loginListener) {
        this.mLoginListener = loginListener;
    }
    
    public void setParentContainer(Object o) {
    	mParentObj = o;
    }
    
    /**
     * Can be called before or after layout creation; the bitmap is pushed to the image view only
     * if that view already exists.
     */
    public void setAppIcon(Bitmap b) {
        this.mAppIcon = b;
        if (this.mAppIconImageView != null) {
            this.mAppIconImageView.setImageBitmap(mAppIcon);
        }
    }
    /**
     * 初始化横屏布局
     */
    private void initLandscapeLayout() {
    	// mRegisteRoot is created inside initRegisteLayoutsItems, so that call must come before
    	// addView.
    	initRegisteLayoutsItems(true);
    	addView(mRegisteRoot);
    }

    private void initPortraitLayoyt() {
    	initRegisteLayoutsItems(false);
    	addView(mRegisteRoot);
    }
    
    /**
     * 初始化布局中的控件
     */
    private void initRegisteLayoutsItems(boolean isLandscape) {
    	// The device's unique id is compared with a fixed constant, and the result selects the tip
    	// text, its line breaks and whether the background is hidden.
    	boolean isAPad = "000000000000000".equals(EnvironmentUtil.getInstance(mContext).getUniqId());
    	Drawable registeBg 
    	 = ViewUtils.loadNinePatchDrawableFromAsset(getContext(),"rm_login_background");
    	Bitmap logo 
    	= ViewUtils.loadBitmapFromAsset(getContext(),"rm_logo_land.png");
    	StateListDrawable registeBtBg 
    	= ViewUtils.loadNinePatchStateButton(getContext(),ACTION_BT_BG);
    	Drawable titleBarBg 
    	= ViewUtils.loadNinePatchDrawableFromAsset(getContext(),TOP_BAR);
    	StateListDrawable backBtBg 
    	= ViewUtils.loadNinePatchStateButton(getContext(),ACTION_BT_BG);
    	
    	TextView registerTipTv = new TextView(getContext());
    	registerTipTv.setBackgroundDrawable(ViewUtils.loadNinePatchDrawableFromAsset(getContext(),"rm_registe_tips"));
    	
    	String registe_tips_str = "";
    	if(!isAPad) {
    		registe_tips_str = localizationUtil.getString("register_tip_str_with_sim");
    	}else {
    		registe_tips_str = localizationUtil.getString("register_tip_str_without_sim");
    		// Only in this branch does '#' in the localized text become a line break.
    		registe_tips_str = registe_tips_str.replace("#", "\n");
    	}

    	// A caret followed by a space becomes a non-breaking space, so the words on either side
    	// stay on one line.
    	registe_tips_str = registe_tips_str.replace("^ ", "\u00a0");  //标记 &nbsp
    	
    	SpannableStringBuilder registeTipBuilder 
    	= new SpannableStringBuilder();
    	
    	// indexPre is the start of the current run in the source string, indexNext is the next '$'
    	// or the end, and indexOffset counts the '$' characters consumed so far, which converts
    	// source positions into builder positions.
    	int indexPre = 0, indexNext = 0, indexOffset = 0;
    	
    	// '$' 分隔普通文字与强调文字
    	boolean isNormal = true;
    	indexNext = registe_tips_str.indexOf(36);
    	// Runs alternate between 14 dp grey and 22 dp blue, starting with normal. For "ab$CD$e",
    	// "ab" is spanned [0,2), "CD" is spanned [3-1,5-1)=[2,4), and "e" after the loop is
    	// spanned [6-2,7-2)=[4,5).
    	while(indexNext != -1) {
    		if(isNormal) {
    			registeTipBuilder.append(registe_tips_str.subSequence(indexPre, indexNext));
    			registeTipBuilder.setSpan(new TextAppearanceSpan(null, 
    					Typeface.NORMAL,
    					(int) (14 * mDensity),
    					new ColorStateList(new int[][]{{}}, new int[]{0xff3e3a39}),null), 
    					indexPre - indexOffset, 
    					indexNext - indexOffset, 
    					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			indexPre = indexNext+1;
    			indexNext = registe_tips_str.indexOf(36,indexPre);
    		}else {
    			registeTipBuilder.append(registe_tips_str.subSequence(indexPre, indexNext));
    			registeTipBuilder.setSpan(new TextAppearanceSpan(null, 
    					Typeface.NORMAL,
    					(int) (22 * mDensity),
    					new ColorStateList(new int[][]{{}}, new int[]{0xff3071b9}),null), 
    					indexPre - indexOffset, 
    					indexNext - indexOffset, 
    					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			indexPre = indexNext+1;
    			indexNext = registe_tips_str.indexOf(36,indexPre);
    		}
    		// Each '$' is skipped and never appended, so every later span start and end shifts one
    		// position further left.
    		indexOffset++;
    		isNormal = !isNormal;
    	}//while
    	// The text after the last '$' is styled by the parity left by the loop. If the string is
    	// empty or contains no '$', this single normal run covers all of it, even when that run is
    	// empty.
    	indexNext = registe_tips_str.length();
    	if(isNormal) {
			registeTipBuilder.append(registe_tips_str.subSequence(indexPre, indexNext));
			registeTipBuilder.setSpan(new TextAppearanceSpan(null, 
					Typeface.NORMAL,
					(int) (14 * mDensity),
					new ColorStateList(new int[][]{{}}, new int[]{0xff3e3a39}),null), 
					indexPre - indexOffset, 
					indexNext - indexOffset, 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else {
			registeTipBuilder.append(registe_tips_str.subSequence(indexPre, indexNext));
			registeTipBuilder.setSpan(new TextAppearanceSpan(null, 
					Typeface.NORMAL,
					(int) (22 * mDensity),
					new ColorStateList(new int[][]{{}}, new int[]{0xff3071b9}),null), 
					indexPre - indexOffset, 
					indexNext - indexOffset, 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
    	registerTipTv.setText(registeTipBuilder, TextView.BufferType.SPANNABLE);
    	registerTipTv.setPadding((int)(10*mDensity),(int)(10*mDensity),(int)(10*mDensity),(int)(10*mDensity));
    	
    	final int margin10 = (int) (10 * mDensity);
		mRegisteRoot = new RelativeLayout(getContext());
		mRegisteRoot.setBackgroundDrawable(registeBg);
		mRegisteRoot.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		
		// Children are placed with BELOW rules that use the ids 2001 and 2002, so those ids must
		// stay unique within mRegisteRoot.
		LayoutParams titleBarParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (44 * mDensity));
		titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		LayoutParams backBtParams = new LayoutParams(
				(int) (65 * mDensity), 
				(int) (34 * mDensity));
		backBtParams.rightMargin = (int) (7 * mDensity);
		backBtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		backBtParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		LayoutParams logoParams = new LayoutParams(
				(int) (54 * mDensity), 
				(int) (34 * mDensity));
		logoParams.leftMargin = (int) (7 * mDensity);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		LayoutParams registeTipsParams;
		// In portrait the tip box is narrower (220 dp) and sits lower (55 dp top margin); in
		// landscape it is 350 dp wide with a 10 dp margin.
		if(!isLandscape) {//竖屏
			registeTipsParams = new LayoutParams(
					(int) (220 * mDensity), 
					LayoutParams.WRAP_CONTENT);
			registeTipsParams.topMargin = (int) (55 * mDensity);
		}else {
			registeTipsParams = new LayoutParams(
					(int) (350 * mDensity), 
					LayoutParams.WRAP_CONTENT);
			registeTipsParams.topMargin = margin10;
		}
		registeTipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		LayoutParams registeButtonParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		registeButtonParams.leftMargin = margin10 * 3;
		registeButtonParams.rightMargin = margin10 * 3;
		if(!isLandscape) {
			registeButtonParams.topMargin = (int) (30 * mDensity);
		}else {
			registeButtonParams.topMargin =  margin10;
		}
		registeButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		RelativeLayout titleBar  = new RelativeLayout(getContext());
		titleBar.setLayoutParams(titleBarParams);
		titleBar.setBackgroundDrawable(titleBarBg);
		titleBar.setId(2001);
		
		Button backBt = new Button(getContext());
		backBt.setLayoutParams(backBtParams);
		backBt.setBackgroundDrawable(backBtBg);
		backBt.setText(localizationUtil.getString("send_reg_sms_cancal_button_title"));
		backBt.setTextSize(15);
		backBt.setTextColor(Color.WHITE);
		
		
		ImageView logoImage = new ImageView(getContext());
		logoImage.setLayoutParams(logoParams);
		logoImage.setImageBitmap(logo);
		
		registeTipsParams.addRule(RelativeLayout.BELOW,2001);
		registerTipTv.setLayoutParams(registeTipsParams);
		registerTipTv.setId(2002);
		
		registeButtonParams.addRule(RelativeLayout.BELOW,2002);
		Button registeBt = new Button(getContext());
		registeBt.setLayoutParams(registeButtonParams);
		registeBt.setBackgroundDrawable(registeBtBg);
		registeBt.setTextColor(0xfff2f2f2);
		registeBt.setTextSize(18);
		// The horizontal padding is 10 raw pixels and is not scaled by density; vertical padding
		// is half of margin10, for example 20>>1 = 10 px at density 2.0.
		registeBt.setPadding(10, margin10>>1, 10, margin10>>1);
		// The fixed SMS number is appended directly to the localized label, so the label text must
		// read correctly with the number at its end.
		registeBt.setText(localizationUtil.getString("register_sent_sms_button_title") + "106900867742");
		if(isAPad) {
			// On the path chosen by the unique-id check, the panel background drawable is hidden
			// and the black background set in the constructor shows through.
			registeBg.setVisible(false, true);
		}
		
		titleBar.addView(backBt);
		titleBar.addView(logoImage);
		
		mRegisteRoot.addView(titleBar);
		mRegisteRoot.addView(registerTipTv);
		mRegisteRoot.addView(registeBt);
    	 
    	 /************注册辅助控件事件******************************/
		backBt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
              // The listener is notified before the Activity finishes. When the context is not an
              // Activity, the view stays on screen after cancellation.
              if (mLoginListener != null) {
                  mLoginListener.onLoginCanceled();
              }
              if (mContext instanceof Activity) {
            	  ((Activity)mContext).finish();
              }
			}

		});
		
		registeBt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with an smsto: URI opens an SMS composer addressed to the same
				// number shown on the button. If no application can handle it, the exception is
				// caught and a localized toast is shown instead of crashing.
				try {
					Intent it = new Intent();
					it.setAction(Intent.ACTION_SENDTO);
					it.setData(Uri.parse("smsto:"+"106900867742"));
					getContext().startActivity(it);
				} catch (ActivityNotFoundException e) {
					LOGD("Send Message Activity Not Found!");
					Toast.makeText(getContext(), localizationUtil.getString("function_sms_not_support"), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
    }
    
    
    
    /**
     * Prints to standard output only when DEBUG is true; since DEBUG is a false constant here,
     * calls produce no output.
     */
    private static final void LOGD(String msg) {
		if(DEBUG) {
			System.out.println(msg);
		}
	}
    
}
