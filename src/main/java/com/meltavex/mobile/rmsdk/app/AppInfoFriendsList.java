/*
 * Pairs one application number with the array of friend details returned under friends_list, built
 * through the annotated constructor. Both fields are package-private and hold exactly what was
 * passed in.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AppInfoFriendsList {
		
	/**
	 * app_id 应用编号
	 */
	int appId;
	
	/**
	 * 对应该appId的好友信息数组
	 */
	FriendDetailInfo[] friendsList;
	
	/**
	 * @param appId 应用编号
	 * @param friendsList 好友信息数组
	 */
	@JsonCreator
	public AppInfoFriendsList(
			@JsonProperty("app_id")
			int appId,
			@JsonProperty("friends_list")
			FriendDetailInfo[] friendsList) {
		
		this.appId = appId;
		this.friendsList = friendsList;
		
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	/**
	 * Returns the stored array itself, so changes to its elements are visible through this object.
	 * The value may be null if null was given.
	 */
	public FriendDetailInfo[] getFriendsList() {
		return friendsList;
	}

	public void setFriendsList(FriendDetailInfo[] friendsList) {
		this.friendsList = friendsList;
	}

    
}
