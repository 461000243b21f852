/*
 * Holds the four arrays returned by a contact synchronization call: updates, recommendations,
 * quasi-friends and the renrenContactList entries, each filled from its JSON key through the
 * annotated constructor. Setters replace an array wholesale and getters hand back the same
 * reference, so callers share the arrays the object holds. toString joins all four for logging.
 */
package com.meltavex.mobile.rmsdk.contact;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class SynchronizeResponse extends ResponseBase {
    
    private ContactUpdateResponse[] updateList;
    
    private ContactRecommendResponse[] recommendList;
    
    private ContactQuasiFriendResponse[] quasifriendList;
    
    private ContactRenrenContactResponse[] renrenContactList;
    
    @JsonCreator
    public SynchronizeResponse (@JsonProperty("update_list") ContactUpdateResponse[] updateList,
            @JsonProperty("recommend_list") ContactRecommendResponse[] recommendList,
            @JsonProperty("quasifriend_list") ContactQuasiFriendResponse[] quasifriendList,
            @JsonProperty("renren_contact_list") ContactRenrenContactResponse[] renrenContactList) {
        this.updateList = updateList;
        this.recommendList = recommendList;
        this.quasifriendList = quasifriendList;
        this.renrenContactList = renrenContactList;
    }

    /**
     * Returns the held array itself, so edits to its elements change this response too.
     */
    public ContactUpdateResponse[] getUpdateList() {
        return updateList;
    }

    public void setUpdateList(ContactUpdateResponse[] updateList) {
        this.updateList = updateList;
    }

    public ContactRecommendResponse[] getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(ContactRecommendResponse[] recommendList) {
        this.recommendList = recommendList;
    }

    public ContactQuasiFriendResponse[] getQuasifriendList() {
        return quasifriendList;
    }

    public void setQuasifriendList(ContactQuasiFriendResponse[] quasifriendList) {
        this.quasifriendList = quasifriendList;
    }

    public ContactRenrenContactResponse[] getRenrenContactList() {
        return renrenContactList;
    }

    public void setRenrenContactList(ContactRenrenContactResponse[] renrenContactList) {
        this.renrenContactList = renrenContactList;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an absent array and otherwise each element through its
        // own toString, in array order.
        return "SynchronizeResponse [updateList=" + Arrays.toString(updateList)
                + ", recommendList=" + Arrays.toString(recommendList) + ", quasifriendList="
                + Arrays.toString(quasifriendList) + ", renrenContactList="
                + Arrays.toString(renrenContactList) + "]";
    }
    
}
