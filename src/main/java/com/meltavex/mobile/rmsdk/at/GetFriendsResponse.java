/*
 * Holds a friend list result with the same shape as the common-friends response: a total count and
 * the at_list entries, set through the annotated constructor.
 */
package com.meltavex.mobile.rmsdk.at;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetFriendsResponse extends ResponseBase {
    private int total;
    private List<FriendItem> atList;

    /**
     * Stores the given list itself, not a copy; total is a separate value, and nothing checks that
     * it matches the list size.
     */
    @JsonCreator
    public GetFriendsResponse(@JsonProperty("total") int total,
            @JsonProperty("at_list") List<FriendItem> atList) {
        this.total = total;
        this.atList = atList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FriendItem> getAtList() {
        return atList;
    }

    public void setAtList(List<FriendItem> atList) {
        this.atList = atList;
    }

}
