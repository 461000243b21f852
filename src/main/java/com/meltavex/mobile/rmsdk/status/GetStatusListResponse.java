/*
 * Holds the reply to a status list call, bound from the JSON "count" and "status_list" fields
 * through the annotated constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetStatusListResponse extends ResponseBase {
	/**
	 * Taken from the reply's own "count" field rather than computed from statusList, and nothing
	 * here checks one against the other.
	 */
	private int count;

	private List<StatusItem> statusList;

	@JsonCreator
	public GetStatusListResponse(@JsonProperty("count") int count,
			@JsonProperty("status_list") List<StatusItem> statusList) {
		this.count = count;
		this.statusList = statusList;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<StatusItem> getStatusList() {
		return statusList;
	}

	public void setStatusList(List<StatusItem> statusList) {
		this.statusList = statusList;
	}
}
