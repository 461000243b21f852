// Stand-in for the InMobi 3.x ad SDK's com.inmobi.androidsdk.IMAdView (ad banner; not in any
// registry). It fetches no ad: once asked to load a request it answers its listener on the main
// thread and shows a plain placeholder (a solid colour with the word 广告), never a real ad.
package com.inmobi.androidsdk;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class IMAdView extends TextView {

	private IMAdListener mListener;
	private IMAdRequest mRequest;
	private boolean mLoading = false;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public IMAdView(Context context) {
		super(context);
		init();
	}

	public IMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setBackgroundColor(Color.rgb(0x44, 0x66, 0x88));
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		setGravity(Gravity.CENTER);
		setText("广告");
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	public void setIMAdListener(IMAdListener listener) {
		mListener = listener;
	}

	public IMAdListener getIMAdListener() {
		return mListener;
	}

	public void setIMAdRequest(IMAdRequest request) {
		mRequest = request;
	}

	public IMAdRequest getIMAdRequest() {
		return mRequest;
	}

	/** 结果在主线程上交给监听器 */
	public void loadNewAd() {
		if (mLoading) {
			answer(IMAdRequest.ErrorCode.AD_FETCH_IN_PROGRESS);
			return;
		}
		IMAdRequest.ErrorCode error = null;
		if (mRequest == null) {
			error = IMAdRequest.ErrorCode.INVALID_REQUEST;
		} else if (!isNetworkAvailable()) {
			error = IMAdRequest.ErrorCode.NETWORK_ERROR;
		} else {
			mLoading = true;
		}
		answer(error);
	}

	private void answer(final IMAdRequest.ErrorCode error) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					mLoading = false;
				}
				if (mListener == null) {
					return;
				}
				if (error == null) {
					mListener.onAdRequestCompleted(IMAdView.this);
				} else {
					mListener.onAdRequestFailed(IMAdView.this, error);
				}
			}
		});
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
