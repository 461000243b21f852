/*
 * Holds the reply of place.getLocalActivityListByPid: the total count, the activity list for the
 * requested page and the page size, read from the keys count, activity_list and page_size.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetLocalActivityListByPidResponse extends ResponseBase {

	private int count;

	private List<ActivityItem> activityList;

	private int pageSize;

	@JsonCreator
	public GetLocalActivityListByPidResponse(@JsonProperty("count")int count,
			@JsonProperty("activity_list") List<ActivityItem> activityList,
			@JsonProperty("page_size") int pageSize){
		this.count = count;
		this.activityList = activityList;
		this.pageSize = pageSize;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the activityList
	 */
	public List<ActivityItem> getActivityList() {
		// Returns the stored list directly, so callers see, and can change, the same list.
		return activityList;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

}
