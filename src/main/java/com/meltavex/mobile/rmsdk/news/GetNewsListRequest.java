/*
 * Describes a "news.newsList" query. A Builder starts from either a sub_types string or an int
 * type, with one constructor for each, and chained setters add client info, the refresh flag and
 * paging. create() returns the wrapped instance, whose public setters remain usable afterwards.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.newsList")
public class GetNewsListRequest extends RequestBase<GetNewsListResponse> {

    @OptionalParam("sub_types")
    private String subTypes;

    @OptionalParam("type")
    private int type;

    @OptionalParam("client_info")
    private String clientInfo;

    /**
     * The field name and the annotation key differ; the key written in the annotation is the one
     * paired with this value.
     */
    @OptionalParam("reflash")
    private boolean refresh;

    /**
     * page and pageSize default to 0, and no setter here clamps them. This differs from
     * GetMessageListRequest.Builder, which forces the page to 1 or more and the size into 1..50.
     */
    @OptionalParam("page")
    private int page;

    @OptionalParam("page_size")
    private int pageSize;

    protected GetNewsListRequest() {

    }

    public String getSubTypes() {
        return subTypes;
    }

    public void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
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

    public static class Builder
    {
        private GetNewsListRequest request = new GetNewsListRequest();

        /**
         * Only subTypes is set here, so type stays 0.
         */
        public Builder(String subTypes)
        {
            request.setSubTypes(subTypes);
        }

        /**
         * Only type is set here, so subTypes stays null. The Builder has no setter for the other
         * value, but it can still be set through the request's public setter after create().
         */
        public Builder(int type){
            request.setType(type);
        }

        public Builder setClientInfo(String clientInfo){
            request.setClientInfo(clientInfo);
            return this;
        }

        public Builder setRefresh(boolean refresh){
            request.setRefresh(refresh);
            return this;
        }

        public Builder setPage(int page) {
            request.setPage(page);
            return this;
        }

        public Builder setPageSize(int pageSize) {
            request.setPageSize(pageSize);
            return this;
        }

        public GetNewsListRequest create()
        {
            return request;
        }
    }

}
