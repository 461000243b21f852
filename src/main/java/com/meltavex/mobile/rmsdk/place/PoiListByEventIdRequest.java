/*
 * Describes a place.poiListByEventId call, marked @NoSessionKey, with PoiListByEventIdResponse as
 * its result type. The constructor and setters are private, so instances come only from Builder.
 * The sequence is new Builder(eventId), then optional setPage and setPageSize, then create().
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 查询此活动的入驻地点列表.
 * 
 */

@NoSessionKey
@RestMethodName("place.poiListByEventId")
public class PoiListByEventIdRequest extends RequestBase<PoiListByEventIdResponse> {

	/**
	 * event_id is the one required key; page and pageSize below are optional and start at 1 and
	 * 10.
	 */
	@RequiredParam("event_id")
	private long eventId;
	
	@OptionalParam("page")
	private int page;
	
	@OptionalParam("pageSize")
	private int pageSize;
	
	/**
	 * The defaults of page 1 and pageSize 10 apply when the builder's setters are not called. No
	 * bounds are checked, so 0 or negative values pass through.
	 */
	private PoiListByEventIdRequest(long eventId) {
		this.eventId = eventId;
		page = 1;
		pageSize = 10;
	}

	public long getEventId() {
		return eventId;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}
	
	private void setPage(int page) {
		this.page = page;
	}

	private void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public static class Builder {
		
		/**
		 * The builder edits one instance and create() hands out that same object, so a setter
		 * called after create() still changes the returned request.
		 */
		private PoiListByEventIdRequest request;
		
		public Builder(long eventId) {
			request = new PoiListByEventIdRequest(eventId);
		}
		
		public Builder setPage(int page) {
			request.setPage(page);
			return this;
		}
		
		public Builder setPageSize(int pageSize) {
			request.setPageSize(pageSize);
			return this;
		}
		
		public PoiListByEventIdRequest create() {
			return request;
		}
	}
}
