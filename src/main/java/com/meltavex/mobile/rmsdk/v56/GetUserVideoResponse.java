/*
 * Holds a user video result: a count tagged "count" and a VideoResponse array tagged "video_list",
 * both set by the constructor.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetUserVideoResponse extends ResponseBase {

    /**
     * 视频数量
     */
    @JsonProperty("count")
    private int count;

    /**
     * 视频列表
     */
    @JsonProperty("video_list")
    private VideoResponse[] videoList;

    /**
     * The count is kept apart from the array length, and the array may be null; getVideoList
     * returns it unchanged.
     */
    public GetUserVideoResponse(int count, VideoResponse[] videoList) {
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
