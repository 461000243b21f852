/*
 * Holds one feed attachment's links, type, media and owner ids, digest and main link, filled only
 * through the annotated constructor and read back through getters.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedAttachmentResponse {
	private String src;
	private String url;
	private String type;

	/**
	 * The media id is a long, while the owner id is an int.
	 */
	private long mediaId;
	private int ownerId;

	private String digest;
	private String mainUrl;

	/**
	 * The parameters come in url, type, src order, while the fields are declared as src, url,
	 * type. A direct caller must follow the parameter order, for example new
	 * FeedAttachmentResponse(url, type, src, ...).
	 */
	@JsonCreator
	public FeedAttachmentResponse(@JsonProperty("url") String url, @JsonProperty("type") String type,
	        @JsonProperty("src") String src, @JsonProperty("media_id") long mediaId,
	        @JsonProperty("owner_id") int ownerId, @JsonProperty("digest") String digest,
	        @JsonProperty("main_url") String mainUrl) {
		super();
		this.url = url;
		this.type = type;
		this.src = src;

		this.mediaId = mediaId;
		this.ownerId = ownerId;

		this.digest = digest;
		this.mainUrl = mainUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}

	public String getSrc() {
		return src;
	}

	public long getMediaId() {
		return mediaId;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public String getDigest() {
		return digest;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	@Override
    public String toString() {
		return "FeedAttachmentResponse [url=" + url + ", type=" + type + ", src=" + src + ", mediaId=" + mediaId
		        + ", ownerId=" + ownerId + ", digest=" + digest + ", mainUrl=" + mainUrl + "]";
	}

}
