/*
 * Request for "v56.getUserVideo", marked @NoSessionKey, with a required user hex value and
 * optional page, page size and platform. The Builder takes the user hex in its constructor,
 * chained setters then fill the optional fields, and create() returns the request.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.getUserVideo")
public class GetUserVideoRequest extends RequestBase<GetUserVideoResponse> {

    // 用户的hex值
    @RequiredParam("user_hex")
    private String userHex;

    // 页码
    @OptionalParam("page")
    private int page;

    // 分页大小
    @OptionalParam("page_size")
    private int pageSize;

    /**
     * 平台标识
     */
    @OptionalParam("platform")
    private String platform;

    /**
     * Only the required value is set here; page and pageSize start at the int default 0 and
     * platform at null.
     */
    protected GetUserVideoRequest(String userHex) {
        this.userHex = userHex;
    }

    public String getUserHex() {
        return userHex;
    }

    public void setUserHex(String userHex) {
        this.userHex = userHex;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public static class Builder {
        private GetUserVideoRequest request;

        public Builder(String userHex) {
            request = new GetUserVideoRequest(userHex);
        }

        /**
         * Goes through the request's public setter, while setPlatform writes the field directly;
         * both routes store the value with no range check, so a page of -1 is kept as is.
         */
        public Builder setPage(int page) {
            request.setPage(page);
            return this;
        }

        public Builder setPageSize(int pageSize) {
            request.setPageSize(pageSize);
            return this;
        }

        public Builder setPlatform(String platform) {
            request.platform = platform;
            return this;
        }

        /**
         * Returns the same request each time, so a setter called after create() also changes the
         * object already handed out.
         */
        public GetUserVideoRequest create() {
            return request;
        }
    }
}
