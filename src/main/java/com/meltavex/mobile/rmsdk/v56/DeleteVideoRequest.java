/*
 * Request for "v56.deleteVideo", marked @NoSessionKey, that carries a user hex value, the video
 * ids as one String, and a host name held in convertHost but tagged "conv_host". Its constructor
 * is public, so it can be made directly or through Builder, with the same result.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.deleteVideo")
public class DeleteVideoRequest extends RequestBase<DeleteVideoResponse> {

    /**
     * 用户标示
     */
    @RequiredParam("user_hex")
    private String userHex;

    /**
     * 视频ID
     */
    @RequiredParam("ids")
    private String ids;

    /**
     * 主机域名
     */
    @RequiredParam("conv_host")
    private String convertHost;

    /**
     * Stores the three values without checks; a null or empty ids string is kept as given.
     */
    public DeleteVideoRequest(String userHex, String ids, String convertHost) {
        this.userHex = userHex;
        this.ids = ids;
        this.convertHost = convertHost;
    }

    public String getUserHex() {
        return userHex;
    }

    public void setUserHex(String userHex) {
        this.userHex = userHex;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getConvertHost() {
        return convertHost;
    }

    public void setConvertHost(String convertHost) {
        this.convertHost = convertHost;
    }

    public static class Builder {

        private DeleteVideoRequest request;

        /**
         * Only forwards to the public constructor; create() then returns that one instance on
         * every call.
         */
        public Builder(String userHex, String ids, String convertHost) {
            request = new DeleteVideoRequest(userHex, ids, convertHost);
        }

        public DeleteVideoRequest create() {
            return request;
        }

    }

}
