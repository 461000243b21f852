/*
 * Collects the parameters for place.getFeedListByPid, which asks for the feeds at one place id.
 * Builder(pid) creates the request and stores pid, the only required field. Optional setters then
 * change page, page_size, biz_type and biz_types, and create returns the object. The constructor
 * is public, so the request can also be made without the Builder, in which case pid stays null.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NeedSessionKey
@RestMethodName("place.getFeedListByPid")
public class GetFeedListByPidRequest extends RequestBase<GetFeedListByPidResponse> {

	@RequiredParam("pid")
	private String pid = null;
	
	@OptionalParam("page")
	private int page = 1;

	@OptionalParam("page_size")
	private int pageSize = 10;
	
	/**
	 * Defaults to the BizType.TYPE_CHECKIN_LIST constant, while bizTypes stays null until it is
	 * set.
	 */
	@OptionalParam("biz_type")
	private int bizType = BizType.TYPE_CHECKIN_LIST;
	
	@OptionalParam("biz_types")
	private String bizTypes;
	
	public GetFeedListByPidRequest() {
		super();
	}

	// Getter & Setter
	public String getPid() {
		return pid;
	}
	
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public String getBizTypes() {
		return bizTypes;
	}

	public void setBizTypes(String bizTypes) {
		this.bizTypes = bizTypes;
	}

	// For Builder Pattern
	public static class Builder {
		/**
		 * Assigned in the only Builder constructor, so it is non-null by the time any setter runs.
		 */
		private GetFeedListByPidRequest request = null;
		
		public Builder(String pid) {
			request = new GetFeedListByPidRequest();
			request.pid = pid;
		}
		
		public Builder setPage(int page) {
			request.page = page;
			return this;
		}
		
		public Builder setPageSize(int pageSize) {
			request.pageSize = pageSize;
			return this;
		}
		
		public Builder setBizType(int bizType) {
			request.bizType = bizType;
			return this;
		}
		
		public Builder setBizTypes(String bizTypes) {
			request.bizTypes = bizTypes;
			return this;
		}
		
		/**
		 * Returns the same object the setters changed, so calling setters afterwards alters it
		 * too.
		 */
		public GetFeedListByPidRequest create() {
			return request;
		}
	}
}
