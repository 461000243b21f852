/*
 * Holds the reply to a status update, bound from the JSON "result" and "pid" fields. Both fields
 * have getters only, so they cannot change after construction.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

@SuppressWarnings("unused")
public class SetStatusResponse extends ResponseBase {
	private int result;
	
	private String pid;
	
	/**
	 * The two result codes that callers can compare with getResult().
	 */
	public static final int RESULT_FAILURE = 0;
	
	public static final int RESULT_SUCCESS = 1;

	@JsonCreator
	public SetStatusResponse(@JsonProperty("result") int result,
			@JsonProperty("pid") String pid) {
		this.result = result;
		this.pid = pid;
	}

	public int getResult() {
		return result;
	}
	
	public String getPid() {
	  return pid;
	}
}
