/*
 * Holds the at.getCommonFriends result: a total count and the list of matching friends, filled
 * through the annotated constructor from the total and at_list JSON keys.
 */
package com.meltavex.mobile.rmsdk.at;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetCommonFriendsResponse extends ResponseBase {
    private int total;
    private List<FriendItem> atList;

    /**
     * The list is stored as given, not copied, so later changes to it show through getAtList.
     */
    @JsonCreator
    public GetCommonFriendsResponse(@JsonProperty("total") int total,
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
