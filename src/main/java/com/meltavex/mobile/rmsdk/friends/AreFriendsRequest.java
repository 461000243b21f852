/*
 * Builds a friends.areFriends request from two user ID list strings, both required and both set
 * once by the Builder constructor.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value="friends.areFriends")
public class AreFriendsRequest extends RequestBase<AreFriendsResponse> {

	/**
	 * Starts as an empty string, but the Builder always replaces it with its argument, so a null
	 * passed to the Builder ends up here as null.
	 */
	@RequiredParam(value="user_id_list_1")
	private String userIdList1 = "";
	@RequiredParam(value="user_id_list_2")
	private String userIdList2 = "";

	public String getUserIdList1() {
		return userIdList1;
	}

	public String getUserIdList2() {
		return userIdList2;
	}

	private AreFriendsRequest(){
		super();
	}
	
	public static class Builder {

		AreFriendsRequest request;

		public Builder(String userIdList1, String userIdList2) {
			request = new AreFriendsRequest();
			request.userIdList1 = userIdList1;
			request.userIdList2 = userIdList2;
		}

		public AreFriendsRequest create() {
			return request;
		}
	}
}
