/*
 * Carries one activity image entry decoded from JSON; the annotated constructor sets every field
 * and only getters follow, so an instance does not change after it is built.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class ActivityItem {
    
    /**
     * These empty-string initializers run before the constructor body, which always overwrites
     * them with the passed values, so a null argument leaves the field null and the defaults never
     * survive construction.
     */
    private String periodMessage = "";// 实时图片名字替换过的文字描述，比如昨天图js已经替换成1月25日
    private String message = "";// 实时图片所带的文字描述
    private String activityIcon = "";// 实时图片url
    private String url = "";// 实时图片点击的uri
    private int type;// 实时图片类型，0：全平台，1：校内
    
    @JsonCreator
    public ActivityItem(@JsonProperty("period_msg") String periodMessage,
            @JsonProperty("message") String message,
            @JsonProperty("activity_icon") String activityIcon,
            @JsonProperty("url") String url,
            @JsonProperty("type") int type) {
        this.periodMessage = periodMessage;
        this.message = message;
        this.activityIcon = activityIcon;
        this.url = url;
        this.type = type;
    }

    public String getPeriodMessage() {
        return periodMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ActivityItem [periodMessage=" + periodMessage + ", message=" + message + ", activityIcon="
                + activityIcon + ", url=" + url + ", type=" + type + "]";
    }
    
    
    
}
