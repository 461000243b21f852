/*
 * Turns the flat place.getEvaluation reply into one Evaluation object. The JSON constructor
 * receives id, user_id, content, comment_count, time and place, and every getter reads its value
 * back through that object rather than from separate fields.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 获取一个点评回应
 * 
 */

public class GetEvaluationResponse extends ResponseBase {
	
	private Evaluation evaluation;

	
	@JsonCreator
	public GetEvaluationResponse(@JsonProperty("id")long id, 
			@JsonProperty("user_id") int userId,
			@JsonProperty("content") String content,
			@JsonProperty("comment_count") int commentCount,
			@JsonProperty("time") long time,
			@JsonProperty("place") Place place){
		// Built once here, so evaluation is set for the whole life of the response and the
		// delegating getters can dereference it directly.
		evaluation = new Evaluation(id,userId, content,commentCount, time, place);
		
	}


	/**
	 * @return the id
	 */
	public long getId() {
		return evaluation.getId();
	}


	/**
	 * @return the userId
	 */
	public int getUserId() {
		return evaluation.getUserId();
	}


	/**
	 * @return the content
	 */
	public String getContent() {
		return evaluation.getContent();
	}


	/**
	 * @return the commentCount
	 */
	public int getCommentCount() {
		return evaluation.getCommentCount();
	}


	/**
	 * @return the time
	 */
	public long getTime() {
		return evaluation.getTime();
	}


	/**
	 * @return the place
	 */
	public Place getPlace() {
		return evaluation.getPlace();
	}


	@Override
	public String toString() {
		// Composed from the getters, so it reflects whatever the wrapped Evaluation reports.
		return "GetEvaluationResponse [id=" + getId() + ", userId="
				+ getUserId() + ", content=" + getContent() + ", commentCount="
				+ getCommentCount() + ", time=" + getTime() + ", place="
				+ getPlace() + "]";
	}

}
