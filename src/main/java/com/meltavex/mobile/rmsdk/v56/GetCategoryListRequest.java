/*
 * Parameterless request for "v56.getCategoryList", marked @NoSessionKey; the Builder holds one
 * instance made up front and create() returns it, so repeated calls yield the same object.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.getCategoryList")
public class GetCategoryListRequest extends RequestBase<GetCategoryListResponse> {

    protected GetCategoryListRequest() {
    }

    public static class Builder {

        private GetCategoryListRequest request = new GetCategoryListRequest();

        public GetCategoryListRequest create() {
            return request;
        }

    }

}
