/*
 * Holds one reply: its id, the replying user's id, name and avatar link, the text and a time
 * value, all set once by the annotated constructor.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Fields are public and not final, so they can be changed directly after construction. The getters
 * return whatever the fields hold at that moment.
 */
public class PlaceReplyItem {

	public long id;
	
	public int userId;
	
	public String userName;
	
	public String headUrl;
	
	public String content;
	
	public long time;
	
	@JsonCreator
	public PlaceReplyItem(
			@JsonProperty("id") long id,
			@JsonProperty("user_id") int userId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headUrl,
			@JsonProperty("content") String content,
			@JsonProperty("time") long time) {
		super();
		this.id = id;
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.content = content;
		this.time = time;
	}
	
	public long getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

	/**
	 * Prints all six fields as name=value pairs, and null strings show as null.
	 */
	@Override
	public String toString() {
		return "PlaceReplyItem [id=" + id + ", userId=" + userId
				+ ", userName=" + userName + ", headUrl=" + headUrl
				+ ", content=" + content + ", time=" + time + "]";
	}

}
