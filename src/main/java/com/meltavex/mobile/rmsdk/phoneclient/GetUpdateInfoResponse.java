/*
 * Holds the reply to an update-info query: the top-level info, pubdate, type, url and lastTag
 * values plus a nested configInfo object. The constructor receives each value by its JSON key, and
 * the nested UpdateConfigResponse is built the same way through its own annotated constructor. The
 * leftKey, rightKey and title getters read through the nested object instead of exposing it.
 */
package com.meltavex.mobile.rmsdk.phoneclient;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetUpdateInfoResponse extends ResponseBase {
	private UpdateConfigResponse configInfo;
	private String info;
	private int pubdate;
	private int type;
	private String url;
	private String lastTag;
	
	public GetUpdateInfoResponse(@JsonProperty("configInfo") UpdateConfigResponse configInfo,
			@JsonProperty("info") String info,
			@JsonProperty("pubdate") int pubdate,
			@JsonProperty("type") int type, 
			@JsonProperty("url") String url,
			@JsonProperty("lastTag") String lastTag) {
		super();
		this.configInfo = configInfo;
		this.info = info;
		this.pubdate = pubdate;
		this.type = type;
		this.url = url;
		this.lastTag = lastTag;
	}

	public String getInfo() {
		return info;
	}

	public int getPubdate() {
		return pubdate;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
	
	public String getLastTag() {
		return lastTag;
	}

	/**
	 * Returns null when the reply carried no configInfo instead of throwing; getRightKey and
	 * getTitle follow the same rule.
	 */
	public String getLeftKey() {
		return configInfo != null ? configInfo.leftKey : null;
	}

	public String getRightKey() {
		return configInfo != null ? configInfo.rightKey : null;
	}

	public String getTitle() {
		return configInfo != null ? configInfo.title : null;
	}

	public static class UpdateConfigResponse {
		private String leftKey;
		private String rightKey;
		private String title;

		@JsonCreator
		public UpdateConfigResponse(
				@JsonProperty("leftKey") String leftKey,
				@JsonProperty("rightKey") String rightKey,
				@JsonProperty("title") String title) {
			super();
			this.leftKey = leftKey;
			this.rightKey = rightKey;
			this.title = title;
		}

		@Override
		public String toString() {
			return "UpdateConfigResponse [leftKey=" + leftKey + ", rightKey="
					+ rightKey + ", title=" + title + "]";
		}
		
	}

	/**
	 * configInfo is printed through its own toString, and a null nested object shows as
	 * configInfo=null.
	 */
	@Override
	public String toString() {
		return "GetUpdateInfoResponse [configInfo=" + configInfo + ", info="
				+ info + ", pubdate=" + pubdate + ", type=" + type + ", url="
				+ url + ", lastTag=" + lastTag + "]";
	}

}
