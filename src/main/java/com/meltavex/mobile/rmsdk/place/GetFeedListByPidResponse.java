/*
 * Holds the reply of place.getFeedListByPid: a total count and the list of feed entries, filled by
 * the JSON layer from the keys count and lbsFeedInfoList.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetFeedListByPidResponse extends ResponseBase {
	
	private int count = 0;
	private List<LbsFeedInfoResponse> lbsFeedInfoList = null;
	
	@JsonCreator
	public GetFeedListByPidResponse(@JsonProperty("count") int count,
			@JsonProperty("lbsFeedInfoList") List<LbsFeedInfoResponse> lbsInfoListRepsonse) {
		
		this.count = count;
		// The list is stored, and later returned, exactly as passed in, with no copy and no null
		// check.
		this.lbsFeedInfoList = lbsInfoListRepsonse;
	}
	
	@Override
	public String toString() {
		return "GetFeedListByPidResponse [count=" + count
				+ ", lbsFeedInfoList=" + lbsFeedInfoList + "]";
	}

	// Getter & Setter
	public int getCount() {
		return count;
	}

	public List<LbsFeedInfoResponse> getLbsFeedInfoList() {
		return lbsFeedInfoList;
	}

}
