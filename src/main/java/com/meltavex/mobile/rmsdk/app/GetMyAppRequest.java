/*
 * Models the app.getMyApps request. Its defaults are page 1, page size 10 and os 2, while uid
 * starts at 0. There are no getters or setters on the request itself, so in this class the nested
 * Builder is the only way to change these fields.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getMyApps")
public class GetMyAppRequest extends RequestBase<GetMyAppResponse> {

	@OptionalParam("uid")
	private int uid; // 默认为当前用户
	@OptionalParam("page_num")
	private int pageNum = 1; // 默认为1
	@OptionalParam("page_size")
	private int pageSize = 10; // 默认为10
	@OptionalParam("os")
	private int os = 2; // 由哪个系统提供的数据（默认为2）

	/**
	 * The Builder writes straight into the single request it created in its constructor. Each call
	 * to create() returns that same object.
	 */
	public static final class Builder {
		GetMyAppRequest request = null;

		public Builder() {
			request = new GetMyAppRequest();
		}
		
		public Builder setPageNumber(int num){
			request.pageNum = num;
			return this;
		}
		
		public Builder setPageSize(int size){
			request.pageSize = size;
			return this;
		}

		public Builder setOS(int os){
			request.os = os;
			return this;
		}
		
		public Builder setUid(int uid){
			request.uid = uid;
			return this;
		}
		
		public GetMyAppRequest create(){
			return request;
		}
	}
}
