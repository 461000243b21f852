package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of blog.getCategory (see GetBlogCategoryRequest); nothing in it is read yet.
 */
public class GetBlogCategoryResponse extends ResponseBase {
}
