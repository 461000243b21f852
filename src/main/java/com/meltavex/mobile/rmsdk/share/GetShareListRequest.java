/*
 * Describes the parameters of a request for a paged list of shares, bound to the REST method name
 * share.gets and typed to return GetShareListResponse. Each field is tagged with the parameter
 * name it carries. Instances are filled only through the nested Builder, which clamps out-of-range
 * paging values before storing them.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取分享信息列表
 * 
 */
@RestMethodName("share.gets")
public class GetShareListRequest extends RequestBase<GetShareListResponse> {
	/**
	 * 分享的类型
	 */
	@OptionalParam("type")
	private int type;

	/**
	 * 子类型，可多个，中间以","隔开如：weblog,album
	 */
	@OptionalParam("sub_types")
	private String subTypes;

	/**
	 * 准备返回的页码值，小于1时使用1
	 */
	@OptionalParam("page")
	private int page=1;

	/**
	 * 每页显示的条目的数量，小于1时使用10
	 */
	@OptionalParam("pageSize")
	private int pageSize=10;

	/**
	 * 获取某人的分享列表时是否排除有关该人的分享，0-不排除，1-排除
	 */
	@OptionalParam("exclude_list")
	private int excludeList;

	/**
	 * Private, so every instance comes from Builder and starts from the field defaults of page 1
	 * and pageSize 10.
	 */
	private GetShareListRequest() {
		super();
	}

	public int getType() {
		return type;
	}

	public String getSubTypes() {
		return subTypes;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getExcludeList() {
		return excludeList;
	}



	public static class Builder {
		GetShareListRequest request;

		public Builder() {
			this.request = new GetShareListRequest();
		}

		public Builder setType(int type) {
			request.type = type;
			return this;
		}

		public Builder setSubTypes(String subTypes) {
			request.subTypes = subTypes;
			return this;
		}

		public Builder setPage(int page) {
			// A page below 1 becomes 1, so setPage(0) and setPage(-3) both store 1.
			if (page < 1) {
				page = 1;
			}

			request.page = page;
			return this;
		}

		public Builder setPageSize(int pageSize) {
			// A size below 1 falls back to 10, not 1, so setPageSize(0) stores 10.
			if (pageSize < 1) {
				pageSize = 10;
			}

			request.pageSize = pageSize;
			return this;
		}

		public Builder setExcludeList(int excludeList) {
			request.excludeList = excludeList;
			return this;
		}


		/**
		 * Returns the same instance the Builder keeps changing, so setter calls made after create
		 * still alter it.
		 */
		public GetShareListRequest create() {
			return request;
		}
	}
}
