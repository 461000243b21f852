/*
 * Describes a "news.friendRequestList" call whose only parameter, client_info, is optional. As a
 * result, new Builder().create() gives a request with clientInfo set to null. The Builder sets the
 * value through the request's own public setter, which also lets it be changed after create().
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.friendRequestList")
public class GetFriendRequestListRequest extends RequestBase<GetFriendRequestListResponse> {

    @OptionalParam("client_info")
    private String clientInfo;

    protected GetFriendRequestListRequest() {

    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public static class Builder
    {
        private GetFriendRequestListRequest request = new GetFriendRequestListRequest();

        public Builder setClientInfo(String clientInfo){
            request.setClientInfo(clientInfo);
            return this;
        }

        public GetFriendRequestListRequest create()
        {
            return request;
        }
    }

}
