/*
 * Wraps the single integer result of an action-log reply; the JSON reader fills it through the
 * annotated constructor from the result key, and getResult returns it.
 */
package com.meltavex.mobile.rmsdk.phoneclient;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class ActionLogResponse extends ResponseBase{
	private int result;
	@JsonCreator
	public ActionLogResponse(@JsonProperty("result") int result) {
		super();
		this.result = result;
	}
	public int getResult() {
		return result;
	}
	
	
}
