/*
 * Feed page parsed from JSON: the feed items under feed_list, plus has_more, is_mini_feed and code
 * as ints.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetFeedResponse extends ResponseBase {

    @JsonProperty("feed_list")
    private List<GetFeedResponseItem> responseItem;

    /**
     * Stored as an int, not a boolean, so callers test it as a number.
     */
    @JsonProperty("has_more")
    private int hasMore;

    @JsonProperty("is_mini_feed")
    private int isMiniFeed;

    @JsonProperty("code")
    private int code;

    public List<GetFeedResponseItem> getResponseItem() {
        return responseItem;
    }

    /**
     * The setter takes an ArrayList while the getter returns a List, so any List can come back but
     * only an ArrayList can be set.
     */
    public void setResponseItem(ArrayList<GetFeedResponseItem> responseItem) {
        this.responseItem = responseItem;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getIsMiniFeed() {
        return isMiniFeed;
    }

    public void setIsMiniFeed(int isMiniFeed) {
        this.isMiniFeed = isMiniFeed;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
