/*
 * Describes a request that publishes a share, bound to share.publish and typed to return
 * PublishShareResponse. Only sourceType is tagged as required, so the Builder takes it in its
 * constructor. uid, id, type, url and comment are optional and set by chained calls on one shared
 * instance.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 发布一条分享
 */
@RestMethodName("share.publish")
public class PublishShareRequest extends RequestBase<PublishShareResponse> {
	/**
	 * 资源类型
	 */
	@RequiredParam("source_type")
	private int sourceType;
	
	/**
	 * type对应的资源拥有者的id
	 */
	@OptionalParam("uid")
	private int uid;
	
	/**
	 * 待分享对象的ID
	 */
	@OptionalParam("id")
	private long id;
	
	/**
	 * 分享类型
	 */
	@OptionalParam("type")
	private int type;
	
	/**
	 * 分享的URL
	 */
	@OptionalParam("url")
	private String url;

	/**
	 * 分享的评论
	 */
	@OptionalParam("comment")
	private String comment;

	/**
	 * Private, so instances come only from Builder. Numeric fields start at 0 and strings at null
	 * until their setters run.
	 */
	private PublishShareRequest() {
		super();
	}

	public int getSourceType() {
		return sourceType;
	}


	public int getType() {
		return type;
	}

	public long getId() {
		return id;
	}

	public int getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	public String getComment() {
		return comment;
	}

	public static class Builder {
		PublishShareRequest request;

		public Builder(int sourceType) {
			this.request = new PublishShareRequest();
			this.request.sourceType = sourceType;
		}

		public Builder setUid(int uid) {
			this.request.uid = uid;
			return this;
		}

		public Builder setId(long id) {
			this.request.id = id;
			return this;
		}

		public Builder setType(int type) {
			this.request.type = type;
			return this;
		}

		public Builder setUrl(String url) {
			this.request.url = url;
			return this;
		}

		public Builder setComment(String comment) {
			this.request.comment = comment;
			return this;
		}

		/**
		 * Returns the instance the Builder still references, so setter calls after create change a
		 * request already returned.
		 */
		public PublishShareRequest create() {
			return request;
		}
	}
	
	

}
