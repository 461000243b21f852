/*
 * Describes the session-optional call that fetches a place's base information by its ID. The
 * Builder's constructor demands pid and ubb, the only required values. radius stays 0 unless
 * setRadius is called on the Builder or on the request itself.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 通过地点ID拉取地点基本信息
 */
@RestMethodName("place.getPoiBaseInfoByPid")
@OptionalSessionKey
public class GetPoiBaseInfoByPIDRequest extends RequestBase<GetPoiBaseInfoByPIDResponse> {

    /**
     * 可选参数，半径(km)
     */
    @OptionalParam("radius")
    private int radius;
    /**
     * 必选参数，地点ID
     */
    @RequiredParam("pid")
    private String pid;
    /**
     * 必选参数
     */
    @RequiredParam("ubb")
    private int ubb;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getPid() {
        return pid;
    }

    public int getUbb() {
        return ubb;
    }

    /**
     * Leaves every field at its Java default; the Builder fills pid and ubb right after.
     */
    protected GetPoiBaseInfoByPIDRequest() {

    }

    /**
     * @see GetPoiBaseInfoByPIDRequest
     */
    public static class Builder {

        /**
         * Package-private, so code in this package can reach the request directly; create returns
         * this same instance.
         */
        GetPoiBaseInfoByPIDRequest request;

        public Builder(String pid, int ubb) {
            request = new GetPoiBaseInfoByPIDRequest();
            request.pid = pid;
            request.ubb = ubb;
        }

        // 可选参数
        public Builder setRadius(int radius) {
            request.radius = radius;
            return this;
        }

        /**
         * Returns the shared instance without validation, so a null pid passes through unchanged.
         */
        public GetPoiBaseInfoByPIDRequest create() {
            return request;
        }
    }
}
