/*
 * Describes a share.getComments call listing comments for the share identified by id and user_id,
 * with paging, an exclude_list flag and a sort order. The private constructor seeds page 1 and
 * page size 10. The nested Builder sets id and userId in its constructor and writes every other
 * field directly, since the request itself has only getters. Its page and page-size setters
 * replace values below 1 with defaults, so the stored paging values stay positive.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.getComments")
public class GetCommentsRequest extends RequestBase<GetCommentsResponse> {

    @RequiredParam("id")
    private long id;

    @RequiredParam("user_id")
    private int userId;// 对哪个用户的那个分享进行评论操作

    @OptionalParam("page")
    private int page;

    @OptionalParam("page_size")
    private int pageSize;

    @OptionalParam("exclude_list")
    private int excludeList;

    @OptionalParam("sort")
    private int sort;

    private GetCommentsRequest() {
        this.page = 1;
        this.pageSize = 10;
    }

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getExcludeList() {
        return excludeList;
    }

    public int getSort() {
        return sort;
    }

    /**
     * 获取评论请求的建造者(builder)类.
     * 
     * 
     */
    public static class Builder {

        GetCommentsRequest request = new GetCommentsRequest();

        /**
         * 调用构造方法.
         * 
         * @param id
         * @param userId
         */
        public Builder(long id, int userId) {
            request.id = id;
            request.userId = userId;

        }

        public Builder setPage(int page) {
            // A page below 1 becomes 1, so setPage(0) and setPage(-3) both store 1.
            page = (page < 1) ? 1 : page;
            request.page = page;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            // A size below 1 falls back to the default 10 rather than to 1, so setPageSize(0)
            // stores 10.
            pageSize = (pageSize < 1) ? 10 : pageSize;

            request.pageSize = pageSize;
            return this;
        }

        public Builder setExcludeList(int exclueList) {
            // Stored without any check; 0 applies if this is never called.
            request.excludeList = exclueList;
            return this;
        }

        /**
         * 设置排序方法
         * 
         * @param sort
         *            默认值为0
         * @return
         */
        public Builder setSort(int sort) {
            // Stored without any check; 0 applies if this is never called.
            request.sort = sort;
            return this;
        }

        public GetCommentsRequest create() {
            return request;
        }
    }
}
