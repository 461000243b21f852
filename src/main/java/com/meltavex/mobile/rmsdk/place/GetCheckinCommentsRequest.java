/*
 * Describes a call that fetches one check-in's comments, keyed by the check-in id and its owner's
 * user id, with optional paging, sort, exclusion and pci flags. The Builder takes both required
 * ids up front and sets the rest by direct field access on one shared instance, which create()
 * returns.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.getCheckinComments")
public class GetCheckinCommentsRequest extends RequestBase<GetCheckinCommentsResponse> {

	@RequiredParam("id")
	private long id;

	@RequiredParam("uid")
	private int uid;

	/**
	 * Defaults to page 1 with 10 items per page; sort, excludeList and withPci stay 0 unless they
	 * are set.
	 */
	@OptionalParam("page")
	private int page = 1;

	@OptionalParam("page_size")
	private int pageSize = 10;

	@OptionalParam("sort")
	private int sort;

	@OptionalParam("exclude_list")
	private int excludeList;

	@OptionalParam("with_pci")
	private int withPci;

	public long getId() {
		return id;
	}

	public int getUid() {
		return uid;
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

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getExcludeList() {
		return excludeList;
	}

	public void setExcludeList(int excludeList) {
		this.excludeList = excludeList;
	}

	public int getWithPci() {
		return withPci;
	}

	public void setWithPci(int withPci) {
		this.withPci = withPci;
	}

	/**
	 * Protected, so code outside the package and its subclasses must use the Builder, which is the
	 * only shown code that sets id and uid.
	 */
	protected GetCheckinCommentsRequest() {
	}

	public static class Builder {
		GetCheckinCommentsRequest request = new GetCheckinCommentsRequest();

		/**
		 * The second argument is stored as uid, even though it is named ownerid here.
		 */
		public Builder(long id, int ownerid) {
			request.id = id;
			request.uid = ownerid;
		}

		public Builder setPage(int page) {
			request.page = page;
			return this;
		}

		public Builder setPageSize(int pageSize) {
			request.pageSize = pageSize;
			return this;
		}

		public Builder setSort(int sort) {
			request.sort = sort;
			return this;
		}

		public Builder setExcludeList(int excludeList) {
			request.excludeList = excludeList;
			return this;
		}

		public Builder setWithPci(int withPci) {
			request.withPci = withPci;
			return this;
		}

		public GetCheckinCommentsRequest create() {
			return request;
		}
	}
}
