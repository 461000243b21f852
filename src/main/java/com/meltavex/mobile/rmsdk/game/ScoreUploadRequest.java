/*
 * Describes a game.scoreUpload call with two required parameters, "score" and "type". It has no
 * setters, so the Builder constructor is the only place either value is set.
 */
package com.meltavex.mobile.rmsdk.game;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("game.scoreUpload")
public class ScoreUploadRequest extends RequestBase<ScoreUploadResponse>{
	@RequiredParam("score")
	private int score;
	@RequiredParam("type")
	private String type;
	
	/**
	 * Protected rather than private, so subclasses and classes in this package can also create
	 * instances.
	 */
	protected ScoreUploadRequest(){
		
	}
	
	
	public static class Builder{
		private ScoreUploadRequest request = new ScoreUploadRequest();
		
		/**
		 * The parameter sorce is written straight into score. A null type is not rejected.
		 */
		public Builder(int sorce, String type){
			this.request.score = sorce;
			this.request.type = type;
		}
		
		/**
		 * Returns the same instance each time it is called.
		 */
		public ScoreUploadRequest create(){
			return this.request;
		}
	}
}
