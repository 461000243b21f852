package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of blog.get (see GetBlogRequest); nothing in it is read yet.
 */
public class GetBlogResponse extends ResponseBase {
}
