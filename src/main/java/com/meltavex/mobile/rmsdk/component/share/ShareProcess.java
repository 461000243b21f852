/*
 * Base for share flows. The constructor keeps the context and the connection-center instance for
 * that context. Subclasses implement share(Object...) with their own argument layout and report
 * progress through the optional listener.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

public abstract class ShareProcess {

	protected static final int SHARE_TYPE_PHOTO = 0;
	
	protected static final int SHARE_TYPE_LINK = 1;
	
	protected Context mContext;
	
	protected RMConnectCenter mConnectCenter;
	
	protected ShareProgressListener mShareProgressListener;
	
	public ShareProcess(Context context) {
		super();
		mContext = context;
		mConnectCenter = RMConnectCenter.getInstance(context);
	}
	
	/**
	 * May stay null; SharePhotoProcess checks for null before each callback.
	 */
	public void setShareProgressListener(ShareProgressListener shareProgressListener) {
		this.mShareProgressListener = shareProgressListener;
	}

	public abstract void share(Object...params);
	
	/**
	 * 分享进度回调接口
	 * @Function: ShareProcess.ShareProgressListener
	 */
	public static interface ShareProgressListener {
		
		/**
		 * 分享开始
		 */
		public void onShareBegin();
		
		/**
		 * 分享完成（成功）
		 */
		public void onShareComplete();
		
		/**
		 * 分享出现错误
		 */
		public void onShareError(String errorMessage);
		
	}
	
}
