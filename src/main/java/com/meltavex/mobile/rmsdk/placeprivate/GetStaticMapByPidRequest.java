/*
 * Describes a call to the place.getStaticMapByPid REST method that needs no session key. The call
 * carries a place id plus an optional point name, height, width and zoom. The id has no setter, so
 * the nested Builder sets it: its constructor creates the request and writes the private field
 * directly. The Builder's chained setters forward to the request's own setters, and create() hands
 * back that same instance. Optional values that are never set keep their defaults of 320, 240 and
 * 11.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 根据地点id获取静态地图.
 */
@NoSessionKey
@RestMethodName("place.getStaticMapByPid")
public class GetStaticMapByPidRequest extends RequestBase<GetStaticMapByPidResponse> {

    /**
     * Leaves pid null; the Builder assigns it immediately after construction.
     */
    protected GetStaticMapByPidRequest() {

    }

    /**
     * Together with the two constants below, gives a 320-high by 240-wide map at zoom 11 when the
     * caller sets nothing.
     */
    private static final int DEFAULT_HEIGHT = 320;

    private static final int DEFAULT_WIDTH = 240;

    private static final int DEFAULT_ZOOM = 11;

    /**
     * 地点id.
     */
    @RequiredParam("pid")
    private String pid = null;

    /**
     * point的名字.
     */
    @OptionalParam("pointName")
    private String pointName = null;

    /**
     * 高度,默认为320.
     */
    @OptionalParam("height")
    private int height = DEFAULT_HEIGHT;

    /**
     * 宽度,默认为240.
     */
    @OptionalParam("width")
    private int width = DEFAULT_WIDTH;

    /**
     * 缩放,默认为11.
     */
    @OptionalParam("zoom")
    private int zoom = DEFAULT_ZOOM;

    public String getPid() {
        return pid;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * 生成Request的建造者（builder）类.
     * 
     */
    public static class Builder {

        /**
         * The single request this Builder fills; every setter below mutates it in place.
         */
        private GetStaticMapByPidRequest request = null;

        /**
         * 调用构造函数.
         * 
         * @param pid
         *            地点的ID. 必须传递
         */
        public Builder(String pid) {
            request = new GetStaticMapByPidRequest();
            request.pid = pid;
        }

        public Builder setPointName(String pointName) {
            request.setPointName(pointName);
            return this;
        }

        public Builder setHeight(int height) {
            request.setHeight(height);
            return this;
        }

        public Builder setWidth(int width) {
            request.setWidth(width);
            return this;
        }

        public Builder setZoom(int zoom) {
            request.setZoom(zoom);
            return this;
        }

        /**
         * Returns the same object the setters changed, not a copy, so Builder calls made after
         * create() still alter the returned request.
         */
        public GetStaticMapByPidRequest create() {
            return request;
        }

    }
}
