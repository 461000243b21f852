package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * A place evaluation together with the place it belongs to. It is read-only after construction.
 */
public class Evaluation {

	/** 评论ID */
	private long id;
	/** 发表用户ID */
	private int userId;
	/** 点评 */
	private String content;
	/** 评论数 */
	private int commentCount;
	/** 发表时间 */
	private long time;

	/** 该评分所属地点信息 */
	private Place place;

	/**
	 * id is taken as long and stored in a long field, so ids outside the int range arrive intact
	 * through this constructor.
	 */
	@JsonCreator
	public Evaluation(@JsonProperty("id") long id, @JsonProperty("user_id") int userId,
	        @JsonProperty("content") String content, @JsonProperty("comment_count") int commentCount,
	        @JsonProperty("time") long time, @JsonProperty("place") Place place) {
		this.id = id;
		this.userId = userId;
		this.content = content;
		this.commentCount = commentCount;
		this.time = time;
		this.place = place;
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

	public int getCommentCount() {
		return commentCount;
	}

	public long getTime() {
		return time;
	}

	public Place getPlace() {
		return place;
	}

	/**
	 * This nests place.toString(), and prints "null" when the place is missing.
	 */
	@Override
    public String toString() {
		return "Evaluation [id=" + id + ", userId=" + userId + ", content=" + content + ", commentCount="
		        + commentCount + ", time=" + time + ", place=" + place + "]";
	}

}
