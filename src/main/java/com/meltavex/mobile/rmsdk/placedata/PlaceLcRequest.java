/*
 * Describes a place.lc call whose single required parameter, rlct, is set through the Builder; the
 * session key is optional. Only the class itself and its nested Builder can reach the private
 * constructor, and rlct has no setter, so the value is fixed once the request is built.
 */
package com.meltavex.mobile.rmsdk.placedata;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.lc")
@OptionalSessionKey
public class PlaceLcRequest extends RequestBase<PlaceLcResponse> {
    @RequiredParam("rlct")
    private String rlct = "";

    /**
     *
     * @param rlct rlct 定位时间， 与位置更新对应
     */
    private PlaceLcRequest(String rlct) {
        // Replaces the field initializer with the caller's value, null included.
        this.rlct = rlct;
    }

    public String getRlct() {
        return rlct;
    }

    public static class Builder {
        private PlaceLcRequest request;

        public Builder (String rlct) {
            request = new PlaceLcRequest(rlct);
        }

        public PlaceLcRequest create() {
            return request;
        }
    }
}
