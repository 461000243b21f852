/*
 * Describes a "message.delete" call. The Builder takes the required message id in its constructor
 * and can optionally set box. create() hands back the same instance the Builder has been filling,
 * so setBox calls made on that Builder after create() still change the returned request.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.delete")
public class DeleteMessageRequest extends RequestBase<DeleteMessageResponse>
{

    @RequiredParam("id")
    private int id;
    
    @OptionalParam("box")
    private int box;
    
    private DeleteMessageRequest()
    {
        
    }
    
    public int getId()
    {
        return id;
    }

    public int getBox()
    {
        return box;
    }

    public static class Builder
    {
        /**
         * Each Builder makes exactly one request, and every setter writes into it.
         */
        DeleteMessageRequest request = new DeleteMessageRequest();
        
        public Builder(int id)
        {
            request.id = id;
        }
        
        public Builder setBox(int box)
        {
            request.box = box;
            return this;
        }
        
        public DeleteMessageRequest create()
        {
            return request;
        }
    }
    
}
