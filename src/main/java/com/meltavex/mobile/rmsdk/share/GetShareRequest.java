/*
 * Describes a request for a single share, bound to share.get and typed to return GetShareResponse.
 * The share id and owner uid are tagged as required, so the Builder takes them in its constructor.
 * type and withSource are optional and set by chained calls on the same instance.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取分享信息
 * 
 */
@RestMethodName("share.get")
public class GetShareRequest extends RequestBase<GetShareResponse> {
	/**
	 * 分享的类型
	 */
	@OptionalParam("type")
	private int type;
	/**
	 * 分享所属的用户ID
	 */
	@RequiredParam("uid")
	private int uid;
	/**
	 * 分享ID
	 */
	@RequiredParam("id")
	private long id;
	/**
	 * 是否获取源分享数据,0-不获取,1-获取
	 */
	@OptionalParam("with_source")
	private int withSource;
	
	
	private GetShareRequest() {
		super();
	}


	public int getType() {
		return type;
	}


	public int getUid() {
		return uid;
	}


	public long getId() {
		return id;
	}

	
	public int getWithSource() {
		return withSource;
	}

	

	public static class Builder {
		GetShareRequest request;

		/**
		 * Sets both required values up front, so no request leaves the Builder without them. type
		 * and withSource stay 0 until their setters are called.
		 */
		public Builder(long id, int uid) {
			this.request = new GetShareRequest();
			request.id = id;
			request.uid = uid;
		}

		public Builder setType(int type) {
			request.type = type;
			return this;
		}

		public Builder setWithSource(int withSource) {
			request.withSource = withSource;
			return this;
		}


		/**
		 * Returns the instance the Builder still holds, so any later setter call changes the
		 * request already handed out.
		 */
		public GetShareRequest create() {
			return request;
		}
	}
}
