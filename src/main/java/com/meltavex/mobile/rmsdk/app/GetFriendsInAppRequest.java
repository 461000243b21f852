/*
 * Models the app.getFriendsInApp request, which carries an app number, a user id and an expiry
 * window in days. Only expireDays has an initializer (-1), so appId and uid stay at 0 until a
 * setter or the Builder assigns them.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getFriendsInApp")
public class GetFriendsInAppRequest extends RequestBase<GetFriendsInAppResponse>{

	@OptionalParam("app_id")
	private int appId;
	
	@OptionalParam("uid")
	private int uid ;//不选则默认当前登入用户
	
	@OptionalParam("expire_days")
	private int expireDays = -1;//默认为-1

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getExpireDays() {
		return expireDays;
	}

	public void setExpireDays(int expireDays) {
		this.expireDays = expireDays;
	}
	
/**
 * The Builder wraps a single request made in its constructor. create() hands back that same
 * instance rather than a new one, so any Builder calls made afterwards still modify it.
 */
public static final class Builder{
	GetFriendsInAppRequest request = null;
	
	public Builder(){
		request = new GetFriendsInAppRequest();
	}
	public Builder setUid(int uid){
		request.uid = uid;
		return this;
	}
	public Builder setAppId(int appid){
		request.appId = appid;
		return this;
	}
	public Builder setExpireDays(int expireDays){
		request.expireDays = expireDays;
		return this  ;
	}

	public GetFriendsInAppRequest create (){
		
		return request;
		
	}
	
}
	
}
