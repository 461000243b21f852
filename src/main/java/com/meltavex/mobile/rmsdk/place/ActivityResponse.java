/*
 * Reads an activity type code and badge URL from a response, binding them through field-level
 * @JsonProperty annotations instead of a creator constructor.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * No constructor is declared, so only the implicit no-argument one exists.
 */
public class ActivityResponse extends ResponseBase{
    
    @JsonProperty("activity_type")
    private int activityType;
    @JsonProperty("badge_url")
    private String badgeUrl;
    
    public int getActivityType() {
        return activityType;
    }
    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
    public String getBadgeUrl() {
        return badgeUrl;
    }
    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }
    
    
}
