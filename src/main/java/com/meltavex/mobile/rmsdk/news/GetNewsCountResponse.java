/*
 * Holds the decoded "news.getCount" reply as four long counters bound by @JsonProperty on the
 * fields, each with a getter and a setter. No constructor is declared, so the default no-argument
 * one is used.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetNewsCountResponse extends ResponseBase{

    /**
     * Every counter here is a long, whereas GetClientCountResponse keeps its gossip_reply_count
     * and friend_request_count as int.
     */
    @JsonProperty("gossip_reply_count")
    private long gossipReplyCount;

    @JsonProperty("news_count")
    private long newsCount;

    @JsonProperty("message_count")
    private long messageCount;

    @JsonProperty("friend_request_count")
    private long friendRequestCount;

    public long getGossipReplyCount() {
        return gossipReplyCount;
    }

    public void setGossipReplyCount(long gossipReplyCount) {
        this.gossipReplyCount = gossipReplyCount;
    }

    public long getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(long newsCount) {
        this.newsCount = newsCount;
    }

    public long getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(long messageCount) {
        this.messageCount = messageCount;
    }

    public long getFriendRequestCount() {
        return friendRequestCount;
    }

    public void setFriendRequestCount(long friendRequestCount) {
        this.friendRequestCount = friendRequestCount;
    }
}
