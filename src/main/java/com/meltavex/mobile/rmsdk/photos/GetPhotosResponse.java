package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of photos.get (see GetPhotosRequest); nothing in it is read yet.
 */
public class GetPhotosResponse extends ResponseBase {

	/**
	 * 一张照片，分享里 "photo_info" 的值（share.GetShareResponse）；其中的键尚未读取。
	 */
	public static class Photo {
	}
}
