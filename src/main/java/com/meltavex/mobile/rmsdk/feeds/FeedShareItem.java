/*
 * Carries the shared-content part of a feed entry: source and owner IDs, owner name, comment, a
 * video_support int, a URL, and the forwarded comment with its forward_meta string. Each field is
 * filled from the JSON key named in its @JsonProperty and read back through plain accessors. The
 * class does no conversion or checking of its own.
 */
package com.meltavex.mobile.rmsdk.feeds;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedShareItem extends ResponseBase{

    /** 分享来源 ID */
    @JsonProperty("source_id")
    private long sourceId;
    /** 原始Owner Id */
    @JsonProperty("owner_id")
    private long ownerId;

    @JsonProperty("owner_name")
    private String ownerName;

    @JsonProperty("comment")
    private String comment;
    /** 是否支持视频 */
    @JsonProperty("video_support")
    private int videoSupport;
    /** url */
    @JsonProperty("url")
    private String url;

    /** 转载评论 */
    @JsonProperty("forward_comment")
    private String forwardComment;
    /** 转载的二级评论内容，使用逗号分隔 */
    @JsonProperty("forward_meta")
    private String forwardMeta;

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * video_support is stored as an int, not a boolean, so whatever number arrives is kept as it
     * is.
     */
    public int getVideoSupport() {
        return videoSupport;
    }

    public void setVideoSupport(int videoSupport) {
        this.videoSupport = videoSupport;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setForwardComment(String forwardComment) {
        this.forwardComment = forwardComment;
    }

    public String getForwardComment() {
        return forwardComment;
    }

    public void setForwardMeta(String forwardMeta) {
        this.forwardMeta = forwardMeta;
    }

    /**
     * Returns the comma-separated string exactly as stored; callers that need the separate items
     * must split it themselves.
     */
    public String getForwardMeta() {
        return forwardMeta;
    }
}
