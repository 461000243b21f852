/*
 * Describes a call to place.nearbyActivityListByPid, for which a session key is optional, asking
 * for activities near a given place id one page at a time. The nested Builder passes the id to the
 * protected constructor, which also seeds page 1, page size 20 and radius 1; excludeList stays at
 * 0. The Builder's setters forward values to the request's public setters without checking them,
 * and create() returns that same instance.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@OptionalSessionKey
@RestMethodName("place.nearbyActivityListByPid")
public class NearbyActivityListByPidRequest extends RequestBase<NearbyActivityListByPidResponse> {

    @RequiredParam("pid")
    private String pid;

    @OptionalParam("page")
    private int page;

    @OptionalParam("page_size")
    private int pageSize;

    @OptionalParam("exclude_list")
    private int excludeList;

    @OptionalParam("radius")
    private int radius;

    /**
     * The only place the id is taken, so pid is fixed at construction and cannot be changed
     * afterwards through any setter.
     */
    protected NearbyActivityListByPidRequest(String pid) {
        this.pid = pid;
        this.page = 1;
        this.pageSize = 20;
        this.radius = 1;

    }

    public String getPid() {
        return pid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getExcludeList() {
        return excludeList;
    }

    public void setExcludeList(int excludeList) {
        this.excludeList = excludeList;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public static class Builder {

        /**
         * Created in the Builder's constructor, so a request always exists before any setter runs.
         */
        private NearbyActivityListByPidRequest request = null;

        public Builder(String pid) {
            request = new NearbyActivityListByPidRequest(pid);
        }

        /**
         * Passes the page through unchanged, so 0 or a negative value is stored exactly as given.
         */
        public Builder setPage(int page) {
            request.setPage(page);
            return this;
        }

        public Builder setPageSize(int pageSize) {
            request.setPageSize(pageSize);
            return this;
        }

        public Builder setExcludeList(int excludeList) {
            request.setExcludeList(excludeList);
            return this;
        }

        public Builder setRadius(int radius) {
            request.setRadius(radius);
            return this;
        }

        public NearbyActivityListByPidRequest create() {
            return request;
        }

    }

}
