/*
 * Carries the reply of place.getEvaluationComments: the total count, one page of comments, the
 * page size and the evaluation they belong to. The JSON layer fills it through the annotated
 * constructor from the keys count, comment_list, page_size and evaluation, and no setters exist
 * afterwards.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

/**
 * 获取点评评论回应
 * 
 */

public class GetEvaluationCommentsResponse extends ResponseBase {
	
	private int count;
	
	private PlaceEvaluationCommentResponse[] commentList;
	
	private int pageSize;
	
	private Evaluation evaluation;
	
	@JsonCreator
	public  GetEvaluationCommentsResponse(@JsonProperty("count")int count 
			, @JsonProperty("comment_list") PlaceEvaluationCommentResponse[] commentList
			, @JsonProperty("page_size") int pageSize
			, @JsonProperty("evaluation") Evaluation evaluation){
		this.count = count;
		this.commentList = commentList;
		this.pageSize = pageSize;
		this.evaluation = evaluation;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return the commentList
	 */
	public PlaceEvaluationCommentResponse[] getCommentList() {
		// Returns the stored array itself, so changes made by the caller show up in this response.
		return commentList;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @return the evaluation
	 */
	public Evaluation getEvaluation() {
		return evaluation;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each comment, or null when no array was stored.
		return "GetEvaluationCommentsResponse [count=" + count
				+ ", commentList=" + Arrays.toString(commentList)
				+ ", pageSize=" + pageSize + ", evaluation=" + evaluation + "]";
	}

}
