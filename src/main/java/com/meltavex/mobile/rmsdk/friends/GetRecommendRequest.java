package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 推荐用户好友的请求参数。
 * 
 */
@RestMethodName("friends.recommend")
public class GetRecommendRequest extends RequestBase<GetRecommendResponse>
{
    /**
     * 页面号，从1开始，缺省为1。
     */
    @OptionalParam("page")
    private int page = 1;
    /**
     * 页面大小，从1开始，缺省为30。
     */
    @OptionalParam("pageSize")
    private int pageSize = 30;

    /**
     * 私有的构造函数。
     */
    private GetRecommendRequest()
    {
    }

    /**
     * 获取请求参数<b>页面号。</b>
     * 
     * @return 页面号。
     */
    public int getPage()
    {
        return this.page;
    }

    /**
     * 获取请求参数<b>页面大小。</b>
     * 
     * @return 页面大小。
     */
    public int getPageSize()
    {
        return this.pageSize;
    }

    /**
     * <p>
     * The builder class.
     * </p>
     * 
     * 
     */
    public static class Builder
    {
        /** The request to build. */
        GetRecommendRequest request;

        /** Creates the request to build. */
        {
            this.request = new GetRecommendRequest();
        }

        /**
         * 用构建器方式设置page参数。如果page小于1，则page置为1。
         * 
         * @param page page参数
         * @return 当前构建器
         */
        public Builder setPage(int page)
        {
            // A page of 0 or less is clamped to 1, e.g. setPage(-3) stores 1.
            this.request.page = (page < 1) ? 1 : page;

            return this;
        }

        /**
         * 用构建器方式设置pageSize参数。如果pageSize小于1，则pageSize置为30。
         * 
         * @param pageSize pageSize参数
         * @return 当前构建器
         */
        public Builder setPageSize(int pageSize)
        {
            // A pageSize of 0 or less falls back to the default of 30, not to 1.
            this.request.pageSize = (pageSize < 1) ? 30 : pageSize;

            return this;
        }

        /**
         * 构建请求。
         * 
         * @return 请求实例。
         */
        public GetRecommendRequest create()
        {
            // The same instance is returned on every call, so later builder calls still change a
            // request already returned.
            return this.request;
        }
    }
}
