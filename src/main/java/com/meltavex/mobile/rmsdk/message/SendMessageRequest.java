/*
 * Describes a "message.send" call. The Builder constructor takes the three required values:
 * recipient user id, title and content. setRid and setBox then fill the optional values on the
 * same request before create() returns it.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.send")
public class SendMessageRequest extends RequestBase<SendMessageResponse>
{

    @RequiredParam("user_id")
    private int userId;
    
    @RequiredParam("title")
    private String title;
    
    @RequiredParam("content")
    private String content;
    
    /**
     * Both optional ints default to 0 and are stored as given, with no range check, unlike the box
     * setter of GetMessageListRequest.
     */
    @OptionalParam("rid")
    private int rid;
    
    @OptionalParam("box")
    private int box;
    
    private SendMessageRequest()
    {
        
    }
    
    public int getUserId()
    {
        return userId;
    }

    public String getTitle()
    {
        return title;
    }

    public String getContent()
    {
        return content;
    }

    public int getRid()
    {
        return rid;
    }

    public int getBox()
    {
        return box;
    }

    public static class Builder
    {
        SendMessageRequest request = new SendMessageRequest();
        
        /**
         * title and content are stored exactly as passed; there is no null or empty check here.
         */
        public Builder(int userId, String title, String content)
        {
            request.userId = userId;
            request.title = title;
            request.content = content;
        }
        
        public Builder setRid(int rid)
        {
            request.rid = rid;
            return this;
        }
        
        public Builder setBox(int box)
        {
           request.box = box;
           return this;
        }
        
        public SendMessageRequest create()
        {
            return request;
        }
    }
    
}
