/*
 * Holds a focus picture result as a count tagged "count" and a VideoResponse array tagged
 * "video_list", both set by the constructor.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetIndexFocusPicResponse extends ResponseBase {

    /**
     * 视频集合数量
     */
    @JsonProperty("count")
    private int count;

    /**
     * 集合对象列表
     */
    @JsonProperty("video_list")
    private VideoResponse[] videoList;

    /**
     * The count is not tied to the array length, and a null array is kept and returned by
     * getVideoList unchanged.
     */
    public GetIndexFocusPicResponse(int count, VideoResponse[] videoList) {
        this.count = count;
        this.videoList = videoList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public VideoResponse[] getVideoList() {
        return videoList;
    }

    public void setVideoList(VideoResponse[] videoList) {
        this.videoList = videoList;
    }

}
