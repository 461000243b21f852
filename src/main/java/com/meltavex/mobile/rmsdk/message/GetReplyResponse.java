/*
 * Holds the decoded "message.get" reply: a title, a count and an out-message flag, plus an array
 * of MessageReplyItem. The JSON mapper builds these through the @JsonCreator constructors.
 * toString prints a header line followed by one line per reply.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetReplyResponse extends ResponseBase
{

    private int count;
    private String title;
    private int isOutMessage;
    /**
     * Kept as received. toString treats null as empty, so callers of getReplyList should allow for
     * null too.
     */
    private MessageReplyItem[] replyList;
    
    @JsonCreator
    public GetReplyResponse(@JsonProperty("count")int count,
            @JsonProperty("title")String title,
            @JsonProperty("is_out_message")int isOutMessage,
            @JsonProperty("reply_list")MessageReplyItem[] replyList)
    {
        this.count = count;
        this.title = title;
        this.isOutMessage = isOutMessage;
        this.replyList = replyList;
    }

    public int getCount()
    {
        return count;
    }

    public String getTitle()
    {
        return title;
    }

    public int getIsOutMessage()
    {
        return isOutMessage;
    }

    public MessageReplyItem[] getReplyList()
    {
        return replyList;
    }
    
    @Override
    public String toString()
    {
        StringBuilder bf = new StringBuilder();
        
        // The header ends with a newline so that each reply line starts fresh, for example "count:
        // 3,title: hi,is_out_message: 0".
        bf.append("count: ").append(count).append(",")
            .append("title: ").append(title).append(",")
            .append("is_out_message: ").append(isOutMessage).append("\n");
        
        if(replyList != null)
        {
            // Reads the nested class's private fields directly. No id is printed because
            // MessageReplyItem has no id field.
            for(MessageReplyItem item : replyList)
            {
                bf.append("user_id: ").append(item.userId).append(",")
                    .append("user_name: ").append(item.userName).append(",")
                    .append("head_url: ").append(item.headUrl).append(",")
                    .append("time: ").append(item.time).append(",")
                    .append("content: ").append(item.content).append("\n");
            }
        }
        
        return bf.toString();
    }

    /**
     * One reply in the list. Its fields are set only by the constructor.
     */
    public static class MessageReplyItem
    {
        private int userId;
        private String userName;
        private String headUrl;
        private long time;
        private String content;
        @JsonCreator
        public MessageReplyItem(@JsonProperty("user_id")int userId,
                @JsonProperty("user_name")String userName,
                @JsonProperty("head_url")String headUrl,
                @JsonProperty("time")long time,
                @JsonProperty("content")String content)
        {
            this.userId = userId;
            this.userName = userName;
            this.headUrl = headUrl;
            this.time = time;
            this.content = content;
        }
        public int getUserId()
        {
            return userId;
        }
        public String getUserName()
        {
            return userName;
        }
        public String getHeadUrl()
        {
            return headUrl;
        }
        public long getTime()
        {
            return time;
        }
        public String getContent()
        {
            return content;
        }
        
    }
    
}
