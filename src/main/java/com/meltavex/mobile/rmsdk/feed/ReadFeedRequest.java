/*
 * Builds a feed.read request for one feed by its long id, with optional client info and an
 * is_mini_feed int. The Builder takes the id up front and chains the optional setters.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("feed.read")
public class ReadFeedRequest extends RequestBase<ReadFeedResponse> {

    /**
     * Required and a primitive long, so it always has a value; the Builder's constructor is where
     * it is set.
     */
    @RequiredParam("id")
    private long id;

    @OptionalParam("client_info")
    private String clientInfo;

    /**
     * Stays 0 unless setIsMiniFeed is called.
     */
    @OptionalParam("is_mini_feed")
    private int isMiniFeed;

    protected ReadFeedRequest() {

    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClientInfo() {
        return this.clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public int getIsMiniFeed() {
        return this.isMiniFeed;
    }

    public void setIsMiniFeed(int isMiniFeed) {
        this.isMiniFeed = isMiniFeed;
    }

    public static class Builder {

        private ReadFeedRequest request;

        public Builder(long id) {
            this.request = new ReadFeedRequest();
            request.setId(id);
        }

        public Builder setClientInfo(String clientInfo) {
            this.request.setClientInfo(clientInfo);
            return this;
        }

        public Builder setIsMiniFeed(int isMiniFeed) {
            this.request.setIsMiniFeed(isMiniFeed);
            return this;
        }

        /**
         * Returns the Builder's own request object, so later setter calls on the Builder still
         * change it.
         */
        public ReadFeedRequest create() {
            return this.request;
        }

    }
}
