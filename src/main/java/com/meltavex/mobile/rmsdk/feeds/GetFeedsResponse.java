/*
 * Wraps a feed.gets result as a count plus the feed_get_list entries, each a GetFeedResponse. The
 * count is stored as received and is not checked against the list size.
 */
package com.meltavex.mobile.rmsdk.feeds;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetFeedsResponse extends ResponseBase{
	@JsonProperty("feed_get_list")
	private List<GetFeedResponse> feedsList;
	@JsonProperty("count")
	private int count;
	
	public void setFeedsList(List<GetFeedResponse> feedsList) {
		this.feedsList = feedsList;
	}
	public List<GetFeedResponse> getFeedsList() {
		return feedsList;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getCount() {
		return count;
	}
	
}
