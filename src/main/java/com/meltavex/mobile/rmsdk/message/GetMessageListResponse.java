/*
 * Holds the decoded "message.getList" reply. The JSON mapper calls the @JsonCreator constructors,
 * building one MessageResponseItem per entry of "message_list" and passing that array, along with
 * the counters, to the outer constructor. toString walks the array and prints one line per
 * message.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetMessageListResponse extends ResponseBase
{

    /**
     * The counters are kept as sent; nothing here derives them from messageList.
     */
    private int unreadCount;
    private int count;
    private int pageSize;
    /**
     * toString treats a null array as having no messages, so callers of getMessageList should also
     * allow for null.
     */
    private MessageResponseItem[] messageList;
    
    @JsonCreator
    public GetMessageListResponse(@JsonProperty("unread_count")int unreadCount,
            @JsonProperty("count")int count,
            @JsonProperty("page_size")int pageSize,
            @JsonProperty("message_list")MessageResponseItem[] messageList)
    {
        this.unreadCount = unreadCount;
        this.count = count;
        this.pageSize = pageSize;
        this.messageList = messageList;
    }

    public int getUnreadCount()
    {
        return unreadCount;
    }

    public int getCount()
    {
        return count;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public MessageResponseItem[] getMessageList()
    {
        return messageList;
    }

    @Override
    public String toString()
    {
        StringBuilder bf = new StringBuilder();
        
        // Builds the header line: the three counters separated by commas and ended with a newline,
        // for example "unread count: 2,count: 5,page size: 10".
        bf.append("unread count: ").append(unreadCount).append(",")
            .append("count: ").append(count).append(",")
            .append("page size: ").append(pageSize).append("\n");
        
        if(messageList != null)
        {
            // Reads each item's private fields directly, which the nested class allows. Each
            // message becomes one comma-separated line that ends in a newline.
            for(MessageResponseItem msg : messageList)
            {
                bf.append("id: ").append(msg.id).append(",");
                bf.append("user_id: ").append(msg.userId).append(",");
                bf.append("user_name: ").append(msg.userName).append(",");
                bf.append("head_url: ").append(msg.headUrl).append(",");
                bf.append("time: ").append(msg.time).append(",");
                bf.append("title: ").append(msg.title).append(",");
                bf.append("content: ").append(msg.content).append(",");
                bf.append("is_read: ").append(msg.isRead).append(",");
                bf.append("is_out_message: ").append(msg.isOutMessage).append("\n");
            }
        }
        
        return bf.toString();
    }

    /**
     * One message summary. Its fields are set only by the constructor, and only getters are
     * exposed.
     */
    public static class MessageResponseItem
    {
        private int id;
        private int userId;
        private String userName;
        private String headUrl;
        private long time;
        private String title;
        private String content;
        /**
         * isRead and isOutMessage are kept as the raw int flags from the JSON; no conversion to
         * boolean is done here.
         */
        private int isRead;
        private int isOutMessage;
        
        @JsonCreator
        public MessageResponseItem(@JsonProperty("id")int id,
                @JsonProperty("user_id")int userId,
                @JsonProperty("user_name")String userName,
                @JsonProperty("head_url")String headUrl,
                @JsonProperty("time")long time,
                @JsonProperty("title")String title,
                @JsonProperty("content")String content,
                @JsonProperty("is_read")int isRead,
                @JsonProperty("is_out_message")int isOutMessage)
        {
            this.id = id;
            this.userId = userId;
            this.userName = userName;
            this.headUrl = headUrl;
            this.time = time;
            this.title = title;
            this.content = content;
            this.isRead = isRead;
            this.isOutMessage = isOutMessage;
        }

        public int getId()
        {
            return id;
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

        public String getTitle()
        {
            return title;
        }

        public String getContent()
        {
            return content;
        }

        public int getIsRead()
        {
            return isRead;
        }

        public int getIsOutMessage()
        {
            return isOutMessage;
        }
        
    }
}
