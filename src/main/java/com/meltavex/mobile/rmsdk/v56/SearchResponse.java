/*
 * Carries the result of a search: a count and an array of VideoResponse entries, each read from
 * the key named in its JsonProperty annotation.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class SearchResponse extends ResponseBase{
    
    @JsonProperty("count")
    private int count;
    
    /**
     * The array is stored and returned as the same reference, and count is held apart from its
     * length.
     */
    @JsonProperty("video_list")
    private VideoResponse[] videoList;

    public SearchResponse(int count, VideoResponse[] videoList) {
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
