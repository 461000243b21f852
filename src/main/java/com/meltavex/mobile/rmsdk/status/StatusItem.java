/*
 * Mutable holder for one status, built from JSON through its annotated constructor, which maps
 * each snake_case key to a field. The origin key is read as another StatusItem with the same keys,
 * so a forwarded status carries its source as a nested object. Getters and setters expose every
 * field without checks, so any code that holds an item can overwrite a parsed value.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 一条状态，"status_list" 的元素，也是转发状态里 "origin" 的值，GetStatusResponse 用同样的键构造它。
 */
public class StatusItem {

	private long id;
	private long userId;
	private long time;
	private String content;
	private int commentCount;
	private String userName;
	private String headURL;
	private int forwardCount;
	/** 被转发的原状态，不是转发时为null */
	private StatusItem origin;
	private LBSItem lbsData;

	/**
	 * Stores each argument as given, with no checks; a null origin or lbsData is kept as null.
	 */
	@JsonCreator
	public StatusItem(@JsonProperty("id") long id,
			@JsonProperty("user_id") long userId,
			@JsonProperty("time") long time,
			@JsonProperty("content") String content,
			@JsonProperty("comment_count") int commentCount,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headURL,
			@JsonProperty("forward_count") int forwardCount,
			@JsonProperty("origin") StatusItem origin,
			@JsonProperty("lbs_data") LBSItem lbsData) {
		this.id = id;
		this.userId = userId;
		this.time = time;
		this.content = content;
		this.commentCount = commentCount;
		this.userName = userName;
		this.headURL = headURL;
		this.forwardCount = forwardCount;
		// Keeps a reference to the nested item itself, so changes made through getOrigin show up
		// in this item's origin.
		this.origin = origin;
		this.lbsData = lbsData;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadURL() {
		return headURL;
	}

	public void setHeadURL(String headURL) {
		this.headURL = headURL;
	}

	public int getForwardCount() {
		return forwardCount;
	}

	public void setForwardCount(int forwardCount) {
		this.forwardCount = forwardCount;
	}

	public StatusItem getOrigin() {
		return origin;
	}

	public void setOrigin(StatusItem origin) {
		this.origin = origin;
	}

	/**
	 * The accessor names use LBSData, while the field and JSON key are lbsData and lbs_data.
	 */
	public LBSItem getLBSData() {
		return lbsData;
	}

	public void setLBSData(LBSItem lbsData) {
		this.lbsData = lbsData;
	}
}
