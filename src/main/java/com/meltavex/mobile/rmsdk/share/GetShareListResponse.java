/*
 * Holds the decoded result of the share list call: a total count plus an array of ShareItem
 * entries. Both classes are built through constructors marked @JsonCreator, whose parameter
 * annotations name the JSON keys to bind. Values are assigned once in those constructors and read
 * back through getters only. toString renders the count followed by one comma-separated line per
 * item.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetShareListResponse extends ResponseBase {
	/**
	 * Maps the JSON keys count and item_list onto the fields. The array reference is stored as
	 * received, not copied.
	 */
	@JsonCreator
	public GetShareListResponse(@JsonProperty("count") int count,
								@JsonProperty("item_list") ShareItem[] item_list) {
		super();
		this.count = count;
		this.item_list = item_list;
	}

	/**
	 * 分享总数
	 */
	private int count;

	/**
	 * 分享列表
	 */
	private ShareItem[] item_list;

	public int getCount() {
		return count;
	}

	public ShareItem[] getItem_list() {
		return item_list;
	}

	@Override
	public String toString() {
		// Starts with a count line, then adds one line per item. A null item_list yields only the
		// count line, for example "count: 0" and a newline.
		StringBuilder bf = new StringBuilder();
		bf.append("count: ").append(this.count).append("\n");
		if (item_list != null) {
			for (ShareItem item : item_list) {
				// Reads the package-private ShareItem fields directly and labels them with their
				// JSON key names, such as str_time for strTime. Each item ends with a newline, so
				// a response with two items prints three lines in all.
				bf.append("id: ").append(item.id).append(",")
						.append("type: ").append(item.type).append(",")
						.append("time: ").append(item.time).append(",")
						.append("str_time: ").append(item.strTime).append(",")
						.append("source_id: ").append(item.sourceId).append(",")
						.append("source_owner_id: ").append(item.sourceOwnerId).append(",")
						.append("source_owner_name: ").append(item.sourceOwnerName).append(",")
						.append("comment_count: ").append(item.commentCount).append(",")
						.append("title: ").append(item.title).append(",")
						.append("description: ").append(item.description).append(",")
						.append("photo: ").append(item.photo).append(",")
						.append("url: ").append(item.url).append(",")
						.append("video_support: ").append(item.videoSupport)
						.append("\n");
			}
		}
		return bf.toString();
	}

	/**
	 * 分享信息描述类
	 * 
	 */
	public static class ShareItem {
		/**
		 * 分享ID
		 */
		long id;

		/**
		 * 分享的类型
		 */
		int type;

		/**
		 * 分享的时间
		 */
		long time;

		/**
		 * 字符串表示的分享时间
		 */
		String strTime;

		/**
		 * 分享的源ID
		 */
		long sourceId;

		/**
		 * 源拥有者ID
		 */
		int sourceOwnerId;

		/**
		 * 源拥有者名称
		 */
		String sourceOwnerName;

		/**
		 * 评论数量
		 */
		int commentCount;

		/**
		 * 分享的标题
		 */
		String title;

		/**
		 * 分享的描述文字
		 */
		String description;

		/**
		 * 分享的图片
		 */
		String photo;

		/**
		 * 分享的链接
		 */
		String url;

		/**
		 * 目前是否支持手机端播放，0-不支持，1-支持
		 */
		int videoSupport;

		/**
		 * Binds each parameter by its JSON key, which is snake_case on the wire and camelCase in
		 * the field; for example source_owner_id goes to sourceOwnerId. time is a numeric value,
		 * while str_time arrives as a separate string.
		 */
		@JsonCreator
		public ShareItem(@JsonProperty("id") long id,
						 @JsonProperty("type") int type,
						 @JsonProperty("time") long time,
						 @JsonProperty("str_time") String strTime,
						 @JsonProperty("source_id") long sourceId,
						 @JsonProperty("source_owner_id") int sourceOwnerId,
						 @JsonProperty("source_owner_name") String sourceOwnerName,
						 @JsonProperty("comment_count") int commentCount,
						 @JsonProperty("title") String title,
						 @JsonProperty("description") String description,
						 @JsonProperty("photo") String photo,
						 @JsonProperty("url") String url,
						 @JsonProperty("video_support") int videoSupport

		) {
			// The explicit super() reaches Object's constructor. The assignments that follow copy
			// every argument into its field with no checks, so missing strings remain null and
			// numbers keep whatever value was bound.
			super();
			this.id = id;
			this.type = type;
			this.time = time;
			this.strTime = strTime;
			this.sourceId = sourceId;
			this.sourceOwnerId = sourceOwnerId;
			this.sourceOwnerName = sourceOwnerName;
			this.commentCount = commentCount;
			this.title = title;
			this.description = description;
			this.photo = photo;
			this.url = url;
			this.videoSupport = videoSupport;
		}

		/**
		 * Accessors give outside code read-only access. The fields stay package-private, which
		 * lets toString in the enclosing class read them without the getters.
		 */
		public long getId() {
			return id;
		}

		public int getType() {
			return type;
		}

		public long getTime() {
			return time;
		}

		public String getStrTime() {
			return strTime;
		}

		public long getSourceId() {
			return sourceId;
		}

		public int getSourceOwnerId() {
			return sourceOwnerId;
		}

		public String getSourceOwnerName() {
			return sourceOwnerName;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public String getPhoto() {
			return photo;
		}

		public String getUrl() {
			return url;
		}

		public int getVideoSupport() {
			return videoSupport;
		}

		
	}

}
