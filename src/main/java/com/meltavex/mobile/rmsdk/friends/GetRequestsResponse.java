/*
 * Models the reply to friends.getRequests. The constructor reads the JSON keys count, page_size
 * and friend_apply_list, and each list element becomes a FriendRequestItem built from user_id,
 * user_name, head_url, content and share_count. The reply carries a page size alongside the total,
 * and toString prints both on one line before one line per request item.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 查询得到的用户好友请求列表。
 * 
 * 
 */
public class GetRequestsResponse extends ResponseBase
{
    /**
     * 好友请求的总数。
     */
    private int count;
    /**
     * 每页好友请求数目。
     */
    private int page_size;
    /**
     * 好友请求列表。
     */
    private FriendRequestItem[] friendApplyList;

    /**
     * GetRequestsResponse类的构建函数。
     * 
     * @param count 好友请求的总数
     * @param page_size 每页好友请求数目。
     * @param friendApplyList 好友请求列表。
     */
    @JsonCreator
    public GetRequestsResponse(@JsonProperty("count") int count, @JsonProperty("page_size") int page_size,
            @JsonProperty("friend_apply_list") FriendRequestItem[] friendApplyList)
    {
        // Values are stored without checks. count is not tied to the length of friendApplyList.
        this.count = count;
        this.page_size = page_size;
        this.friendApplyList = friendApplyList;
    }

    /**
     * 获取响应结果参数：<b>好友请求的总数。</b>
     * 
     * @return 好友请求总数
     */
    public int getCount()
    {
        return this.count;
    }

    /**
     * 获取响应结果参数：<b>每页好友请求数目。</b>
     * 
     * @return 每页好友请求数目
     */
    public int getPageSize()
    {
        // Reports page_size as read from the reply. It is a separate value from the pageSize field
        // of GetRequestsRequest.
        return this.page_size;
    }

    /**
     * 获取响应结果参数：<b>好友请求结果列表</b>
     * 
     * @return 好友请求结果列表
     */
    public FriendRequestItem[] getFriendApplyList()
    {
        // Returns the stored array itself, or null when none was given.
        return this.friendApplyList;
    }

    /**
     * 将属性转换为字符串。
     * 
     * @return 转换后的字符串
     */
    @Override
    public String toString()
    {
        StringBuilder bf = new StringBuilder();// count, page_size, user_id, user_name, head_url, content, share_count
        // For example, count 12 and page_size 10 give the header "count: 12;page_size: 10",
        // followed by one line per item.
        bf.append("count: ").append(this.count).append(";").append("page_size: ").append((this.page_size))
                .append("\n");

        // A null list leaves only the header line.
        if (this.friendApplyList != null)
        {
            for (FriendRequestItem apply : this.friendApplyList)
            {
                // Reads the package-private fields directly. A null String prints as the text
                // null.
                bf.append("user_id: ").append(apply.userId).append(",").append("user_name: ").append(apply.userName)
                        .append(",").append("head_url: ").append(apply.headUrl).append(",").append("content: ")
                        .append(apply.content).append(",").append("share_count: ").append(apply.shareCount)
                        .append("\n");
            }
        }
        return bf.toString();
    }

    /**
     * 描述好友请求。
     * <p>
     * 在调用相应的get方法获取信息时，获取到的值为null表示没有这个可选字段的值。
     * </p>
     * 
     * 
     */
    public static class FriendRequestItem
    {
        /**
         * 请求好友的ID。
         */
        int userId;
        /**
         * 请求好友的名称。
         */
        String userName;
        /**
         * 请求好友的头像Url。
         */
        String headUrl;
        /**
         * 请求的内容。
         */
        String content;
        /**
         * 共同好友人数。
         */
        int shareCount;

        /**
         * 获取响应结果参数<b>请求好友的ID。</b>
         * 
         * @return 请求好友的ID
         */
        public int getUserId()
        {
            return this.userId;
        }

        /**
         * 获取响应结果参数<b>请求好友的名称。</b>
         * 
         * @return 请求好友的名称
         */
        public String getUserName()
        {
            return this.userName;
        }

        /**
         * 获取响应结果参数<b>请求好友的头像Url。</b>
         * 
         * @return 请求好友的头像Url。
         */
        public String getHeadUrl()
        {
            return this.headUrl;
        }

        /**
         * 获取响应结果参数<b>请求的内容。</b>
         * 
         * @return 请求的内容
         */
        public String getContent()
        {
            return this.content;
        }

        /**
         * 获取响应结果参数<b>共同好友人数</b>
         * 
         * @return 共同好友人数。
         */
        public int getShareCount()
        {
            return this.shareCount;
        }

        /**
         * FriendRequestItem类的构造函数。
         * 
         * @param userId 请求好友的ID
         * @param userName 请求好友的名称
         * @param headUrl 请求好友的头像Url
         * @param content 请求的内容
         * @param shareCount 共同好友人数值
         */
        @JsonCreator
        public FriendRequestItem(@JsonProperty("user_id") int userId, @JsonProperty("user_name") String userName,
                @JsonProperty("head_url") String headUrl, @JsonProperty("content") String content,
                @JsonProperty("share_count") int shareCount)
        {

            // shareCount is an int, so it cannot be null; the class doc's null-for-absent rule
            // covers only the String fields.
            this.userId = userId;
            this.userName = userName;
            this.headUrl = headUrl;
            this.content = content;
            this.shareCount = shareCount;
        }
    }
}
