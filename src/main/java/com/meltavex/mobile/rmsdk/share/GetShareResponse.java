/*
 * Holds the decoded detail of a single share: identifiers, owner and source data, counters, text,
 * links, and three nested objects describing a shared photo, blog entry or album. Every type here
 * is filled by a constructor marked @JsonCreator whose parameter annotations name the JSON keys.
 * The photo part reuses the Photo type from the photos package instead of a local class. Values
 * are set once at construction and read back through getters. toString prints the flat fields on a
 * single line.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.photos.GetPhotosResponse;

public class GetShareResponse extends ResponseBase {

	/**
	 * Takes twenty JSON keys in an order that differs from the field declarations, so values are
	 * matched by parameter name, not position. Adding a key means adding both an annotated
	 * parameter and its assignment below.
	 */
	@JsonCreator
	public GetShareResponse(@JsonProperty("id") long id,
							@JsonProperty("user_id") int userId,
							@JsonProperty("type") int type,
							@JsonProperty("time") long time,
							@JsonProperty("str_time") String strTime,
							@JsonProperty("source_id") long sourceId,
							@JsonProperty("user_name") String userName,
							@JsonProperty("source_owner_id") int sourceOwnerId,
							@JsonProperty("source_owner_name") String sourceOwnerName,
							@JsonProperty("comment_count") int commentCount,
							@JsonProperty("share_count") int shareCount,
							@JsonProperty("view_count") int viewCount,
							@JsonProperty("title") String title,
							@JsonProperty("description") String description,
							@JsonProperty("photo") String photo,
							@JsonProperty("url") String url,
							@JsonProperty("head_url") String headUrl,
							@JsonProperty("photo_info") GetPhotosResponse.Photo photoInfo,
							@JsonProperty("blog_info") BlogInfo blogInfo,
							@JsonProperty("album_info") AlbumInfo albumInfo) {
		// Copies references as received, with no null checks or copies. The nested photoInfo,
		// blogInfo and albumInfo objects are kept exactly as passed in, so they may be shared with
		// whatever built them.
		super();
		this.id = id;
		this.type = type;
		this.time = time;
		this.strTime = strTime;
		this.sourceId = sourceId;
		this.userId = userId;
		this.userName = userName;
		this.sourceOwnerId = sourceOwnerId;
		this.sourceOwnerName = sourceOwnerName;
		this.commentCount = commentCount;
		this.title = title;
		this.description = description;
		this.photo = photo;
		this.url = url;
		this.headUrl = headUrl;
		this.photoInfo = photoInfo;
		this.blogInfo = blogInfo;
		this.albumInfo = albumInfo;
	}

	/**
	 * 分享ID
	 */
	long id;
	
	/**
	 * 分享的用户ID
	 */
	int userId;

	/**
	 * 用户名
	 */
	String userName;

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
	 * 用户头像地址
	 */
	String headUrl;


	/**
	 * 分享的照片信息
	 */
	GetPhotosResponse.Photo photoInfo;

	/**
	 * 日志信息
	 */
	BlogInfo blogInfo;

	/**
	 * 相册信息
	 */
	AlbumInfo albumInfo;
	
	/**
	 * 分享的次数
	 */
	int shareCount;
	
	/**
	 * 分享的浏览次数
	 */
	int viewCount;

	/**
	 * Plain accessors; each returns the value assigned in the constructor, or the field's default
	 * when no assignment was made.
	 */
	public long getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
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

	public String getHeadUrl() {
		return headUrl;
	}

	@Override
	public String toString() {
		// Produces one comma-separated line ending in a newline, with labels that mirror the JSON
		// key names, for example user_name and head_url. The nested photo, blog and album objects
		// are not part of this text.
		StringBuilder bf = new StringBuilder();
		bf.append("id: ").append(this.id).append(",")
			.append("type: ").append(this.type).append(",")
			.append("time: ").append(this.time).append(",")
			.append("str_time: ").append(this.strTime).append(",")
			.append("source_id: ").append(this.sourceId).append(",")
			.append("source_owner_id: ").append(this.sourceOwnerId).append(",")
			.append("source_owner_name: ").append(this.sourceOwnerName).append(",")
			.append("comment_count: ").append(this.commentCount).append(",")
			.append("title: ").append(this.title).append(",")
			.append("description: ").append(this.description).append(",")
			.append("photo: ").append(this.photo).append(",")
			.append("user_id: ").append(this.userId).append(",")
			.append("user_name: ").append(this.userName).append(",")
			.append("head_url: ").append(this.headUrl).append(",")
			.append("url: ").append(this.url)
			.append("\n");
		return bf.toString();
	}

	/**
	 * Models the nested blog entry carried under the blog_info key. Its fields are private and
	 * assigned only by the constructor, so instances cannot change after decoding.
	 */
	public static class BlogInfo {
		private long id;
		private int userId;
		private String userName;
		private String headUrl;
		private long time;
		private String title;
		private String content;

		/**
		 * 日志浏览数
		 */
		private int viewCount;

		/**
		 * 日志评论数
		 */
		private int commentCount;

		/**
		 * 日志访问权限
		 */
		private int visible;

		/**
		 * 日志被分享次数
		 */
		private int shareCount;

		/**
		 * Binds eleven keys. view_count and comment_count arrive under snake_case parameter names
		 * and are stored in viewCount and commentCount. visible and shareCount are kept as raw
		 * ints without interpretation.
		 */
		@JsonCreator
		public BlogInfo(@JsonProperty("id") long id, @JsonProperty("user_id") int userId,
				@JsonProperty("user_name") String userName, @JsonProperty("head_url") String headUrl,
				@JsonProperty("time") long time, @JsonProperty("title") String title,
				@JsonProperty("content") String content, @JsonProperty("view_count") int view_count,
				@JsonProperty("comment_count") int comment_count, @JsonProperty("visible") int visible,
				@JsonProperty("share_count") int shareCount) {
			this.id = id;
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.time = time;
			this.title = title;
			this.content = content;
			this.viewCount = view_count;
			this.commentCount = comment_count;
			this.visible = visible;
			this.shareCount = shareCount;
		}

		/**
		 * Read-only accessors over the decoded blog values; each one simply returns its private
		 * field.
		 */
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

		public long getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public int getViewCount() {
			return viewCount;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public int getVisible() {
			return visible;
		}

		public int getShareCount() {
			return shareCount;
		}
	}


	/**
	 * 相册信息描述类
	 * 
	 */
	public static class AlbumInfo {
		/**
		 * 相册id
		 */
		int id;
		/**
		 * 图片地址
		 */
		String img;
		/**
		 * 相册标题
		 */
		String title;

		/**
		 * 相册创建时间
		 */
		long createTime;

		/**
		 * 相册最近一次照片上传时间
		 */
		long uploadTime;

		/**
		 * 相册描述
		 */
		String description;

		/**
		 * 所在地
		 */
		String location;

		/**
		 * 相册包含的照片数量
		 */
		int size;

		/**
		 * 相册访问权限
		 */
		int visible;

		/**
		 * 评论数量
		 */
		int commentCount;

		/**
		 * 相册拥有者id
		 */
		int userId;

		/**
		 * 相册类型
		 */
		int albumType;

		/**
		 * 是否有密码
		 */
		int hasPassword;

		/**
		 * 用户名
		 */
		String userName;

		/**
		 * Binds fourteen album keys. user_id is stored in userId, and has_password stays an int
		 * flag rather than being turned into a boolean. create_time and upload_time are kept as
		 * the long values received.
		 */
		@JsonCreator public AlbumInfo(@JsonProperty("id") int id, @JsonProperty("img") String img, @JsonProperty("title") String title,
				 @JsonProperty("create_time") long createTime, @JsonProperty("upload_time") long uploadTime, @JsonProperty("description") String description, @JsonProperty("location") String location,
				 @JsonProperty("size") int size, @JsonProperty("visible") int visible, @JsonProperty("comment_count") int commentCount, @JsonProperty("user_id") int user_id,
				 @JsonProperty("album_type") int albumType, @JsonProperty("has_password") int hasPassword, @JsonProperty("user_name") String userName) {
			// Assigns every argument to its field unchanged and without checks, so a missing
			// string key leaves its field null.
			super();
			this.id = id;
			this.img = img;
			this.title = title;
			this.createTime = createTime;
			this.uploadTime = uploadTime;
			this.description = description;
			this.location = location;
			this.size = size;
			this.visible = visible;
			this.commentCount = commentCount;
			this.userId = user_id;
			this.albumType = albumType;
			this.hasPassword = hasPassword;
			this.userName = userName;
		}

		/**
		 * Accessors return the stored values. The fields are package-private, so other classes in
		 * this package can also read them directly.
		 */
		public int getId() {
			return id;
		}

		public String getImg() {
			return img;
		}

		public String getTitle() {
			return title;
		}

		public long getCreateTime() {
			return createTime;
		}

		public long getUploadTime() {
			return uploadTime;
		}

		public String getDescription() {
			return description;
		}

		public String getLocation() {
			return location;
		}

		public int getSize() {
			return size;
		}

		public int getVisible() {
			return visible;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public int getUserId() {
			return userId;
		}

		public int getAlbumType() {
			return albumType;
		}

		public int getHasPassword() {
			return hasPassword;
		}

		public String getUserName() {
			return userName;
		}
	}
}
