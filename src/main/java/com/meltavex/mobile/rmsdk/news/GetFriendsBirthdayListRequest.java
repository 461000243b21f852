/*
 * Describes a "news.getFriendsBirthdayList" call with the same shape as the friend request list
 * call: one optional client_info string. It stays null unless setClientInfo is called, either on
 * the Builder or later on the request itself, because the public setter remains reachable after
 * create().
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.getFriendsBirthdayList")
public class GetFriendsBirthdayListRequest extends RequestBase<GetFriendsBirthdayListResponse> {

    @OptionalParam("client_info")
    private String clientInfo;

    protected GetFriendsBirthdayListRequest() {

    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public static class Builder
    {
        private GetFriendsBirthdayListRequest request = new GetFriendsBirthdayListRequest();

        public Builder setClientInfo(String clientInfo){
            request.setClientInfo(clientInfo);
            return this;
        }

        public GetFriendsBirthdayListRequest create()
        {
            return request;
        }
    }

}
