/*
 * Builds the parameters for the at.getCommonFriends call. A Builder takes the two required values,
 * optional paging setters are chained onto it, and create() hands back the request, whose
 * RequestBase type parameter names GetCommonFriendsResponse as its result. Each field's annotation
 * gives the wire name it is sent under.
 */
package com.meltavex.mobile.rmsdk.at;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 得到当前用户与当前访问者共同好友列表
 *
 */
@RestMethodName("at.getCommonFriends")
public class GetCommonFriendsRequest extends RequestBase<GetCommonFriendsResponse> {
    @RequiredParam("key_word")
    private String keyWord;
    @RequiredParam("host_id")
    private long hostId;
    /**
     * Left at 0 when the Builder never sets it, since an int field cannot be null; pageSize
     * behaves the same way.
     */
    @OptionalParam("page")
    private int page;
    @OptionalParam("page_size")
    private int pageSize;

    /**
     * Protected so callers go through Builder, which fills both required fields before anything
     * else.
     */
    protected GetCommonFriendsRequest() {
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getHostId() {
        return hostId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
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

    public static class Builder {
        private GetCommonFriendsRequest request;

        public Builder(String keyWord, long hostId) {
            request = new GetCommonFriendsRequest();
            request.setKeyWord(keyWord);
            request.setHostId(hostId);
        }

        public Builder setPage(int page) {
            request.setPage(page);
            return this;
        }

        public Builder setPageSize(int pageSize) {
            request.setPageSize(pageSize);
            return this;
        }

        /**
         * Returns the same instance on every call, so Builder setters used afterwards still change
         * the request already handed out.
         */
        public GetCommonFriendsRequest create() {
            return request;
        }
    }
}
