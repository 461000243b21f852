/*
 * Parses a graph.publish result into one of two views, chosen by photo_id. A nonzero id yields an
 * UploadBinPhotoResponse built from the photo fields; otherwise a SetStatusResponse is built from
 * result and pid. The getter for the branch not taken returns null.
 */
package com.meltavex.mobile.rmsdk.graph;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.photos.PhotoLbsData;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoResponse;
import com.meltavex.mobile.rmsdk.status.SetStatusResponse;

/**
 * graph.publish返回值，既支持发状态也支持发照片
 * 如果发状态，返回的是{@link SetStatusResponse}
 */
public class PublishResponse extends ResponseBase {
    /**
     * Photo id value treated as "no photo"; the constructor compares against it to pick the
     * branch.
     */
    private static final long ILLEGAL_ID = 0;
    private UploadBinPhotoResponse photosUploadResponse = null;
    private SetStatusResponse statusSetResponse = null;
    
    @JsonCreator
    public PublishResponse(@JsonProperty("photo_id") long photoId,
            @JsonProperty("album_id") long albumId,
            @JsonProperty("user_id") int userId,
            @JsonProperty("img_tiny") String imgTiny,
            @JsonProperty("img_head") String imgHead,
            @JsonProperty("img_main") String imgMain, 
            @JsonProperty("img_large") String imgLarge,
            @JsonProperty("caption") String caption,
            @JsonProperty("lbs_data") PhotoLbsData lbsData,
            @JsonProperty("result") int result,
            @JsonProperty("pid") String pid)
    {
        //上传照片
        if (photoId != ILLEGAL_ID) {
            // Example: photo_id 7 fills this response and leaves statusSetResponse null; photo_id
            // 0 does the reverse and ignores the image fields.
            photosUploadResponse = new UploadBinPhotoResponse(photoId, albumId, userId, imgTiny, imgHead, imgMain, imgLarge, 
                    caption, lbsData);
        } else {
            //更新状态
            statusSetResponse = new SetStatusResponse(result, pid);
        }
    }

    public UploadBinPhotoResponse getPhotosUploadResponse() {
        return photosUploadResponse;
    }

    public SetStatusResponse getStatusSetResponse() {
        return statusSetResponse;
    }

}
