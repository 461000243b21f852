/*
 * Holds the like summary of a feed entry as read from JSON: a total count, a friend count, an
 * i_like int and a list of user IDs, each mapped from the key in its @JsonProperty.
 */
package com.meltavex.mobile.rmsdk.feeds;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedLikeItem extends ResponseBase{

    @JsonProperty("total_count")
    private int totalCount;

    @JsonProperty("friend_count")
    private int friendCount;

    @JsonProperty("i_like")
    private int iLike;

    /**
     * The array itself is stored and returned, so a caller that changes the result of getUserList
     * changes this object too; it stays null until set.
     */
    @JsonProperty("user_list")
    private long[] userList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getiLike() {
        return iLike;
    }

    public void setiLike(int iLike) {
        this.iLike = iLike;
    }

    public long[] getUserList() {
        return userList;
    }

    public void setUserList(long[] userList) {
        this.userList = userList;
    }
}
