/*
 * Wraps the integer result of an add-checkin-comment call, set once by the JSON creator and
 * read-only afterwards.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AddCheckinCommentResponse extends ResponseBase {

    private int result;

    public int getResult() {
        return result;
    }

    @JsonCreator
    public AddCheckinCommentResponse(
            @JsonProperty("result") int result) {
        this.result = result;
    }
}
