/*
 * Parsed reply to a score upload, whose only value is the int read from the JSON key "result".
 */
package com.meltavex.mobile.rmsdk.game;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class ScoreUploadResponse extends ResponseBase {

	@JsonProperty("result")
	private int result;

	public int getResult() {
		return result;
	}

}
