/*
 * Holds the source description of an item: application ID, source type, source link, reply type
 * and source name. The single @JsonCreator constructor is the only way to build it, and its
 * parameters map the snake-case JSON keys onto the fields. Only getters are offered, plus a
 * toString that lists all five values.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 *
 * 来源类型信息
 *
 */
public class SourceTypeAppIdResponse {

    /**
     * 应用ID
     **/
    private int appID = 0;
    /**
     * 来源类型
     **/
    private int sourceType = 0;
    /**
     * 来源链接地址
     **/
    private String sourceUrl = null;
    /**
     * 来源回复类型
     **/
    private int feedReplyType = 0;
    /**
     * 来源名称
     **/
    private String sourceName = null;

    /**
     * Each field is overwritten from its parameter, so the zero and null initializers above matter
     * only before this constructor body runs.
     */
    @JsonCreator
    public SourceTypeAppIdResponse(@JsonProperty("app_id") int appID,
                            @JsonProperty("source_type") int sourceType,
                            @JsonProperty("source_url") String sourceUrl,
                            @JsonProperty("feed_reply_type") int feedReplyType,
                            @JsonProperty("source_name") String sourceName) {

        this.appID = appID;
        this.sourceType = sourceType;
        this.sourceUrl = sourceUrl;
        this.feedReplyType = feedReplyType;
        this.sourceName = sourceName;
    }

    @Override
    public String toString() {
        // String concatenation prints a null sourceUrl or sourceName as the text null.
        return "SourceTypeAppIdResponse [appID=" + appID + ", sourceType="
                + sourceType + ", sourceUrl=" + sourceUrl + ", feedReplyType="
                + feedReplyType + ", sourceName=" + sourceName + "]";
    }

    public int getAppID() {
        return appID;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getFeedReplyType() {
        return feedReplyType;
    }

    public String getSourceName() {
        return sourceName;
    }

}
