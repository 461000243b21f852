/*
 * Builds a friends.accept request carrying one required user ID; the private constructor means
 * instances come only from Builder.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 对某一好友申请请求一键通过
 */
@RestMethodName(value="friends.accept")
public class AcceptRequest extends RequestBase<AcceptResponse>{
	/** 对该用户ID对应的用户请求一键通过  */
	@RequiredParam(value="user_id")
	private int userId;

	private AcceptRequest() {
		super();
	}
	
	public int getUserId() {
		return userId;
	}
	
	public static class Builder{
		AcceptRequest request;
		
		public Builder(int userId){
			request = new AcceptRequest();
			// The nested Builder can write the private field directly. There is no setter, so
			// userId cannot change after create().
			request.userId = userId;
		}
		
		public AcceptRequest create(){
			return request;
		}
	}
}
