/*
 * Wraps the integer result of a place.lc call; compare getResult with RESULT_SUCCESS to tell
 * whether the call succeeded.
 */
package com.meltavex.mobile.rmsdk.placedata;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PlaceLcResponse extends ResponseBase {
    /** 成功*/
    public static final int RESULT_SUCCESS = 1;

    /**操作结果：1=成功*/
    private int result;

    public int getResult() {
        return result;
    }

    /**
     * Reads only the result key, and the value cannot change after construction because there is
     * no setter.
     */
    @JsonCreator
    public PlaceLcResponse(@JsonProperty("result") int result) {
        this.result = result;
    }
}
