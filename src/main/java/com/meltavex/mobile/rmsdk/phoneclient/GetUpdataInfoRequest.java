/*
 * Describes a phoneclient.getUpdateInfo call whose reply is read as GetUpdateInfoResponse. The
 * Builder constructor takes every required parameter at once and writes them straight into a
 * private instance. setLastTag adds the one optional parameter, and create hands back that
 * instance. The public setters let a caller change any field after create, because the builder
 * returns the same object rather than a copy.
 */
package com.meltavex.mobile.rmsdk.phoneclient;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * The method name comes from the METHOD constant, so the annotation and any code that reads METHOD
 * cannot drift apart.
 */
@RestMethodName(value = GetUpdataInfoRequest.METHOD)
public class GetUpdataInfoRequest extends RequestBase<GetUpdateInfoResponse> {
	
	public static final String METHOD = "phoneclient.getUpdateInfo";
	/**
	 *  更新配置类别
	 */
	@RequiredParam("name")
	private String name;
	
	/**
	 * 配置的分类属性
	 */
	@RequiredParam("property")
	private int property;
	
	/**
	 * 配置的子分类属性
	 */
	@RequiredParam("subproperty")
	private int subProperty;
	
	/**
	 * 发版本号
	 */
	@RequiredParam("version")
	private String version;
	
	/**
	 * 渠道Id
	 */
	@RequiredParam("channelId")
	private int channelId;
	
	@RequiredParam("ua")
	private String ua;
	
	/**
	 * 操作系统
	 */
	@RequiredParam("os")
	private String os;
	
	/**
	 * 发版时间
	 */
	@RequiredParam("pubdate")
	private int pubdate;
	
	/**
	 * 配置编号
	 */
	@RequiredParam("up")
	private int up;
	
	/**
	 * 时间戳，可选参数
	 */
	@OptionalParam("lastTag")
	private String lastTag;
	
	/**
	 * Private, so instances come only from the Builder.
	 */
	private GetUpdataInfoRequest() {
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int property) {
		this.property = property;
	}

	public int getSubProperty() {
		return subProperty;
	}

	public void setSubProperty(int subProperty) {
		this.subProperty = subProperty;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getUa() {
		return ua;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public int getPubdate() {
		return pubdate;
	}

	public void setPubdate(int pubdate) {
		this.pubdate = pubdate;
	}

	public int getUp() {
		return up;
	}

	public void setUp(int up) {
		this.up = up;
	}

	public String getLastTag() {
		return lastTag;
	}

	public void setLastTag(String lastTag) {
		this.lastTag = lastTag;
	}

	public static class Builder {
		private GetUpdataInfoRequest request = new GetUpdataInfoRequest();
		/**
		 * No argument is checked here; null strings are stored as given.
		 */
		public Builder(String name, int property, int subProperty,
				String version, int channelId, String ua, String os,
				int pubdate, int up) {
			request.name = name;
			request.property = property;
			request.subProperty = subProperty;
			request.version = version;
			request.channelId = channelId;
			request.ua = ua;
			request.os = os;
			request.pubdate = pubdate;
			request.up = up;
		}
		
		/**
		 * set the lastTag parameter.
		 * @param lastTag
		 * @return Builder
		 */
		public Builder setLastTag(String lastTag) {
			// Leaving lastTag unset keeps it null; it is the only field marked optional.
			request.lastTag = lastTag;
			return this;
		}

		/**
		 * Returns the builder's own instance, not a copy, so later Builder calls still change it.
		 */
		public GetUpdataInfoRequest create() {
			return request;
		}
	}

}
