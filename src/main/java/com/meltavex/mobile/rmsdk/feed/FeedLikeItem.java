/*
 * Like summary parsed from a JSON response: total and friend counts, an i_like int and a list of
 * user ids. Each field is filled from the JSON key in its annotation and exposed through plain
 * getters and setters.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedLikeItem extends ResponseBase {

    @JsonProperty("total_count")
    private int totalCount;

    @JsonProperty("friend_count")
    private int friendCount;

    @JsonProperty("i_like")
    private int iLike;

    /**
     * The getter and setter pass the array itself, so changes made to it are seen by the item.
     */
    @JsonProperty("user_list")
    private long[] userList;

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getFriendCount() {
        return this.friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getiLike() {
        return this.iLike;
    }

    public void setiLike(int iLike) {
        this.iLike = iLike;
    }

    public long[] getUserList() {
        return this.userList;
    }

    public void setUserList(long[] userList) {
        this.userList = userList;
    }

}
