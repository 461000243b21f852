/*
 * Models the reply to friends.getOnlineFriends. The constructor reads the JSON keys count and
 * friend_list, and each list element becomes an OnlineFriendItem built from its own snake_case
 * keys. Unlike GetFriendsResponse, getCount is not a plain getter: it forces the stored count to 0
 * whenever the list is null or empty. toString goes through getCount, so printing a response can
 * also change its stored count. The item fields is_online and is_contact arrive as booleans, not
 * ints.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 获取指定用户在线状态的好友列表返回参数
 * 
 * 
 */
public class GetOnlineFriendsResponse extends ResponseBase {
    /**
     * 好友的总数。
     */
    private int count;
    /**
     * 包含信息的好友项的数组。
     */
    private OnlineFriendItem[] friendList;

    /**
     * GetOnlineFriendsResponse类的构建函数。
     * 
     * @param count 好友的总数。
     * @param friends 包含信息的好友项的数组。
     */
    @JsonCreator
    public GetOnlineFriendsResponse(@JsonProperty("count") int count, @JsonProperty("friend_list") OnlineFriendItem[] friends) {
        // count is stored as received, and getCount may overwrite it later.
        this.count = count;
        this.friendList = friends;
    }

    /**
     * 获取响应结果：<b>好友的总数。</b>
     * 
     * @return 好友的总数
     */
    public int getCount() {
        // 好友列表为空时总数按0计
        if( friendList == null || friendList.length == 0){
            // Writes the field, not just the return value. For example, count 5 with friend_list
            // [] makes this call and every later one return 0. A non-empty list keeps the received
            // count, even if it differs from the array length.
            count = 0;
        }
        return this.count;
    }

    /**
     * 获取响应结果：<b>包含信息的好友项的数组</b>
     * 
     * @return 包含信息的好友项的数组
     */
    public OnlineFriendItem[] getFriends() {
        // Returns the stored array itself, null included. getCount treats null and empty alike,
        // but this getter does not.
        return this.friendList;
    }

    /**
     * 将属性转换为字符串。
     * 
     * @return 转换后的字符串
     */
    @Override
    public String toString() {
        // Uses getCount, not the field, so a null or empty list prints count: 0 and also zeroes
        // the field as a side effect.
        StringBuilder bf = new StringBuilder();// count userId, userName, head_url, is_online, status, network, group,
                                               // is_contact
        bf.append("count: ").append(getCount()).append("\n");
        // With a null list the loop is skipped, and only the count line is produced.
        if (friendList != null) {
            for (OnlineFriendItem item : friendList) {
                // gender is the one item field not printed. A null String prints as the text null.
                bf.append("userId: ").append(item.getUserId()).append(",").append("userName: ").append(item.getUserName())
                .append(",").append("head_url: ").append(item.getHeadUrl()).append(",")
                .append("is_online: ").append(item.isOnline()).append(",")
                .append("status: ").append(item.getStatus()).append(",")
                .append("network: ").append(item.getNetwork()).append(",").append("group: ").append(item.getGroup())
                .append(",").append("is_contact: ").append(item.getIsContact()).append("\n");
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
    public static class OnlineFriendItem {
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
        private boolean isOnline;
        /**
         * 好友的学校和公司信息。
         */
        private String network;
        /**
         * 好友的当前状态。
         */
        private String status;
        /**
         * 好友是否在会话人的组里。
         */
        private String group;
        /**
         * 好友的性别。
         */
        private String gender;
        
        /**
         * Read from the is_contact key. As a boolean primitive it cannot be null, so the class
         * doc's null-for-absent rule covers only the String fields.
         */
        private boolean isContact;
        /**
         * 获取响应结果：<b>好友的ID</b>
         * 
         * @return 好友的ID
         */
        public int getUserId() {
            return this.userId;
        }

        /**
         * 获取响应结果：<b>好友的名字。</b>
         * 
         * @return 好友的名字
         */
        public String getUserName() {
            return this.userName;
        }

        /**
         * 获取响应结果：<b>首页返回好友的头像的url。</b>
         * 
         * @return 首页返回好友的头像的url
         */
        public String getHeadUrl() {
            return this.headUrl;
        }

        /**
         * 获取响应结果：<b>好友是否在线。</b>
         * 
         * @return true表示在线，false表示不在线
         */
        public boolean isOnline() {
            return this.isOnline;
        }

        /**
         * 获取响应结果：<b>好友的学校和公司信息。</b>
         * 
         * @return 好友的学校和公司信息
         */
        public String getNetwork() {
            return this.network;
        }

        /**
         * 获取响应结果：<b>好友的当前状态。</b>
         * 
         * @return 好友的当前状态
         */
        public String getStatus() {
            return this.status;
        }

        /**
         * 获取响应结果：<b>好友是否在会话人的组里。</b>
         * 
         * @return 0代表不在，1代表在
         */
        public String getGroup() {
            return this.group;
        }

        /**
         * 获取响应结果：<b>好友的性别。</b>
         * 
         * @return 0代表女性，1代表男性
         */
        public String getGender() {
            return this.gender;
        }
        
        public boolean getIsContact() {
            return this.isContact;
        }

        /**
         * @param userId 好友的ID
         * @param userName 好友的名字
         * @param headUrl 首页返回好友的头像的url
         * @param isOnline 好友是否在线
         * @param network 好友的学校和公司信息
         * @param status 好友的当前状态
         * @param group 好友是否在会话人的组里。0代表不在，1代表在
         * @param gender 好友的性别。0代表女性，1代表男性
         * @param isContact is_contact字段的值
         */
        @JsonCreator
        public OnlineFriendItem(@JsonProperty("user_id") int userId, @JsonProperty("user_name") String userName,
                @JsonProperty("head_url") String headUrl, @JsonProperty("is_online") boolean isOnline,
                @JsonProperty("network") String network, @JsonProperty("status") String status, @JsonProperty("group") String group,
                @JsonProperty("gender") String gender, @JsonProperty("is_contact") boolean isContact) {

            // Each argument is assigned as received, with no defaults, so a null String stays
            // null.
            this.userId = userId;
            this.userName = userName;

            this.headUrl = headUrl;

            this.isOnline = isOnline;
            this.network = network;
            this.status = status;
            this.group = group;
            this.gender = gender;
            this.isContact = isContact;
        }
    }
}
