/*
 * Holds a result that can carry a video array under "video_list", an opera array under
 * "opera_list", or both, together with a count tagged "count". The constructor sets only the
 * count, so both arrays stay null until their setters run.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 根据频道ID获取戏曲集合or视频(根据频道类型返回视频或戏曲集合)响应
 *
 */
public class GetOperaOrVideoByCidResponse extends ResponseBase {

    /**
     * 视频或合集数量
     */
    @JsonProperty("count")
    private int count;

    /**
     * 视频集合对象列表
     */
    @JsonProperty("video_list")
    private VideoResponse[] videoList;

    /**
     * 戏曲集合对象列表
     */
    @JsonProperty("opera_list")
    private OperaResponse[] operaList;

    /**
     * Callers should check each array getter for null: with a count of 3 and only operas set,
     * getVideoList still returns null.
     */
    public GetOperaOrVideoByCidResponse(int count) {
        this.count = count;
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

    public OperaResponse[] getOperaList() {
        return operaList;
    }

    public void setOperaList(OperaResponse[] operaList) {
        this.operaList = operaList;
    }
}
