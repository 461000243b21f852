/*
 * Describes a friends.request call whose fields are tagged with its parameter names: the required
 * target "uid" and the optional "content", which starts as an empty string. Instances come only
 * from the nested Builder.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 
 * RequestSendRequest <br>
 * 该 API 可以用来向用户发送好友请求。
 */
@RestMethodName("friends.request")
public class RequestSendRequest extends RequestBase<RequestSendResponse> {

	/**
	 * 申请对象的id
	 */
	@RequiredParam("uid")
	private int uid;
	/**
	 * 申请说明（请求的内容）
	 */
	@OptionalParam("content")
	private String content = "";

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * Private, so code outside this class has to go through Builder to get an instance.
	 */
	private RequestSendRequest(){
		
	}

	/**
	 * 构造 friends.request 请求
	 * 
	 */
	public static class Builder {
		/**
		 * Each Builder owns exactly one request. create hands back that same object every time, so
		 * calling setContent after create changes a request that was already returned.
		 */
		RequestSendRequest request = new RequestSendRequest();
		
		public Builder(int uid) {
			request.setUid(uid);
		}
		
		public Builder setContent(String content) {
			request.setContent(content);
			return this;
		}
		
		public RequestSendRequest create() {
			return request;
		}
		
	}
}
