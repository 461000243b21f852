/*
 * Package-private holder for the integer result of an SDK log reply, filled by the JSON reader
 * through the annotated constructor from the result key.
 */
package com.meltavex.mobile.rmsdk.phoneclient;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

class SDKLogResponse extends ResponseBase {
	private int result;
	@JsonCreator
	public SDKLogResponse(@JsonProperty("result") int result) {
		this.result = result;
	}
	public int getResult() {
		return result;
	}
}
