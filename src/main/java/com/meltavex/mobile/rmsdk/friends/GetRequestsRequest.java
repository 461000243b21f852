/*
 * Describes a friends.getRequests call. Unlike the other requests here, its OptionalParam names
 * are snake_case: page, page_size, exclude_list and del_news, with defaults 1, 10, 0 and 0. Values
 * can be set through the request's public setters or through Builder, which writes the private
 * fields of its own instance directly. Neither path checks ranges.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取用户收到的好友请求。
 * 
 * 
 */
@RestMethodName("friends.getRequests")
public class GetRequestsRequest extends RequestBase<GetRequestsResponse>
{
    /**
     * 页面号，从1开始，缺省为1。
     */
    @OptionalParam("page")
    private int page = 1;
    /**
     * 用来指定页面大小，从1开始，缺省为10。
     */
    @OptionalParam("page_size")
    private int pageSize = 10;
    /**
     * exclude_list参数，缺省为0。
     */
    @OptionalParam("exclude_list")
    private int excludeList = 0;
    /**
     * del_news参数，缺省为0。
     */
    @OptionalParam("del_news")
    private int delNews = 0;

    /**
     * 当前类的构造函数。
     */
    private GetRequestsRequest()
    {

    }

    /**
     * 获取请求参数<b>exclude_list。</b>
     * 
     * @return exclude_list参数
     */
    public int getExcludeList()
    {
        return this.excludeList;
    }

    /**
     * 设置请求参数：<b>exclude_list。</b>
     * 
     * @param excludeList exclude_list参数
     */
    public void setExclude_list(int excludeList)
    {
        // Any int is stored unchanged; the default is 0.
        this.excludeList = excludeList;
    }

    /**
     * 获取请求参数<b>页面号</b>
     * 
     * @return 页面号
     */
    public int getPage()
    {
        return this.page;
    }

    /**
     * 设置请求参数<b>页面号。</b>
     * 
     * @param page 页面号
     */
    public void setPage(int page)
    {
        this.page = page;
    }

    /**
     * 获取请求参数<b>页面大小</b>
     * 
     * @return 页面大小
     */
    public int getPage_size()
    {
        // Returns the value carried under page_size. Its default is 10, not the 30 the other
        // requests here use.
        return this.pageSize;
    }

    /**
     * 设置请求参数<b>页面大小。</b>
     * 
     * @param pageSize 页面大小
     */
    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public int getDelNews()
    {
        return delNews;
    }

    /**
     * del_news defaults to 0, and this setter stores any int unchanged.
     */
    public void setDelNews(int delNews)
    {
        this.delNews = delNews;
    }

    /**
     * 
     * <p>
     * The builder class.
     * </p>
     * 
     * 
     */
    public static class Builder
    {
        /** The request to build. */
        GetRequestsRequest request;

        /** Creates the request to build. */
        {
            this.request = new GetRequestsRequest();
        }

        public Builder setPage(int page)
        {
            // No clamping is done: page 0 or a negative page is stored as given.
            this.request.page = page;

            return this;
        }

        public Builder setPageSize(int pageSize)
        {
            this.request.pageSize = pageSize;

            return this;
        }

        public Builder setExcludeList(int excludeList)
        {
            this.request.excludeList = excludeList;

            return this;
        }

        /**
         * The parameter name differs from the field, but the value goes straight into delNews,
         * whose annotation names del_news.
         */
        public Builder setDelNews(int isNeedDel)
        {
            this.request.delNews = isNeedDel;

            return this;
        }

        /**
         * 构建请求。
         * 
         * @return 请求实例。
         */
        public GetRequestsRequest create()
        {
            // Returns the same instance on every call. Builder calls made after create, and the
            // request's own public setters, keep changing that one object.
            return this.request;
        }
    }
}
