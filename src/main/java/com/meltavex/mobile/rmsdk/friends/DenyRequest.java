/*
 * Builds a friends.deny request for one required user ID, which the Builder sets through the
 * public setter.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value="friends.deny")
public class DenyRequest extends RequestBase<DenyResponse> {

	@RequiredParam(value="user_id")
	private int userId;
	
	protected DenyRequest(){
		super();
	}
	
	/**
	 * Public, so the ID of a request already returned by create() can still be changed afterwards.
	 */
	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public static class Builder {

		DenyRequest request;

		public Builder(int userId) {
			request = new DenyRequest();
			
			request.setUserId(userId);
		}

		public DenyRequest create() {
			return request;
		}
	}
}
