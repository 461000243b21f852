/*
 * Holds a feedback result: a count tagged "count" and a FeedbackResponse array tagged
 * "feedback_list", both set in the constructor and replaceable through setters.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetFeedbackResponse extends ResponseBase {

    /**
     * 反馈数量
     */
    @JsonProperty("count")
    private int count;

    /**
     * 反馈对象列表
     */
    @JsonProperty("feedback_list")
    private FeedbackResponse[] feedbackList;

    /**
     * Stores both arguments unchecked; a null array stays null and getFeedbackList returns it as
     * is, so callers must guard before iterating.
     */
    public GetFeedbackResponse(int count, FeedbackResponse[] feedbackList) {
        this.count = count;
        this.feedbackList = feedbackList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public FeedbackResponse[] getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(FeedbackResponse[] feedbackList) {
        this.feedbackList = feedbackList;
    }

}
