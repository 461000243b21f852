/*
 * Receives the results of the Weibo SDK auth dialog. On completion, it builds an AccessToken from
 * the returned bundle and installs it on the Weibo singleton. It then either sends message 1 to
 * the handler (settings flow) or opens WeiboShareActivity with the image path and finishes the
 * current activity. The error and cancel callbacks show a toast, and the two failure callbacks
 * also log.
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
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.calnelor.zuojia.R;
import com.calnelor.zuojia.activities.WeiboShareActivity;

/**
 * SDK新浪微博认证回调
 */
public class SinaWeiboAuthImpl implements WeiboDialogListener{

	private static final String TAG = "SinaWeiboAuthImpl";

	private Context mContext;
	/**
	 * Chooses between the settings path and the share path in onComplete.
	 */
	private boolean mFromSetting;
	/**
	 * May be null; onComplete then sends no message.
	 */
	private Handler mHandler = null;
	/**
	 * Passed on to WeiboShareActivity as the "imagePath" extra.
	 */
	private String mImagePath;

	public SinaWeiboAuthImpl(Context context, String path, boolean fromSetting, Handler handler) {
		mContext = context;
		mImagePath = path;
		mFromSetting = fromSetting;
		mHandler = handler;
	}

	@Override
	public void onComplete(Bundle values) {
		// All three values are read as strings; expires_in is handed to the token unparsed.
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		AccessToken accessToken = new AccessToken(token, "YOUR_SINA_APP_SECRET");
		accessToken.setExpiresIn(expires_in);
		accessToken.setUid(uid);
		// Installed on the shared instance so that later Weibo calls use this token.
		Weibo.getInstance().setAccessToken(accessToken);

		// Message 1 tells the settings screen's handler that authorization has finished.
		if (mFromSetting) {
			// 从设置界面进入
			if(mHandler != null){
				// 通知授权完成
				mHandler.sendEmptyMessage(1);
			}
		} else {
			// 微博已经绑定成功，跳转到微博分享
			Intent intent = new Intent();
			intent.setClass(mContext, WeiboShareActivity.class);
			intent.putExtra("imagePath", mImagePath);
			// mContext is cast to Activity on the next line, so it must be an Activity for this
			// path.
			mContext.startActivity(intent);
			((Activity) mContext).finish();
		}
	}

	@Override
	public void onError(DialogError e) {
		Toast.makeText(mContext, mContext.getString(R.string.weibo_auth_failed), Toast.LENGTH_LONG).show();
		YokaLog.e(TAG, "Sina Auth error : " + e.getMessage());
	}

	@Override
	public void onCancel() {
		// A cancel is only shown to the user, not logged.
		Toast.makeText(mContext, mContext.getString(R.string.weibo_auth_cancel), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		// Shows the same message as onError, so the user sees no difference between the two
		// failures.
		Toast.makeText(mContext, mContext.getString(R.string.weibo_auth_failed), Toast.LENGTH_LONG).show();
		YokaLog.e(TAG, "Sina Auth exception : " + e.getMessage());
	}
}
