/*
 * Holds the server's reply to a binary photo upload. A JSON parser builds it through the annotated
 * constructor, mapping each snake_case key such as photo_id or img_large onto a field; callers
 * then read or overwrite the values through plain getters and setters. The class adds no
 * validation or derived values of its own, so whatever the constructor receives, including nulls
 * for the string and lbsData fields, is what the getters return.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Adds photo fields to ResponseBase; nothing here touches state held by the base class.
 */
public class UploadBinPhotoResponse extends ResponseBase {
    
    private long photoId;
    private long albumId;
    private long userId;
    private String imgTiny;
    private String imgHead;
    private String imgMain;
    private String imgLarge;
    private String caption;
    private PhotoLbsData lbsData;
    
    @JsonCreator
    public UploadBinPhotoResponse(@JsonProperty("photo_id") long photoId, 
            @JsonProperty("album_id") long albumId, 
            @JsonProperty("user_id") long userId, 
            @JsonProperty("img_tiny") String imgTiny, 
            @JsonProperty("img_head") String imgHead, 
            @JsonProperty("img_main") String imgMain, 
            @JsonProperty("img_large") String imgLarge, 
            @JsonProperty("caption") String caption, 
            @JsonProperty("lbs_data") PhotoLbsData lbsData) {
        this.photoId = photoId;
        this.albumId = albumId;
        this.userId = userId;
        this.imgTiny = imgTiny;
        this.imgHead = imgHead;
        this.imgMain = imgMain;
        this.imgLarge = imgLarge;
        this.caption = caption;
        this.lbsData = lbsData;
    }

    public long getPhotoId() {
        return photoId;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImgTiny() {
        return imgTiny;
    }

    public void setImgTiny(String imgTiny) {
        this.imgTiny = imgTiny;
    }

    public String getImgHead() {
        return imgHead;
    }

    public void setImgHead(String imgHead) {
        this.imgHead = imgHead;
    }

    public String getImgMain() {
        return imgMain;
    }

    public void setImgMain(String imgMain) {
        this.imgMain = imgMain;
    }

    public String getImgLarge() {
        return imgLarge;
    }

    public void setImgLarge(String imgLarge) {
        this.imgLarge = imgLarge;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public PhotoLbsData getLbsData() {
        return lbsData;
    }

    public void setLbsData(PhotoLbsData lbsData) {
        this.lbsData = lbsData;
    }

    /**
     * Builds a one-line debug string from the fields; string concatenation turns a null caption or
     * lbsData into the text null instead of failing.
     */
    @Override
    public String toString() {
        return "UploadBinPhotoResponse [photoId=" + photoId + ", albumId=" + albumId + ", userId=" + userId
                + ", imgHead=" + imgHead + ", imgMain=" + imgMain + ", imgLarge=" + imgLarge + ", caption=" + caption
                + ", lbsData=" + lbsData + "]";
    }

    
}
