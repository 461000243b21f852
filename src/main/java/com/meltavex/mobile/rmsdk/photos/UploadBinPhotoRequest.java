/*
 * Describes a photos.uploadbin call that sends one image file as a multipart form. Callers pass
 * the file to the Builder constructor, set the optional fields through chained setters, and then
 * create returns the instance. Unlike the annotation-driven requests, getRequestEntity builds the
 * entity by hand. It puts the method, version, format, call_id and the optional fields into a
 * Bundle, attaches the file as the data part, and caches the result so later calls return the same
 * entity.
 */
package com.meltavex.mobile.rmsdk.photos;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.io.File;

/**
 * 上传文件
 */
@RestMethodName("photos.uploadbin")
public class UploadBinPhotoRequest extends RequestBase<UploadBinPhotoResponse>{
	/**
	 * data文件描述
	 */
	@RequiredParam("data")
	private File data;
	/**
	 * 相册的ID
	 */
	@OptionalParam("aid")
	private long aid;
	/**
	 * 图片说明
	 */
	@OptionalParam("caption")
	private String caption;
	/**
	 * 来源方
	 */
	@OptionalParam("from")
	private int from;
	/**
	 * 位置信息
	 */
	@OptionalParam("place_data")
	private String placeData;
	/**
	 * 上传照片方式
	 */
	@OptionalParam("upload_type")
	private int uploadType;
	/**
	 * 照片上传顺序
	 */
	@OptionalParam("photo_index")
	private int photoIndex;
	/**
	 * 总共照片数量
	 */
	@OptionalParam("photo_total")
	private int photoTotal;
	
	/**
	 * Cached entity. Once it is built it is returned as is, so setter calls made after the first
	 * getRequestEntity do not change it.
	 */
	private RequestEntity mRequestEntity;
	
	/**
	 * Protected, so code outside this package other than subclasses must use the Builder.
	 */
	protected UploadBinPhotoRequest(){
		
	}
	
	public File getData() {
		return data;
	}

	public void setData(File data) {
		this.data = data;
	}

	public long getAid() {
		return aid;
	}

	public void setAid(final long aid) {
		this.aid = aid;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public String getPlaceData() {
		return placeData;
	}
	public void setPlaceData(String placeData) {
		this.placeData = placeData;
	}
	public int getUploadType() {
		return uploadType;
	}
	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	public int getPhotoIndex() {
		return photoIndex;
	}

	public void setPhotoIndex(int photoIndex) {
		this.photoIndex = photoIndex;
	}

	public int getPhotoTotal() {
		return photoTotal;
	}

	public void setPhotoTotal(int photoTotal) {
		this.photoTotal = photoTotal;
	}
	
	@Override
	public RequestEntity getRequestEntity() throws RRException {
		if(mRequestEntity!=null)
			return mRequestEntity;
		
		mRequestEntity = new RequestEntity();
		Bundle parameters = new Bundle();
		parameters.putString("method", "photos.uploadbin");
		parameters.putString("v", "1.0");
		parameters.putString("format", "json");
		// call_id is the current time in milliseconds, fixed at the moment the entity is first
		// built.
		parameters.putString("call_id", String.valueOf(System.currentTimeMillis()));
		// aid, from, upload_type, photo_index and photo_total are always added, using 0 when
		// unset. caption and place_data are added only when non-null.
		parameters.putString("aid", String.valueOf(this.aid));
		if(caption!=null)
		    parameters.putString("caption", this.caption);
		parameters.putString("from", String.valueOf(this.from));
		if(placeData!=null)
		    parameters.putString("place_data", this.placeData);
		parameters.putString("upload_type", String.valueOf(this.uploadType));
		parameters.putString("photo_index", String.valueOf(this.photoIndex));
		parameters.putString("photo_total", String.valueOf(this.photoTotal));
		if(data!=null){
			mRequestEntity.setBasicParams(parameters);
			// The file is added as a part named data with content type image/jpg, and the entity
			// is marked multipart/form-data.
			RequestEntity.MultipartFileItem item = new RequestEntity.MultipartFileItem("data", data.getAbsolutePath(), data, null, "image/jpg");
			mRequestEntity.addFileItem(item);
			mRequestEntity.setContentType("multipart/form-data");
		} else {
			// A missing file is reported as RRException rather than sending a request without
			// image data.
			throw new RRException("Data can not be null");
		}
		return mRequestEntity;
	}

	public static class Builder{
		private UploadBinPhotoRequest request = new UploadBinPhotoRequest();
		
		/**
		 * The file is the only value required up front; every other field keeps its default of 0
		 * or null until a setter runs.
		 */
		public Builder(File data){
			request.setData(data);
		}
		
		public Builder setAid(final long aid){
			request.setAid(aid);
			return this;
		}
		
		public Builder setCaption(String caption){
			request.setCaption(caption);
			return this;
		}
		
		public Builder setFrom(int from){
			request.setFrom(from);
			return this;
		}
		
		public Builder setPlaceData(String placeData){
			request.setPlaceData(placeData);
			return this;
		}
		
		public Builder setUploadType(int uploadType){
			request.setUploadType(uploadType);
			return this;
		}
		
		public Builder setPhotoIndex(int photoIndex) {
			request.setPhotoIndex(photoIndex);
			return this;
		}

		public Builder setPhotoTotal(int photoTotal) {
			request.setPhotoTotal(photoTotal);
			return this;
		}

		public UploadBinPhotoRequest create(){
			return request;
		}
	}
}
