/*
 * Holds one status post: its id, author, plain and HTML content, forward and check-in markers, and
 * the original poster of a forwarded item. The annotated constructor is the only way to fill it
 * and there are no setters, so an instance is fixed once it is built. Unlike the request and
 * response classes nearby, it does not extend ResponseBase.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class DoingInfoResponse {

	/** 状态id */
	private long id = 0;
	/** 状态发布者id */
	private int userId = 0;
	/** 状态内容，默认为空 */
	private String content = null;
	/** 转发状态发布者添加的文字 */
	private String newContent = null;;
	/** 新鲜事原始内容 */
	private String rootContent = null;
	/** 转发状态发布者添加的文字，针对html输出 */
	private String htmlNewContent = null;
	/** 新鲜事内容，html输出 */
	private String htmlRootContent = null;
	/** 是否是转发的 */
	private String isForward = "";
	/** 是否是签到状态 */
	private String isPosition = "";

	/** 新鲜事信源用户id */
	private int rootDoingUserId = 0;
	/** 新鲜事信源用户名称 */
	private String rootDoingUserName = null;

	/**
	 * Assigns all eleven fields, so the initial values in the field declarations (0, null, empty
	 * string) never survive construction, and each field ends up with whatever is passed here.
	 */
	@JsonCreator
	public DoingInfoResponse(@JsonProperty("id") long id, @JsonProperty("user_id") int userId,
	        @JsonProperty("content") String content, @JsonProperty("new_content") String newContent,
	        @JsonProperty("root_content") String rootContent,
	        @JsonProperty("html_new_content") String htmlNewContent,
	        @JsonProperty("html_root_content") String htmlRootContent,
	        @JsonProperty("is_forward") String isForward, @JsonProperty("is_position") String isPosition,
	        @JsonProperty("root_doing_user_id") int rootDoingUserId,
	        @JsonProperty("root_doing_user_name") String rootDoingUserName) {
		super();
		this.id = id;
		this.userId = userId;
		this.content = content;
		this.newContent = newContent;
		this.rootContent = rootContent;
		this.htmlNewContent = htmlNewContent;
		this.htmlRootContent = htmlRootContent;
		this.isForward = isForward;
		this.isPosition = isPosition;
		this.rootDoingUserId = rootDoingUserId;
		this.rootDoingUserName = rootDoingUserName;
	}

	public long getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getContent() {
		return content;
	}

	public String getNewContent() {
		return newContent;
	}

	public String getRootContent() {
		return rootContent;
	}

	public String getHtmlNewContent() {
		return htmlNewContent;
	}

	public String getHtmlRootContent() {
		return htmlRootContent;
	}

	/**
	 * The forward and check-in markers are strings, not booleans, so callers have to compare them
	 * as text.
	 */
	public String getIsForward() {
		return isForward;
	}

	public String getIsPosition() {
		return isPosition;
	}

	/**
	 * The source user id is an int, while this item's own id is a long.
	 */
	public int getRootDoingUserId() {
		return rootDoingUserId;
	}

	public String getRootDoingUserName() {
		return rootDoingUserName;
	}

	@Override
    public String toString() {
		// Prints every field in declaration order, including both HTML bodies, and shows a null
		// string as null.
		return "DoingInfoResponse [id=" + id + ", userId=" + userId + ", content=" + content + ", newContent="
		        + newContent + ", rootContent=" + rootContent + ", htmlNewContent=" + htmlNewContent
		        + ", htmlRootContent=" + htmlRootContent + ", isForward=" + isForward + ", isPosition=" + isPosition
		        + ", rootDoingUserId=" + rootDoingUserId + ", rootDoingUserName=" + rootDoingUserName + "]";
	}

}
