/*
 * Holds the decoded "news.getClientCount" reply as a set of int counters plus a long "now" value.
 * Unlike the message responses, values are bound through @JsonProperty on the fields and a
 * no-argument constructor. Public setters let most of the counters be changed afterwards.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetClientCountResponse extends ResponseBase {

    @JsonProperty("gossip_reply_count")
    private int gossip_reply_count;

    @JsonProperty("friend_request_count")
    private int friend_request_count;
    @JsonProperty("app_invite_count")
    private int app_invite_count;

    @JsonProperty("app_page_feed_count")
    private int app_page_feed_count;

    @JsonProperty("home_feed_count")
    private int home_feed_count;

    @JsonProperty("app_official_feed_count")
    private int appOfficialFeedCount;

    @JsonProperty("app_activity_count")
    private int appActivityCount;

    /**
     * Read only through getUpdateTime. There is no setter, so it keeps whatever the mapping wrote.
     */
    @JsonProperty("now")
    private long now;

    public long getUpdateTime() {
		return now;
	}

	public int getGossip_reply_count() {
        return gossip_reply_count;
    }

    public int getFriend_request_count() {
        return friend_request_count;
    }

    public int getApp_invite_count() {
        return app_invite_count;
    }

    public int getApp_page_feed_count() {
        return app_page_feed_count;
    }

    public int getHome_feed_count() {
        return home_feed_count;
    }

    public int getAppOfficialFeedCount() {
        return appOfficialFeedCount;
    }

    public int getAppActivityCount() {
        return appActivityCount;
    }

    public GetClientCountResponse() {
        super();
    }

    /**
     * These setters only change the stored counters; nothing in this class acts on the new values.
     */
    public void setAppOfficialFeedCount(int appOfficialFeedCount) {
        this.appOfficialFeedCount = appOfficialFeedCount;
    }

    public void setAppActivityCount(int appActivityCount) {
        this.appActivityCount = appActivityCount;
    }

    public void setGossip_reply_count(int gossip_reply_count) {
        this.gossip_reply_count = gossip_reply_count;
    }

    public void setHome_feed_count(int home_feed_count) {
        this.home_feed_count = home_feed_count;
    }

    public void setFriend_request_count(int friend_request_count) {
        this.friend_request_count = friend_request_count;
    }

    public void setApp_invite_count(int app_invite_count) {
        this.app_invite_count = app_invite_count;
    }

    public void setApp_page_feed_count(int app_page_feed_count) {
        this.app_page_feed_count = app_page_feed_count;
    }

	@Override
	public String toString() {
		// Prints every field, including now, in one bracketed line.
		return "GetClientCountResponse [gossip_reply_count="
				+ gossip_reply_count + ", friend_request_count="
				+ friend_request_count + ", app_invite_count="
				+ app_invite_count + ", app_page_feed_count="
				+ app_page_feed_count + ", home_feed_count=" + home_feed_count
				+ ", appPublicFeedCount=" + appOfficialFeedCount
				+ ", appActivityCount=" + appActivityCount + ", now=" + now + "]";
	}
    
    
}
