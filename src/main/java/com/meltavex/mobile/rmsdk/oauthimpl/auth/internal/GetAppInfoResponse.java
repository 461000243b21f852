/*
 * Holds the page_id returned by app.getInfo, bound to the field through its JSON annotation, with
 * a plain setter and getter.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetAppInfoResponse extends ResponseBase {


	@JsonProperty("page_id")
	private long pageId;


	public void setPageId(long pageId) {
		this.pageId = pageId;
	}


	public long getPageId() {
		return pageId;
	}

}
