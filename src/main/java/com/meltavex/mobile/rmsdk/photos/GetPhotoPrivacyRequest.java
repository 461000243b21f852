/*
 * Describes a photos.privacy call, keyed by an id and its owner's id, with an optional is_album
 * flag. The Builder constructor requires both ids and stores them through the request's setters.
 * setIsAlbum adds the flag, and create returns the single instance the builder made.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取相册隐私
 */
@RestMethodName("photos.privacy")
public class GetPhotoPrivacyRequest extends RequestBase<GetPhotoPrivacyResponse> {

	/**
	 * 相册或照片ID
	 */
	@RequiredParam("id")
	private long id;
	/**
	 * 相册或照片主人的ID
	 */
	@RequiredParam("owner_id")
	private long userId;
	/**
	 * 是否相册
	 */
	@OptionalParam("is_album")
	private int isAlbum;
	
	protected GetPhotoPrivacyRequest() {
		
	}
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getIsAlbum() {
		return isAlbum;
	}

	public void setIsAlbum(int isAlbum) {
		this.isAlbum = isAlbum;
	}

	/**
	 * {@link GetPhotoPrivacyRequest}的Builder类，用于创建{@link GetPhotoPrivacyRequest}
	 */
	public static class Builder{
		private GetPhotoPrivacyRequest request = new GetPhotoPrivacyRequest();
		
		/**
		 * The userId field is bound to the owner_id parameter name by its RequiredParam
		 * annotation.
		 */
		public Builder(long id, long userId){
			request.setId(id);
			request.setUserId(userId);
		}
		
		/**
		 * 设置是否是相册
		 * @param isAlbum 是否是相册
		 * @return 当前builder对象
		 */
		public Builder setIsAlbum(int isAlbum){
			// isAlbum is a plain int and stays 0 unless it is set here.
			request.setIsAlbum(isAlbum);
			return this;
		}
		
		/**
		 * 创建{@link GetPhotoPrivacyRequest}对象
		 * @return {@link GetPhotoPrivacyRequest}对象
		 */
		public GetPhotoPrivacyRequest create(){
			return request;
		}
	}
	
	
	
	
}
