/*
 * Describes the place.getEvaluation call, which fetches one evaluation by owner_id and id; both
 * are required and are set only through the Builder constructor, and the reply type is
 * GetEvaluationResponse.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取一个点评请求
 * 
 */
@NeedSessionKey
@RestMethodName("place.getEvaluation")
public class GetEvaluationRequest extends
		RequestBase<GetEvaluationResponse> {

	@RequiredParam("owner_id")
	private int ownerId;

	@RequiredParam("id")
	private long id;

	protected GetEvaluationRequest() {
		super();
	}

	public int getOwnerId() {
		return ownerId;
	}

	public long getId() {
		return id;
	}

	public static class Builder {

		/**
		 * create returns this one instance, so each Builder yields a single request.
		 */
		GetEvaluationRequest request = new GetEvaluationRequest();

		public Builder(int ownerId, long id) {
			request.ownerId = ownerId;
			request.id = id;
		}

		public GetEvaluationRequest create() {

			return request;
		}

	}
}
