/*
 * Represents one entry of a feed.gets result: a user ID, has_more and is_mini_feed as ints, and
 * the feed_list entries as a list of GetFeedResponseItem.
 */
package com.meltavex.mobile.rmsdk.feeds;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetFeedResponse extends ResponseBase{
	/** 用户ID */
    @JsonProperty("user_id")
    private long userId;
    /** 是否包含下一页 */
    @JsonProperty("has_more")
    private int hasMore;
    @JsonProperty("is_mini_feed")
    private int isMiniFeed;
    
    @JsonProperty("feed_list")
    private List<GetFeedResponseItem> responseItem;

	public List<GetFeedResponseItem> getResponseItem() {
		return responseItem;
	}

	/**
	 * The getter hands back a List, but this setter takes only an ArrayList, so code that sets the
	 * entries by hand must pass that type.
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

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }


}
