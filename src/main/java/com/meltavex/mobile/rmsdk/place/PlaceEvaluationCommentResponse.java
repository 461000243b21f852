package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * 点评的一条评论，"comment_list" 的元素（GetEvaluationCommentsResponse）；其中的键尚未读取。
 */
public class PlaceEvaluationCommentResponse extends ResponseBase {
}
