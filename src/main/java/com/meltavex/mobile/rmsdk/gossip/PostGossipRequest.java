/*
 * Describes a gossip.postGossip call: the required "userId" and "content", plus the optional
 * "reUserId" and "isWhisper", which both default to 0. Builder takes the two required values up
 * front, and the optional ones through chained setters.
 */
package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("gossip.postGossip")
public class PostGossipRequest extends RequestBase<PostGossipResponse> {
	@RequiredParam("userId")
	private long userId;
	@RequiredParam("content")
	private String content;
	/**
	 * 0 is the default here, and it is the value sent when no reply target is set.
	 */
	@OptionalParam("reUserId")
	private long reUserId = 0;
	/**
	 * An int flag; 0 by default. Builder passes any int through without checking it.
	 */
	@OptionalParam("isWhisper")
	private int isWhisper = 0;
	
	/**
	 * Protected, so instances come from Builder, subclasses or classes in this package.
	 */
	protected PostGossipRequest(){
		super();
	}
	
	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getReUserId() {
		return reUserId;
	}

	public void setReUserId(long reUserId) {
		this.reUserId = reUserId;
	}

	public int getIsWhisper() {
		return isWhisper;
	}

	public void setIsWhisper(int isWhisper) {
		this.isWhisper = isWhisper;
	}

	public static class Builder{
		private PostGossipRequest request = new PostGossipRequest();
		/**
		 * ownerId becomes the "userId" parameter. A null content is stored without a check.
		 */
		public Builder(long ownerId, String content){
			this.request.setUserId(ownerId);
			this.request.setContent(content);
		}
		
		public Builder setReUserId(long reUserId){
			this.request.setReUserId(reUserId);
			return this;
		}
		
		public Builder setIsWhisper(int isWhisper){
			this.request.setIsWhisper(isWhisper);
			return this;
		}
		
		/**
		 * Returns the single request owned by this Builder, so repeated calls give the same
		 * object.
		 */
		public PostGossipRequest create(){
			return this.request;
		}
	}
}
