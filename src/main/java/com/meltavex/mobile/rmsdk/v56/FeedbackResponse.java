package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 一条反馈，"feedback_list" 的元素（GetFeedbackResponse）；其中的键尚未读取。
 */
public class FeedbackResponse extends ResponseBase {
}
