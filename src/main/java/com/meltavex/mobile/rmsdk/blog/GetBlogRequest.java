/*
 * Describes a blog.get call. The Builder takes the two required ids, chained setters fill the
 * optional flags, password and paging, and create() returns the request, whose RequestBase type
 * parameter is GetBlogResponse. Annotations name each wire parameter. The paging values start at 1
 * and 900, and their setters replace anything below 1 with those defaults.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取博客内容
 * 
 *
 */
@RestMethodName("blog.get")
public class GetBlogRequest extends RequestBase<GetBlogResponse> {
    @RequiredParam("id")
    private long id;
    @RequiredParam("user_id")
    private long userId;
    /**
     * 是否需要返回帖子的html格式.
     * 0, 不需要, 返回text
     * 1, 需要
     */
    @OptionalParam("need_html")
    private int needHtml;
    /**
     * 是否需要处理换行
     * 0, 不需要, 原样返回
     * 1, 需要返回<br/>
     */
    @OptionalParam("only_br")
    private int onlyBr;
    /**
     * Optional and null unless set, while the int flags around it stay 0 unless set.
     */
    @OptionalParam("password")
    private String password;
    /**
     * 是否仅依需求获取desc
     */
    @OptionalParam("only_desc")
    private int onlyDesc;
    /**
     * 是否仅依需求获取content的page中的第一个
     */
    @OptionalParam("content_in_page")
    private int contentInPage;
    /**
     * 是否依需求获取其他page
     */
    @OptionalParam("content_other_all")
    private int contentOtherAll;
    /**
     * content的page数
     */
    @OptionalParam("content_page")
    private int contentPage = 1;// default
    /**
     * content的page大小
     */
    @OptionalParam("content_page_size")
    private int contentPageSize = 900;

    /**
     * Protected so callers build through Builder, which sets id and userId first.
     */
    protected GetBlogRequest() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getNeedHtml() {
        return needHtml;
    }

    /**
     * Stored unchecked, so values other than 0 and 1 pass straight through.
     */
    public void setNeedHtml(int needHtml) {
        this.needHtml = needHtml;
    }

    public int getOnlyBr() {
        return onlyBr;
    }

    public void setOnlyBr(int onlyBr) {
        this.onlyBr = onlyBr;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getOnlyDesc() {
        return onlyDesc;
    }

    public void setOnlyDesc(int onlyDesc) {
        this.onlyDesc = onlyDesc;
    }

    public int getContentInPage() {
        return contentInPage;
    }

    public void setContentInPage(int contentInPage) {
        this.contentInPage = contentInPage;
    }

    public int getContentOtherAll() {
        return contentOtherAll;
    }

    public void setContentOtherAll(int contentOtherAll) {
        this.contentOtherAll = contentOtherAll;
    }

    public int getContentPage() {
        return contentPage;
    }

    /**
     * Values of 0 or less fall back to the default page: setContentPage(0) and setContentPage(-3)
     * both store 1, while 4 stores 4.
     */
    public void setContentPage(int contentPage) {
        this.contentPage = contentPage > 0 ? contentPage : 1;
    }

    public int getContentPageSize() {
        return contentPageSize;
    }

    /**
     * Non-positive sizes revert to 900, the same default as the field initializer; for example, 0
     * gives 900 and 500 gives 500.
     */
    public void setContentPageSize(int contentPageSize) {
        this.contentPageSize = contentPageSize > 0 ? contentPageSize : 900;
    }

    /**
     * 请求产生器
     * 
     *
     */
    public static class Builder {
        private GetBlogRequest request;

        /**
         * id 和 userId
         */
        public Builder(long id, long userId) {
            // The request is created up front so each chained setter writes straight into it.
            request = new GetBlogRequest();
            request.setId(id);
            request.setUserId(userId);
        }

        public Builder setNeedHtml(int needHtml) {
            request.setNeedHtml(needHtml);
            return this;
        }

        public Builder setOnlyBr(int onlyBr) {
            request.setOnlyBr(onlyBr);
            return this;
        }

        /**
         * The password is stored as given, with no check or encoding here.
         */
        public Builder setPassword(String password) {
            request.setPassword(password);
            return this;
        }

        public Builder setOnlyDesc(int onlyDesc) {
            request.setOnlyDesc(onlyDesc);
            return this;
        }

        /**
         * Like the other int flags, left at 0 unless set.
         */
        public Builder setContentInPage(int contentInPage) {
            request.setContentInPage(contentInPage);
            return this;
        }

        public Builder setContentOtherAll(int contentOtherAll) {
            request.setContentOtherAll(contentOtherAll);
            return this;
        }

        /**
         * Goes through the request's own setter, so the clamp to 1 also applies when building.
         */
        public Builder setContentPage(int contentPage) {
            request.setContentPage(contentPage);
            return this;
        }

        /**
         * Also clamped: a size of -1 passed here is stored as 900.
         */
        public Builder setContentPageSize(int contentPageSize) {
            request.setContentPageSize(contentPageSize);
            return this;
        }

        /**
         * Returns the one shared instance, so Builder setters called after create still alter it.
         */
        public GetBlogRequest create() {
            return request;
        }
    }
}
