/*
 * Carries the reply to client.getLoginInfo: user id, session and secret keys, ticket, user name,
 * head_url, server time and the login-count and fill-stage counters, all bound through the
 * annotated constructor. Apart from setHeadUrl the object is read-only. LoginLogic.verify copies
 * only the ticket, uid, user name and head URL into the shared UserInfo.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetLoginInfoResponse extends ResponseBase {

	private long uid;// 用户userId
	private String sessionKey;// sessionKey
	private String ticket;// 微引擎网关校验需要
	private String secretKey;// sessionKey key
	private String userName;// 用户名
	private String headUrl;
	private long now;// 毫秒时间戳
	private long loginCount;// 用户登录次数
	private long fillStage;// 用户填充阶段

	@JsonCreator
	public GetLoginInfoResponse(@JsonProperty("uid") long uid,
			@JsonProperty("session_key") String sessionKey,
			@JsonProperty("ticket") String ticket,
			@JsonProperty("secret_key") String secretKey,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headUrl,
			@JsonProperty("now") long now,
			@JsonProperty("login_count") long loginCount,
			@JsonProperty("fill_stage") long fillStage) {

		this.uid = uid;
		this.sessionKey = sessionKey;
		this.ticket = ticket;
		this.secretKey = secretKey;
		this.userName = userName;
		this.now = now;
		this.loginCount = loginCount;
		this.fillStage = fillStage;
		// headUrl goes through its public setter instead of a direct assignment; the effect is the
		// same, since the setter only stores the value.
		this.setHeadUrl(headUrl);
	}

	public long getUid() {
		return uid;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getTicket() {
		return ticket;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getUserName() {
		return userName;
	}

	public long getNow() {
		return now;
	}

	public long getLoginCount() {
		return loginCount;
	}

	public long getFillStage() {
		return fillStage;
	}

	@Override
	public String toString() {
		return "GetLoginInfoResponse [uid=" + uid + ", sessionKey="
				+ sessionKey + ", ticket=" + ticket + ", secretKey="
				+ secretKey + ", userName=" + userName + ", now=" + now
				+ ", loginCount=" + loginCount + ", fillStage=" + fillStage
				+ "]";
	}

	

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getHeadUrl() {
		return headUrl;
	}

}
