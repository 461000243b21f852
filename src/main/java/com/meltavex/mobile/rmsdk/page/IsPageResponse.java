package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Response of page.isPage (see IsPageRequest); nothing in it is read yet.
 */
public class IsPageResponse extends ResponseBase {
}
