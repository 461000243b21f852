/*
 * Uploads one photo with a caption through the shared connection center and reports progress to
 * the listener inherited from ShareProcess. share expects exactly two arguments, a File and then a
 * String caption. With any other count the call does nothing, not even onShareBegin. The listener
 * gets onShareBegin before the request is sent. It then gets onShareComplete on a non-null
 * response, or onShareError with the exception message.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.async.ResponseListener;
import com.meltavex.mobile.rmsdk.component.share.utils.Config;
import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoRequest;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoResponse;

import java.io.File;

/**
 * 分享图片给好友的流程控制类
 * @Function: SharePhotoProcess
 */
public class SharePhotoProcess extends ShareProcess{
	
	private static final int PARAM_LENGTH = 2;
	
	public SharePhotoProcess(Context context) {
		super(context);
	}

	@Override
	public void share(Object... params) {
		
		if (params != null && params.length == PARAM_LENGTH) {
			File uploadPhoto = (File) params[0];
			String caption = (String) params[1];
			final UploadBinPhotoRequest request = new UploadBinPhotoRequest
					.Builder(uploadPhoto)
					.setCaption(caption)
					.create();
			
			if(mShareProgressListener != null){
				mShareProgressListener.onShareBegin();
			}
			
			// The project key is stored in the environment before each upload so the request is
			// sent under that key.
			LogUtils.setProjectID(mContext);
			mConnectCenter.request(request, new ResponseListener<UploadBinPhotoResponse>() {
				
				@Override
				public void onComplete(UploadBinPhotoResponse response) {
					// A null response produces neither a completion nor an error callback.
					if (null != response) {
						LOG(response.toString());
						if(mShareProgressListener != null){
							mShareProgressListener.onShareComplete();
						}
					}
				}
				
				@Override
				public void onRRException(RRException exception) {
					if(mShareProgressListener != null){
						mShareProgressListener.onShareError(exception.getMessage());
					}
				}
			});
		}
	}

	/**
	 * Writes only when Config.DEBUG is true.
	 */
	private void LOG(String content){
		if(Config.DEBUG){
			Log.d("socialplugin", content);
		}
	}
}
