/*
 * Holds one photo attached to a location feed entry: its IDs, album name, description and four
 * thumbnail URLs, all assigned by the JSON-annotated constructor. The class has no setters, so the
 * values are fixed after construction. LbsFeedInfoResponse carries an instance of it under the key
 * "location_flow_photo".
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class LocationFlowPhotoResponse {
    /**
     * 图片id
     */
    private long photoId = 0;

    /**
     * 图片相册id
     */
    private long albumId = 0;

    /**
     * 图片相册名称
     */
    private String albumName = null;

    /**
     * 图片描述
     */
    private String title = null;

    /**
     * 290缩略图url
     */
    private String largeUrl = null;

    /**
     * 130缩略图url
     */
    private String mainUrl = null;

    /**
     * 50缩略图url
     */
    private String headUrl = null;

    /**
     * 25缩略图url
     */
    private String tinyUrl = null;

    /**
     * Snake_case keys such as "photo_id" and "large_url" must match the incoming JSON exactly. The
     * field initializers of 0 and null are replaced by these arguments every time.
     */
    @JsonCreator
    public LocationFlowPhotoResponse(
            @JsonProperty(value = "photo_id") long photoId,
            @JsonProperty(value = "album_id") long albumId,
            @JsonProperty(value = "album_name") String albumName,
            @JsonProperty(value = "title") String title,
            @JsonProperty(value = "large_url") String largeUrl,
            @JsonProperty(value = "main_url") String mainUrl,
            @JsonProperty(value = "head_url") String headUrl,
            @JsonProperty(value = "tiny_url") String tinyUrl) {
        super();
        this.photoId = photoId;
        this.albumId = albumId;
        this.albumName = albumName;
        this.title = title;
        // Going by the field comments, the four URLs are sizes 290, 130, 50 and 25 of one picture,
        // so a caller picks one by display size. Any of them is null when the constructor received
        // null for it.
        this.largeUrl = largeUrl;
        this.mainUrl = mainUrl;
        this.headUrl = headUrl;
        this.tinyUrl = tinyUrl;
    }

    @Override
    public String toString() {
        // Null values print as "null", and each URL is printed in full.
        return "LocationFlowPhotoResponse [photoId=" + photoId + ", albumId="
                + albumId + ", albumName=" + albumName + ", title=" + title
                + ", largeUrl=" + largeUrl + ", mainUrl=" + mainUrl
                + ", headUrl=" + headUrl + ", tinyUrl=" + tinyUrl + "]";
    }

    public long getPhotoId() {
        return photoId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getTitle() {
        return title;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getTinyUrl() {
        return tinyUrl;
    }
}
