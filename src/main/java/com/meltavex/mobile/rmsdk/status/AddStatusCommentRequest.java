/*
 * Models the "status.addComment" call: each annotation maps a field to a request key, and
 * RequestBase is typed to AddStatusCommentResponse. The constructor is protected, so callers go
 * through Builder, which sets the three required values up front and the optional reply id
 * afterwards.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.addComment")
public class AddStatusCommentRequest extends RequestBase<AddStatusCommentResponse> {
	@RequiredParam("owner_id")
	private long ownerId;

	@RequiredParam("content")
	private String content;

	@RequiredParam("status_id")
	private long statusId;

	/**
	 * Optional "rid" value; if no setter is called it keeps the long default of 0.
	 */
	@OptionalParam("rid")
	private long replierId;// 被回复的评论的id
	
	protected AddStatusCommentRequest() {
	}

	public long getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getStatusId() {
		return statusId;
	}

	public void setStatusId(long statusId) {
		this.statusId = statusId;
	}

	public long getReplierId() {
		return replierId;
	}

	public void setReplierId(long replierId) {
		this.replierId = replierId;
	}

	public static class Builder {
		private AddStatusCommentRequest request = new AddStatusCommentRequest();

		public Builder(long ownerId, String content, long statusId) {
			request.setOwnerId(ownerId);
			request.setContent(content);
			request.setStatusId(statusId);
		}

		/**
		 * Accepts an int that Java widens to the long field, so only values up to
		 * Integer.MAX_VALUE can be passed through this method.
		 */
		public Builder setReplierId(int replierId) {
			request.setReplierId(replierId);
			return this;
		}

		/**
		 * Returns the single instance this builder made, so setter calls made after create() still
		 * change that request.
		 */
		public AddStatusCommentRequest create() {
			return request;
		}
	}
}
