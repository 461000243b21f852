/*
 * Holds a channel list result: a count tagged "count" and a ChannelResponse array tagged
 * "channel_list", both set together by the constructor.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetChannelListResponse extends ResponseBase {

    /**
     * 频道数量
     */
    @JsonProperty("count")
    private int count;

    /**
     * 频道对象列表
     */
    @JsonProperty("channel_list")
    private ChannelResponse[] channelList;

    /**
     * The count is not derived from the array, so a count of 5 beside a 3-element array is kept as
     * is, and the getter returns the stored array itself, null included.
     */
    public GetChannelListResponse(int count, ChannelResponse[] channelList) {
        this.count = count;
        this.channelList = channelList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ChannelResponse[] getChannelList() {
        return channelList;
    }

    public void setChannelList(ChannelResponse[] channelList) {
        this.channelList = channelList;
    }

}
