/*
 * Describes a place.getFeedsByPid call, which needs a session key, that pages through the feeds of
 * one POI. The Builder takes the required pid up front and lets ubb, page and pageSize be changed
 * before create. The request's own setters can still change those three afterwards, but pid has no
 * setter.
 */
package com.meltavex.mobile.rmsdk.placeprivate;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取POI点新鲜事信息列表
 */
@NeedSessionKey
@RestMethodName("place.getFeedsByPid")
public class GetFeedsByPIDRequest extends RequestBase<GetFeedsByPIDResponse> {
    /**
     * POI点ID
     */
    @RequiredParam("pid")
    private String pid;

    /**
     * 是否返回UBB格式的信息内容
     */
    @OptionalParam("ubb")
    private int ubb;

    /**
     * 分页页码
     */
    @OptionalParam("page")
    private int page = 1;

    /**
     * 每页请求数
     */
    @OptionalParam("pageSize")
    private int pageSize = 10;

    public String getPid() {
        return pid;
    }

    public int getUbb() {
        return ubb;
    }

    public void setUbb(int ubb) {
        this.ubb = ubb;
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

    protected GetFeedsByPIDRequest() {
    }

    public static class Builder {
        /**
         * With only a pid given, page stays 1, pageSize 10 and ubb 0, so the request asks for the
         * first page of ten items.
         */
        GetFeedsByPIDRequest request = new GetFeedsByPIDRequest();

        public Builder(String pid) {
            request.pid = pid;
        }

        public Builder setUbb(int ubb) {
            request.ubb = ubb;
            return this;
        }

        public Builder setPage(int page) {
            request.page = page;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            request.pageSize = pageSize;
            return this;
        }

        /**
         * Returns the one request object the builder has been filling; further builder calls
         * change it too.
         */
        public GetFeedsByPIDRequest create() {
            return request;
        }
    }
}
