/*
 * Holds the integer result field of an action-log reply, which the JSON binder fills through the
 * annotated constructor.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class ActionLogResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public ActionLogResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

}
