/*
 * Holds the parameters for the place.getEvaluationComments call, whose reply is parsed as
 * GetEvaluationCommentsResponse. The Builder fills the two required fields, user_id and id,
 * through its constructor. Its optional setters then adjust paging, sort and the other flags, and
 * create hands back the request it built.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取点评评论请求
 * 
 */
@NeedSessionKey
@RestMethodName("place.getEvaluationComments")
public class GetEvaluationCommentsRequest extends
		RequestBase<GetEvaluationCommentsResponse> {

	/**
	 * The required user_id and id can only be set through the Builder constructor, since the
	 * request has no setter for either.
	 */
	@RequiredParam("user_id")
	private int userId;
	/**
	 * Paging starts at page 1 with 10 items per page, and sort is 0, unless a setter overrides
	 * them; no range check is made, so any int is kept.
	 */
	@OptionalParam("page")
	private int page = 1;

	@OptionalParam("page_size")
	private int pageSize = 10;

	@OptionalParam("sort")
	private int sort = 0;

	@RequiredParam("id")
	private long id;

	/**
	 * excludeList and withEvaluation stay 0 unless a setter changes them.
	 */
	@OptionalParam("exculde_list")
	private int excludeList;

	@OptionalParam("with_evaluation")
	private int withEvaluation;

	protected GetEvaluationCommentsRequest() {
		super();
	}

	public int getUserId() {
		return userId;
	}

	public long getId() {
		return id;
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

	public int getWithEvaluation() {
		return withEvaluation;
	}

	public void setWithEvaluation(int withEvaluation) {
		this.withEvaluation = withEvaluation;
	}

	public static class Builder {

		/**
		 * Each Builder owns one request object, and create returns this same instance every time,
		 * so setter calls made after create still change it.
		 */
		GetEvaluationCommentsRequest request = new GetEvaluationCommentsRequest();

		public Builder(int userId, long id) {
			request.userId = userId;
			request.id = id;
		}

		public Builder setPage(int page) {
			request.page = page;
			return this;
		}

		public Builder setPageSize(int pageSize) {
			request.pageSize = pageSize;
			return this;
		}

		public Builder setExcludeList(int excludeList) {
			request.excludeList = excludeList;
			return this;
		}

		public Builder setSort(int sort) {
			request.sort = sort;
			return this;
		}

		public Builder setWithEvaluation(int withEvaluation) {
			request.withEvaluation = withEvaluation;
			return this;
		}

		public GetEvaluationCommentsRequest create() {

			return request;
		}

	}

}
