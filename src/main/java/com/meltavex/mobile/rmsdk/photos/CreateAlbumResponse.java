/*
 * Holds the reply to an album-creation call. The JSON reader supplies result and album_id through
 * the annotated constructor, and the getters and setters read or overwrite them.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class CreateAlbumResponse extends ResponseBase {
	/**
	 * 返回结果
	 */
	private int result;
	/**
	 * Filled from the album_id key, not albumId.
	 */
	private long albumId;
	
	@JsonCreator
	public CreateAlbumResponse(@JsonProperty("result") int result,
			@JsonProperty("album_id") long albumId) {
		super();
		this.result = result;
		this.albumId = albumId;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public long getAlbumId() {
		return albumId;
	}

	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}
}
