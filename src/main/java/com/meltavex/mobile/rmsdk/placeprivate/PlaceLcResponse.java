/*
 * Wraps the single integer result returned by place.lc, read from the JSON key result and exposed
 * through getResult.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PlaceLcResponse extends ResponseBase {

    /**
     * Named success code; compare getResult() against it.
     */
    public static final int RESULT_SUCCESS = 1;

    private int result;

    public int getResult() {
        return result;
    }

    @JsonCreator
    public PlaceLcResponse(@JsonProperty("result") int result) {
        this.result = result;
    }
}
