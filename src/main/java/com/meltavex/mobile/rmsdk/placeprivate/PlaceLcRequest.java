/*
 * Describes a call to place.lc, for which a session key is optional, carrying one required rlct
 * value. The constructor is private, so the nested Builder is the way to obtain one. The Builder
 * creates the request immediately, and create() returns it.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@OptionalSessionKey
@RestMethodName("place.lc")
public class PlaceLcRequest extends RequestBase<PlaceLcResponse> {

    @RequiredParam("rlct")
    private String rlct = "";

    private PlaceLcRequest(String rlct) {
        this.rlct = rlct;
    }

    public String getRlct() {
        return rlct;
    }

    public static class Builder {

        private PlaceLcRequest request;

        public Builder(String rlct) {
            this.request = new PlaceLcRequest(rlct);
        }

        public PlaceLcRequest create() {
            return this.request;
        }
    }
}
