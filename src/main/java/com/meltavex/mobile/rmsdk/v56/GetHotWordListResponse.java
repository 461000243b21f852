/*
 * Holds a hot word result: a count tagged "count" and a HotWordResponse array tagged
 * "hotword_list", both set by the constructor.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetHotWordListResponse extends ResponseBase {
	
	/**
     * 热词数量
     */
    @JsonProperty("count")
    private int count;

    /**
     * 热词列表
     */
    @JsonProperty("hotword_list")
    private HotWordResponse[] hotWordList;

    /**
     * Neither value is checked or copied here; the getter returns the very array passed in, so
     * later edits by the caller show up in this response.
     */
    public GetHotWordListResponse(int count, HotWordResponse[] hotWordList) {
        this.count = count;
        this.hotWordList = hotWordList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public HotWordResponse[] getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(HotWordResponse[] hotWordList) {
        this.hotWordList = hotWordList;
    }
}
