/*
 * Describes a request that publishes a link as a share, bound to share.publishLink and typed to
 * return PublishLinkShareResponse. url and title are tagged as required and are taken by the
 * Builder constructor. thumbUrl, desc, comment and from are optional and set through chained calls
 * on the same instance.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 发布一条链接形式的分享
 * 
 */
@RestMethodName("share.publishLink")
public class PublishLinkShareRequest extends RequestBase<PublishLinkShareResponse> {
	/**
	 * 要分享的URL
	 */
	@RequiredParam("url")
	private String url;

	/**
	 * 要分享的分享标题
	 */
	@RequiredParam("title")
	private String title;

	/**
	 * 要分享的分享缩略图URL
	 */
	@OptionalParam("thumb_url")
	private String thumbUrl = "";

	/**
	 * 要分享的描述
	 */
	@OptionalParam("desc")
	private String desc;

	/**
	 * 分享的评论
	 */
	@OptionalParam("comment")
	private String comment;

	/**
	 * 来源
	 */
	@OptionalParam("from")
	private int from;

	/**
	 * Protected rather than private, so subclasses can also create instances. The nested Builder
	 * calls it directly.
	 */
	protected PublishLinkShareRequest() {
		super();
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getComment() {
		return comment;
	}

	public int getFrom() {
		return from;
	}

	public static class Builder {
		PublishLinkShareRequest request;

		/**
		 * 构造方法
		 * 
		 * @param url
		 *            要分享的URL
		 * @param title
		 *            要分享的分享标题
		 */
		public Builder(String url, String title) {
			// Stores both required values at once, so create never returns a request lacking them
			// unless null was passed in.
			this.request = new PublishLinkShareRequest();
			this.request.url = url;
			this.request.title = title;
		}

		/**
		 * Replaces the non-null empty default. Passing null here leaves thumbUrl null, like the
		 * other unset optional strings.
		 */
		public Builder setThumbUrl(String thumbUrl) {
			this.request.thumbUrl = thumbUrl;
			return this;
		}

		public Builder setDesc(String desc) {
			this.request.desc = desc;
			return this;
		}

		public Builder setComment(String comment) {
			this.request.comment = comment;
			return this;
		}
		
		/**
		 * from is kept as a raw int and stays 0 when this setter is not called.
		 */
		public Builder setFrom(int from) {
			this.request.from = from;
			return this;
		}

		/**
		 * Hands out the same instance the Builder keeps, so later setter calls still modify it.
		 */
		public PublishLinkShareRequest create() {
			return request;
		}
	}
}
