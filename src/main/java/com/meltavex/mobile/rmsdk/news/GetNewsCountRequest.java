/*
 * Describes a "news.getCount" call. The Builder constructor takes the required sub_types string
 * and type, and chained setters add client info, an update timestamp and a total. Each Builder
 * setter forwards to the request's public setter, so the same values can still be changed after
 * create() returns the instance.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.getCount")
public class GetNewsCountRequest extends RequestBase<GetNewsCountResponse> {

    @RequiredParam("sub_types")
    private String subTypes;

    @RequiredParam("type")
    private int type;

    @OptionalParam("client_info")
    private String clientInfo;

    /**
     * An int, unlike the long timestamps of GetClientCountRequest, and 0 unless it is set.
     */
    @OptionalParam("update_timestamp")
    private int updateTimestamp;

    /**
     * Defaults to 0 and is stored without a range check.
     */
    @OptionalParam("total")
    private int total;

    protected GetNewsCountRequest() {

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

    public int getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(int updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class Builder
    {
        private GetNewsCountRequest request = new GetNewsCountRequest();

        /**
         * Neither value is checked, so a null subTypes is stored as is.
         */
        public Builder(String subTypes, int type){
            request.setSubTypes(subTypes);
            request.setType(type);
        }

        public Builder setClientInfo(String clientInfo){
            request.setClientInfo(clientInfo);
            return this;
        }

        public Builder setUpdateTimestamp(int updateTimestamp){
            request.setUpdateTimestamp(updateTimestamp);
            return this;
        }

        public Builder setTotal(int total){
            request.setTotal(total);
            return this;
        }

        public GetNewsCountRequest create()
        {
            return request;
        }
    }

}
