/*
 * Holds a visitors result made of a count, a page size and a list of Visitor records, each set
 * through a constructor whose parameters are tagged with the keys "count", "page_size" and
 * "visitor_list". Visitor follows the same pattern for one entry, keeping online and friend status
 * as plain ints. Reading the list through its getter never yields null, even when the stored field
 * is null.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetVisitorsResponse extends ResponseBase {

    private int count;

    private int pageSize;

    private List<Visitor> visitorList;

    /**
     * Each parameter carries its own key, so renaming a Java field here does not change the key it
     * is tagged with, e.g. pageSize stays tied to "page_size".
     */
    @JsonCreator
    public GetVisitorsResponse(@JsonProperty("count") int count,
            @JsonProperty("page_size") int pageSize, @JsonProperty("visitor_list") List<Visitor> visitorList) {
        this.count = count;
        this.pageSize = pageSize;
        this.visitorList = visitorList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<Visitor> getVisitorList() {
        // When the stored list is null, a fresh empty ArrayList is returned on each call, so
        // adding to it changes nothing stored; otherwise the stored list itself is returned and
        // changes made through it are seen by this response.
        return visitorList == null ? new ArrayList<Visitor>() : visitorList;
    }

    public void setVisitorList(List<Visitor> visitorList) {
        this.visitorList = visitorList;
    }

    /**
     * One entry of the visitor list; its values are set once by the annotated constructor and can
     * be replaced through the setters.
     */
    public static class Visitor {

        private long userId;

        private String userName;

        private String headUrl;

        private long time;

        /**
         * Kept as the raw int tagged "is_online"; no mapping to a boolean is done here, and
         * isFriend is handled the same way.
         */
        private int isOnline;

        private int gender;

        private int isFriend;

        private int shareFriendsCount;

        /**
         * The key tagged for headUrl is "user_head", not a name that matches the field, so a
         * search for "head_url" will not find it.
         */
        @JsonCreator
        public Visitor(@JsonProperty("user_id") long userId,
                @JsonProperty("user_name") String userName,
                @JsonProperty("user_head") String headUrl, @JsonProperty("time") long time,
                @JsonProperty("is_online") int isOnline, @JsonProperty("gender") int gender,
                @JsonProperty("is_friend") int isFriend,
                @JsonProperty("share_friends_count") int shareFriendsCount) {
            this.userId = userId;
            this.userName = userName;
            this.headUrl = headUrl;
            this.time = time;
            this.isOnline = isOnline;
            this.gender = gender;
            this.isFriend = isFriend;
            this.shareFriendsCount = shareFriendsCount;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

        public int getShareFriendsCount() {
            return shareFriendsCount;
        }

        public void setShareFriendsCount(int shareFriendsCount) {
            this.shareFriendsCount = shareFriendsCount;
        }

        @Override
        public String toString() {
            // Lists every field, and a null userName or headUrl prints as "null" rather than
            // throwing.
            return "Visitor: [userId=" + userId + ", userName=" + userName + ", headUrl="
                    + headUrl + ", time=" + time + ", isOnline=" + isOnline + ", gender=" + gender
                    + ", isFriend=" + isFriend + ", shareFriendsCount=" + shareFriendsCount + "]";
        }

    }

}
