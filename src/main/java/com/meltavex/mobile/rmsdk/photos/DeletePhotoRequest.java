/*
 * Describes a photos.delete call whose aid and pid are both optional parameters. The Builder
 * creates one instance up front, its setAid and setPid chain through the request's own setters,
 * and create returns that same instance.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 删除照片
 */
@RestMethodName("photos.delete")
public class DeletePhotoRequest extends RequestBase<DeletePhotoResponse>{

	/**
	 * 相册的ID
	 */
	@OptionalParam("aid")
	private long aid;
	/**
	 * 照片的ID
	 */
	@OptionalParam("pid")
	private long pid;
	
	/**
	 * Protected, so only subclasses and this package can construct it directly; other callers go
	 * through the Builder.
	 */
	protected DeletePhotoRequest(){
		
	}
	
	public long getPid() {
		return pid;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public long getAid() {
		return aid;
	}

	public void setAid(long aid) {
		this.aid = aid;
	}

	/**
	 * 用于创建{@link DeletePhotoRequest}对象
	 */
	public static class Builder{
		private DeletePhotoRequest request = new DeletePhotoRequest();
		
		public Builder(){
			
		}
		
		/**
		 * 设置相册的ID
		 * @param aid 相册的ID
		 * @return 当前Builder对象
		 */
		public Builder setAid(long aid){
			// An id that is never set stays at the long default of 0.
			request.setAid(aid);
			return this;
		}
		
		/**
		 * 设置要删除的照片ID
		 * @param pid 照片ID
		 * @return 当前Builder对象
		 */
		public Builder setPid(long pid){
			request.setPid(pid);
			return this;
		}
		
		/**
		 * 创建{@link DeletePhotoRequest}
		 * @return {@link DeletePhotoRequest}
		 */
		public DeletePhotoRequest create(){
			return request;
		}
	}
}
