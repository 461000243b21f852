/*
 * Parameterless request for blog.getCategory, whose RequestBase type parameter is
 * GetBlogCategoryResponse; the Builder only wraps construction.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取分类列表
 *
 */
@RestMethodName("blog.getCategory")
public class GetBlogCategoryRequest extends RequestBase<GetBlogCategoryResponse> {
    /**
     * Protected so instances come from Builder.
     */
    protected GetBlogCategoryRequest() {
    }

    public static class Builder {
        private GetBlogCategoryRequest request;

        public Builder() {
            request = new GetBlogCategoryRequest();
        }

        /**
         * Each call returns the same request object.
         */
        public GetBlogCategoryRequest create() {
            return request;
        }
    }
}
