/*
 * Describes a share.getHots call for hot shares of a required type, with paging and an
 * exclude_list flag. The protected constructor seeds page 1 and page size 10. The Builder sets
 * type in its constructor and writes the paging fields directly, replacing values below 1 with
 * those defaults. create() returns that same instance.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("share.getHots")
public class GetHotsRequest extends RequestBase<GetHotsResponse> {

    @RequiredParam("type")
    private int type;

    @OptionalParam("page")
    private int page;

    @OptionalParam("page_size")
    private int pageSize;

    @OptionalParam("exclude_list")
    private int excludeList;

    protected GetHotsRequest() {
        this.page = 1;
        this.pageSize = 10;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * 得到热点请求的建造者(builder)类.
     * 
     * 
     */
    public static class Builder {

        GetHotsRequest request = new GetHotsRequest();

        public Builder(int type) {
            request.type = type;
        }

        public Builder setPage(int page) {
            // Clamps to 1, so setPage(-2) stores 1.
            page = (page < 1) ? 1 : page;
            request.page = page;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            // Falls back to 10, not 1, so setPageSize(0) stores 10.
            pageSize = (pageSize < 1) ? 10 : pageSize;

            request.pageSize = pageSize;
            return this;
        }

        public Builder setExcludeList(int exclueList) {
            request.excludeList = exclueList;
            return this;
        }

        public GetHotsRequest create() {
            return request;
        }
    }

}
