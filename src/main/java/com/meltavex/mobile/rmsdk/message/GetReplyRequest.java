/*
 * Describes a "message.get" call that fetches one message by a string id. The Builder takes the
 * id, can optionally set box (default 1), and create() returns the wrapped instance.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.get")
public class GetReplyRequest extends RequestBase<GetReplyResponse>
{

    @RequiredParam("id")
    private String id;
    
    @OptionalParam("box")
    private int box = 1;
    
    private GetReplyRequest()
    {}

    public String getId()
    {
        return id;
    }

    public int getBox()
    {
        return box;
    }
    
    public static class Builder
    {
        GetReplyRequest request = new GetReplyRequest();
        
        public Builder(String id)
        {
            request.id = id;
        }
        
        public Builder setBox(int boxType)
        {
            // Unlike GetMessageListRequest.Builder.setBox, there is no clamping here: any int is
            // stored as given.
            request.box = boxType;
            return this;
        }
        
        public GetReplyRequest create()
        {
            return request;
        }
    }
    
}
