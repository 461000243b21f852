/*
 * Handles the result of a Sina Weibo authorization. On success it saves the token, its lifetime in
 * seconds, the uid and the current login time through SinaWeiboUtil, and installs an AccessToken
 * on the shared Weibo singleton. It then either notifies the settings screen through the handler
 * or opens the share screen and finishes the current activity. Errors and cancellation only show a
 * toast, and startLoginPageActivity opens the login screen with the given bean.
 */
package com.calnelor.zuojia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.xt.inter.SinaWeiboBean;
import com.xt.inter.SinaWeiboExpandListener;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.activities.WeiboShareActivity;
import com.calnelor.zuojia.activities.WeiboSinaLoginActivity;

public class SinaWeiboExpandImpl implements SinaWeiboExpandListener {
	/** TAG */
	private static final String TAG = "SinaWeiboAuthImpl";
	private Context mContext;
	/** 分享的图片路径 */
	private String mImagePath;
	/** 是否是从设置界面记性微博授权 */
	private boolean mFromSetting;
	private Handler mHandler = null;

	/**
	 * When fromSetting is false, context must be an Activity, because onComplete casts it and
	 * finishes it. The handler may be null; it is only read on the fromSetting path.
	 */
	public SinaWeiboExpandImpl(Context context, String imagePath, boolean fromSetting, Handler handler) {
		mContext = context;
		mImagePath = imagePath;
		mFromSetting = fromSetting;
		mHandler = handler;
	}

	@Override
	public void onComplete(Bundle values) {
		// expires_in stays a string here. It must be numeric, because
		// SinaWeiboUtil.getSinaTokenExpireIn later parses it with Long.parseLong.
		String token = values.getString("access_token"); //$NON-NLS-1$
		String expires_in = values.getString("expires_in"); //$NON-NLS-1$
		System.out.println("token：：：：：：：：：：：：：：：：= " + (token != null ? "***" : null));//$NON-NLS-1$
		System.out.println("有效期为：：：：：：：：：：：：：：：：" + expires_in);
		String uid = values.getString("uid"); //$NON-NLS-1$

		// Record access token
		SinaWeiboUtil sinaWeibo = SinaWeiboUtil.getInstance(mContext);
		sinaWeibo.setSinaAccessToken(token);
		sinaWeibo.setSinaTokenExpireIn(expires_in);
		sinaWeibo.setSinaUid(uid);
		// The login time must be stamped with each new token. getEffectiveSinaToken measures the
		// token's age from this moment.
		sinaWeibo.signLoginTime();

		// Set access token
		AccessToken accessToken = new AccessToken(token, SinaWeiboUtil.SINA_WEIBO_APP_SECRET);
		accessToken.setExpiresIn(expires_in);
		accessToken.setUid(uid);

		Weibo sina = Weibo.getInstance();
		// Later requests reach this token through Weibo.getInstance(), including the
		// AsyncWeiboRunner built in SinaWeiboUtil.
		sina.setAccessToken(accessToken);

		if (mFromSetting) {
			// Send authentication successful notice to update UI
			if (mHandler != null) {
				// Message code 1 is the only signal sent. The handler's owner decides what it
				// means for the UI.
				mHandler.sendEmptyMessage(1);
			}
		} else {
			// Start sharing weibo
			Intent intent = new Intent();
			intent.setClass(mContext, WeiboShareActivity.class);
			// WeiboShareActivity receives the platform type and the image path given to the
			// constructor.
			intent.putExtra("type", WeiboStateUtil.PLATFORM_TYPE_SINA_WEIBO);
			intent.putExtra("imagePath", mImagePath);
			// The current activity is finished right after the share screen starts, so it does not
			// stay on the back stack.
			mContext.startActivity(intent);
			((Activity) mContext).finish();
		}
	}

	@Override
	public void startLoginPageActivity(SinaWeiboBean swBean) {
		// A null bean opens nothing.
		if (swBean != null) {
			Intent intent = new Intent(mContext, WeiboSinaLoginActivity.class);
			intent.putExtra(Weibo.SINA_WEIBO_BEAN, swBean);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onError(DialogError e) {
		Toast.makeText(mContext, mContext.getString(R.string.weibo_auth_failed), Toast.LENGTH_LONG).show();
		YokaLog.e(TAG, "Sina Auth error : " + e.getMessage());
	}

	@Override
	public void onCancel() {
		// Auth canceled toast
		Toast.makeText(mContext, mContext.getString(R.string.weibo_auth_cancel), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(mContext, mContext.getString(R.string.weibo_auth_failed), Toast.LENGTH_LONG).show();
		YokaLog.e(TAG, "Sina Auth exception : " + e.getMessage());
	}

}
