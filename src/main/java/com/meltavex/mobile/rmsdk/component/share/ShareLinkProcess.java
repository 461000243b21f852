/*
 * Publishes a link share for ShareActivity. share takes exactly five arguments in the order url,
 * title, thumbnail url, description, comment, builds a PublishLinkShareRequest and sends it
 * asynchronously through the connect center inherited from ShareProcess. The registered listener
 * is told when the share begins, completes or fails.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.async.ResponseListener;
import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareResponse;

/**
 * 执行分享链接
 * 
 */
public class ShareLinkProcess extends ShareProcess {

	/**
	 * Argument count expected by share; ShareActivity.startShare passes the five values in this
	 * order.
	 */
	private static final int PARAM_LENGTH = 5;

	public ShareLinkProcess(Context context) {
		super(context);
	}

	@Override
	public void share(Object... data) {
		// A null array or a wrong count does nothing at all, and no listener callback fires.
		if (null != data && data.length == PARAM_LENGTH) {
			String url = (String) data[0];
			String title = (String) data[1];
			String thumbUrl = (String) data[2];
			String desc = (String) data[3];
			String comment = (String) data[4];

			LogUtils.setProjectID(mContext);

			PublishLinkShareRequest request = new PublishLinkShareRequest.Builder(
					url, title).setThumbUrl(thumbUrl).setDesc(desc)
					.setComment(comment).create();
			// Called on the caller's thread before the request is sent, so the begin callback
			// always comes before complete or error.
			if (null != mShareProgressListener) {
				mShareProgressListener.onShareBegin();
			}
			mConnectCenter.request(request,
					new ResponseListener<PublishLinkShareResponse>() {

						@Override
						public void onComplete(PublishLinkShareResponse response) {
							// A null response triggers no callback, so the listener gets neither
							// complete nor error.
							if (null != response) {
								LOG(response.toString());
								if (null != mShareProgressListener) {
									mShareProgressListener.onShareComplete();
								}
							}
						}

						@Override
						public void onRRException(RRException e) {
							// Only the exception message is passed on; ShareActivity shows it in a
							// toast.
							if (null != mShareProgressListener) {
								mShareProgressListener.onShareError(e
										.getMessage());
							}
						}
					});
		}
	}

	private void LOG(String message) {
	}

}
