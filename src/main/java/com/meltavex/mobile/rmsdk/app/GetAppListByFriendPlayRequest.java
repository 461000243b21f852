/*
 * Models the app.getAppListByFriendPlay request as annotated fields, typed through RequestBase to
 * the response class it expects. Field initializers supply the defaults: page 1, page size 20, os
 * 2 and expireDays -1. These stay in place unless a request setter or the nested Builder
 * overwrites them.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getAppListByFriendPlay")
public class GetAppListByFriendPlayRequest extends RequestBase<GetAppListByFriendPlayResponse> {
	
	/**
	 * uid has no initializer, so it is 0 until it is set.
	 */
	@OptionalParam("uid")
	private int uid;//不选则默认当前登入用户
	
	@OptionalParam("page_num")
	private int pageNum = 1;//默认为1
	
	@OptionalParam("page_size")
	private int pageSize = 20;//默认为20
	
	@OptionalParam("os")
	private int os = 2;//默认为2
	
	@OptionalParam("expire_days")
	private int expireDays = -1;//默认为-1
	
	

	public int getUid() {
		return uid;
	}



	public void setUid(int uid) {
		this.uid = uid;
	}



	public int getPageNum() {
		return pageNum;
	}



	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}



	public int getPageSize() {
		return pageSize;
	}



	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}



	public int getOs() {
		return os;
	}



	public void setOs(int os) {
		this.os = os;
	}



	public int getExpireDays() {
		return expireDays;
	}



	/**
	 * The Builder has no expireDays method. A request built with it therefore keeps -1 unless
	 * setExpireDays is called on the request itself.
	 */
	public void setExpireDays(int expireDays) {
		this.expireDays = expireDays;
	}



	/**
	 * The Builder creates one request in its constructor and edits that instance in place.
	 * create() returns that same object, so calling it twice gives the same request, and Builder
	 * calls made after create() still change it.
	 */
	public static final class Builder {
		GetAppListByFriendPlayRequest request = null;

		public Builder() {
			request = new GetAppListByFriendPlayRequest();
		}

		public Builder setUid(int uid) {
			request.uid = uid;
			return this;
		}
		
		public Builder setPageNum(int pageNum) {
			request.pageNum = pageNum;
			return this;
		}
		
		public Builder setPageSize(int pageSize) {
			request.pageSize = pageSize;
			return this;
		}
		
		public Builder setOs(int os) {
			request.os = os;
			return this;
		}

		public GetAppListByFriendPlayRequest create() {
			return request;
		}

	}
}
