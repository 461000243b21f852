/*
 * Describes a "news.getClientCount" call, marked @OptionalSessionKey, that carries three long
 * timestamps. The Builder constructor sets all three in one step. The class has no getters or
 * setters, so the Builder is the only way to set the values.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@OptionalSessionKey
@RestMethodName("news.getClientCount")
public class GetClientCountRequest extends RequestBase<GetClientCountResponse> {


    /**
     * The Builder has only one constructor, so every request supplies last_time and
     * last_page_time, along with lastInquiryTime even though that one is optional.
     */
    @RequiredParam("last_time")
    private long last_time;
    @RequiredParam("last_page_time")
    private long last_page_time;
    @OptionalParam("last_inquiry_time")
    private long lastInquiryTime;

    protected GetClientCountRequest() {

    }
   
    public static class Builder
    {
        private GetClientCountRequest request = new GetClientCountRequest();

        public Builder(long last_time, long last_page_time,long lastInquiryTime)
        {
            request.last_time = last_time;
            request.last_page_time = last_page_time;
            request.lastInquiryTime = lastInquiryTime;
        }

        public GetClientCountRequest create() {
            return request;
        }
    }

}
