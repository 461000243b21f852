/*
 * Models the reply to friends.getFriends. The JsonCreator constructor takes its values from the
 * JSON keys count and friend_list. Each element of friend_list becomes a nested FriendItem, built
 * the same way from its own snake_case keys. Both classes offer getters only, so values are fixed
 * once built, except for the array that getFriends hands out by reference. toString renders the
 * count and then one line per friend.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 查询得到的好友列表。
 * <p>
 * 如果请求指定了hasNetwork、hasGroup、hasGender或hasIsFriend，但其值为0，则返回结果中将不含
 * 有相应字段，以节省流量。
 * </p>
 * 
 * 
 */
public class GetFriendsResponse extends ResponseBase
{
    /**
     * 好友的总数。
     */
    private int count;
    /**
     * 包含信息的好友项的数组。
     */
    private FriendItem[] friendList;

    /**
     * GetFriendsResponse类的构建函数。
     * 
     * @param count 好友的总数。
     * @param friends 包含信息的好友项的数组。
     */
    @JsonCreator
    public GetFriendsResponse(@JsonProperty("count") int count, @JsonProperty("friend_list") FriendItem[] friends)
    {
        // count is stored exactly as received. It is never derived from or checked against the
        // length of the friends array.
        this.count = count;
        this.friendList = friends;
    }

    /**
     * 获取响应结果：<b>好友的总数。</b>
     * 
     * @return 好友的总数
     */
    public int getCount()
    {
        return this.count;
    }

    /**
     * 获取响应结果：<b>包含信息的好友项的数组。</b>
     * 
     * @return 包含信息的好友项的数组
     */
    public FriendItem[] getFriends()
    {
        // Returns the stored array itself, so writes to its slots change this response. The result
        // is null when no array was passed in.
        return this.friendList;
    }

    /**
     * 将属性转换为字符串。
     * 
     * @return 转换后的字符串
     */
    @Override
    public String toString()
    {
        // Builds one header line plus one line per friend. For example, count 2 with two items
        // gives three newline-terminated lines. The trailing comment lists the printed fields;
        // isFriend is not among them.
        StringBuilder bf = new StringBuilder();// count name ,head_url, is_online, network, group, gender
        bf.append("count: ").append(this.count).append("\n");
        // With a null list the for-each loop is skipped, so only the count line is produced.
        if (friendList != null)
        {
            for (FriendItem item : friendList)
            {
                // Values are appended as they are, so a String field left null prints as the text
                // null.
                bf.append("userId: ").append(item.getUserId()).append(",").append("userName: ")
                        .append(item.getUserName()).append(",").append("head_url: ").append(item.getHeadUrl())
                        .append(",").append("is_online: ").append(item.isIsOnline()).append(",").append("network: ")
                        .append(item.getNetwork()).append(",").append("group: ").append(item.getGroup()).append(",")
                        .append("gender: ").append(item.getGender()).append("\n");
            }
        }
        return bf.toString();
    }

    /**
     * 描述好友项。
     * <p>
     * 在调用相应的get方法获取信息时，获取到的值为null表示没有这个可选字段的值。
     * </p>
     * 
     * 
     */
    public static class FriendItem
    {
        /**
         * 好友的ID。
         */
        private int userId;
        /**
         * 好友的名字。
         */
        private String userName;
        /**
         * 首页返回好友的头像的url。
         */
        private String headUrl;
        /**
         * 好友是否在线。
         */
        private int isOnline;
        /**
         * 返回is_friend字段代表当前登陆用户和好友的好友关系:0代表没有关系，1代表是好友。
         */
        private int isFriend;
        /**
         * 好友的学校和公司信息。
         */
        private String network;
        /**
         * 好友是否在会话人的组里。
         */
        private String group;
        /**
         * 好友的性别。
         */
        private String gender;

        /**
         * 获取响应结果：<b>好友的ID。</b>
         * 
         * @return 好友的ID
         */
        public int getUserId()
        {
            return this.userId;
        }

        /**
         * 获取响应结果：<b>好友的名字。</b>
         * 
         * @return 好友的名字
         */
        public String getUserName()
        {
            return this.userName;
        }

        /**
         * 获取响应结果：<b>首页返回好友的头像的url。</b>
         * 
         * @return 首页返回好友的头像的url
         */
        public String getHeadUrl()
        {
            return this.headUrl;
        }

        /**
         * 获取响应结果：<b>好友是否在线。</b>
         * 
         * @return 0表示不在线，1表示在线。
         */
        public int isIsOnline()
        {
            // Returns the raw int from is_online, 0 or 1 per the doc above, not a boolean, even
            // though the name starts with is.
            return this.isOnline;
        }

        /**
         * 获取响应结果：<b>返回is_friend字段代表当前登陆用户和好友的好友关系:0代表没有关系，1代表是好友。</b>
         * 
         * @return 0代表没有关系，1代表是好友
         */
        public int isIsFriend()
        {
            return this.isFriend;
        }

        /**
         * 获取响应结果：<b>好友的学校和公司信息。</b>
         * 
         * @return 好友的学校和公司信息
         */
        public String getNetwork()
        {
            return this.network;
        }

        /**
         * 获取响应结果：<b>好友是否在会话人的组里。</b>
         * 
         * @return 0代表不在，1代表在
         */
        public String getGroup()
        {
            return this.group;
        }

        /**
         * 获取响应结果：<b>好友的性别。</b>
         * 
         * @return 0代表女性，1代表男性
         */
        public String getGender()
        {
            return this.gender;
        }

        /**
         * GetFriends的FriendItem类的构造函数。
         * 
         * @param userId 好友的ID
         * @param userName 好友的名字
         * @param headUrl 首页返回好友的头像的url
         * @param isOnline 好友是否在线。0表示不在线，1表示在线
         * @param isFriend 返回is_friend字段代表当前登陆用户和好友的好友关系:0代表没有关系，1代表是好友
         * @param network 好友的学校和公司信息
         * @param group 好友是否在会话人的组里。0代表不在，1代表在
         * @param gender 好友的性别。0代表女性，1代表男性
         */
        @JsonCreator
        public FriendItem(@JsonProperty("user_id") int userId, @JsonProperty("user_name") String userName,
                @JsonProperty("head_url") String headUrl, @JsonProperty("is_online") int isOnline,
                @JsonProperty("is_friend") int isFriend, @JsonProperty("network") String network,
                @JsonProperty("group") String group, @JsonProperty("gender") String gender)
        {

            // No null checks or defaults are applied. A null passed for network, group or gender
            // is kept, and the class doc reads that null as "field not returned".
            this.userId = userId;
            this.userName = userName;

            this.headUrl = headUrl;

            this.isOnline = isOnline;
            this.isFriend = isFriend;
            this.network = network;
            this.group = group;
            this.gender = gender;
        }
    }
}
