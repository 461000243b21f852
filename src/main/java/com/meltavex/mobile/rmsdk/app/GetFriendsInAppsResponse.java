/*
 * Holds the reply to app.getFriendsInApps: the app id string and one AppInfoFriendsList per app,
 * both set by the annotated constructor and available through plain accessors.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class GetFriendsInAppsResponse extends ResponseBase{
	// 应用id间用逗号分开
	String appIds;
	AppInfoFriendsList[] friendsInAppsList;

	@JsonCreator
	public GetFriendsInAppsResponse(
			@JsonProperty("app_ids") String appIds,
			@JsonProperty("friends_in_apps_list") AppInfoFriendsList[] friendsInAppsList
			) {
		this.appIds = appIds;
		this.friendsInAppsList = friendsInAppsList;
	}

	public String getAppIds() {
		return appIds;
	}

	public void setAppIds(String appIds) {
		this.appIds = appIds;
	}

	public AppInfoFriendsList[] getFriendsInAppsList() {
		return friendsInAppsList;
	}

	public void setFriendsInAppsList(AppInfoFriendsList[] friendsInAppsList) {
		this.friendsInAppsList = friendsInAppsList;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null array instead of throwing, and it renders each
		// element with that element's own toString.
		return "GetFriendsInAppsResponse [appIds=" + appIds
				+ ", friendsInAppsList=" + Arrays.toString(friendsInAppsList)
				+ "]";
	}

}
