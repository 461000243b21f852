/*
 * Request for "user.getOnlineStatus" with one required value, a user id list passed as a single
 * String; the Builder takes that string in its constructor and create() returns the request it
 * filled.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("user.getOnlineStatus")
public class GetOnlineStatusRequest extends RequestBase<GetOnlineStatusResponse> {

    protected GetOnlineStatusRequest() {
    }

    @RequiredParam("user_id_list")
    private String userIdList;
    
    public String getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(String userIdList) {
        this.userIdList = userIdList;
    }

    public static class Builder {

        /**
         * One request is made per Builder and shared across create() calls, so every call returns
         * the same object.
         */
        private GetOnlineStatusRequest request = new GetOnlineStatusRequest();

        public Builder(String userIdList) {
            request.setUserIdList(userIdList);
        }

        public GetOnlineStatusRequest create() {
            return request;
        }

    }

}
