/*
 * Models the reply to friends.recommend. The constructor reads the JSON keys total and friends,
 * and each element of friends becomes a RecommendedFriendItem built from user_id, user_name,
 * head_url and gender. Both classes offer getters only, and toString renders total followed by one
 * line per recommended user.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 推荐用户的返回结果。
 * 
 */
public class GetRecommendResponse extends ResponseBase
{
    /**
     * 好友的总数。
     */
    private int total;
    /**
     * 系统推荐好友列表。
     */
    private RecommendedFriendItem[] friends;

    /**
     * 当前类的构造函数。
     * 
     * @param total 好友的总数。
     * @param friends 系统推荐好友列表
     */
    @JsonCreator
    public GetRecommendResponse(@JsonProperty("total") int total, @JsonProperty("friends") RecommendedFriendItem[] friends)
    {
        // total is kept as received and is not compared with the length of the friends array.
        this.total = total;
        this.friends = friends;
    }

    /**
     * 获取响应参数<b>好友的总数。</b>
     * 
     * @return 好友的总数。
     */
    public int getTotal()
    {
        return this.total;
    }

    /**
     * 获取响应参数<b>系统推荐好友列表。</b>
     * 
     * @return 系统推荐好友列表。
     */
    public RecommendedFriendItem[] getFriends()
    {
        // Returns the stored array itself, so callers share it with this response. The result is
        // null when none was given.
        return this.friends;
    }

    /**
     * 将属性转换为字符串。
     * 
     * @return 转换后的字符串
     */
    @Override
    public String toString()
    {
        // Builds a header line plus one line per item; for example, total 3 with three items gives
        // four lines. It reads the item fields directly, since they are package-private.
        StringBuilder bf = new StringBuilder();// total, user_id, user_name, head_url, gender
        bf.append("total: ").append(this.total).append("\n");
        // A null array produces only the total line.
        if (this.friends != null)
        {
            for (RecommendedFriendItem friend : this.friends)
            {
                bf.append("user_id: ").append(friend.user_id).append(",").append("user_name: ").append(friend.user_name)
                        .append(",").append("head_url: ").append(friend.head_url).append(",").append("gender: ")
                        .append(friend.gender).append("\n");
            }
        }
        return bf.toString();
    }

    /**
     * 描述推荐好友的项。
     * <p>
     * 在调用相应的get方法获取信息时，获取到的值为null表示没有这个可选字段的值。
     * </p>
     * 
     * 
     */
    public static class RecommendedFriendItem
    {
        /**
         * 推荐好友的ID。
         */
        int user_id;
        /**
         * 推荐好友的名称。
         */
        String user_name;
        /**
         * 推荐好友的头像Url。
         */
        String head_url;
        /**
         * 推荐好友的性别。
         */
        String gender;

        /**
         * 获取响应参数<b>推荐好友的ID。</b>
         * 
         * @return 推荐好友的ID。
         */
        public int getUserId()
        {
            return this.user_id;
        }

        /**
         * 获取响应参数<b>推荐好友的名称。</b>
         * 
         * @return 推荐好友的名称。
         */
        public String getUserName()
        {
            return this.user_name;
        }

        /**
         * 获取响应参数<b>推荐好友的头像Url。</b>
         * 
         * @return 推荐好友的头像Url。
         */
        public String getHeadUrl()
        {
            return this.head_url;
        }

        /**
         * 获取响应参数<b>推荐好友的性别。</b>
         * 
         * @return 推荐好友的性别。
         */
        public String getGender()
        {
            return this.gender;
        }

        /**
         * RecommendedFriendItem的构造函数。
         * 
         * @param userId 推荐好友的ID。
         * @param userName 推荐好友的名称。
         * @param headUrl 推荐好友头像url
         * @param gender 推荐好友性别
         */
        @JsonCreator
        public RecommendedFriendItem(@JsonProperty("user_id") int userId, @JsonProperty("user_name") String userName,
                @JsonProperty("head_url") String headUrl, @JsonProperty("gender") String gender)
        {
            // The field names keep the JSON snake_case while the parameters use camelCase. Values
            // are stored without checks.
            this.user_id = userId;
            this.user_name = userName;

            this.head_url = headUrl;
            this.gender = gender;
        }
    }
}
