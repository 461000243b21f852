/*
 * Wraps the integer result of an add-evaluation-comment call, set once by the JSON creator with no
 * setter afterwards.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AddEvaluationCommentResponse extends ResponseBase {

    private int result;

    public int getResult() {
        return result;
    }

    @JsonCreator
    public AddEvaluationCommentResponse(
            @JsonProperty("result") int result) {
        this.result = result;
    }

}
