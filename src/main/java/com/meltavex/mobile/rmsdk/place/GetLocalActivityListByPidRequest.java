/*
 * Builds the place.getLocalActivityListByPid call, which pages through the activities at one place
 * id. A session key is marked optional here rather than required. The Builder passes pid to the
 * constructor and routes its setters through the request's own setters, so changes to page,
 * pageSize and excludeList all go through one path.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@OptionalSessionKey
@RestMethodName("place.getLocalActivityListByPid")
public class GetLocalActivityListByPidRequest extends RequestBase<GetLocalActivityListByPidResponse>{

	@RequiredParam("pid")
	private String pid;

	@OptionalParam("page")
	private int page = 1;

	/**
	 * The keys here are pageSize and excludeList in camel case, unlike the snake-case keys of the
	 * sibling requests, and the default page size is 20.
	 */
	@OptionalParam("pageSize")
	private int pageSize = 20;

	@OptionalParam("excludeList")
	private int excludeList = 0;

	/**
	 * pid has no setter, so this constructor is the only place it is assigned.
	 */
	protected GetLocalActivityListByPidRequest(String pid) {
		super();
		this.pid = pid;
	}
	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}
	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}
	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * @return the pageSize
	 */
	public int pageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * @return the excludeList
	 */
	public int getExcludeList() {
		return excludeList;
	}
	/**
	 * @param excludeList the excludeList to set
	 */
	public void setExcludeList(int excludeList) {
		this.excludeList = excludeList;
	}
	public static class Builder{
		private GetLocalActivityListByPidRequest request;

		public Builder(String pid) {
			request = new GetLocalActivityListByPidRequest(pid);
		}

		public Builder setPage(int page){
			request.setPage(page);
			return this;
		}
		public Builder setPageSize(int pageSize){
			request.setPageSize(pageSize);
			return this;
		}
		public Builder setExcludeList(int excludeList){
			request.setExcludeList(excludeList);
			return this;
		}

		/**
		 * Hands back the instance created in the Builder constructor, so repeated calls return the
		 * same object.
		 */
		public GetLocalActivityListByPidRequest create(){
			return request;
		}
	}
}
