/*
 * Request that fetches the error code table; it carries no parameters and its response type is
 * ErrorMsgResponse.
 */
package com.meltavex.mobile.rmsdk.coreimpl.errorhandler;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获得包含了错误码以及相应错误信息的请求。
 */
@RestMethodName("phoneclient.getErrorMsg")
public class ErrorMsgRequest extends RequestBase<ErrorMsgResponse> {

    public static class Builder {
        private ErrorMsgRequest request;

        public Builder() {
            this.request = new ErrorMsgRequest();
        }

        /**
         * Returns the same instance each time it is called.
         */
        public ErrorMsgRequest create() {
            return this.request;
        }

    }

}
