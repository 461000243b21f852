package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * Requires a session key, and app_ids is a required parameter, so appIds must be set before
 * sending.
 */
@NeedSessionKey
@RestMethodName("app.getFriendsInApps")
public class GetFriendsInAppsRequest extends
		RequestBase<GetFriendsInAppsResponse> {
	// 应用id间用逗号分开
	@RequiredParam("app_ids")
	private String appIds;

	/**
	 * No initializer, so this is 0 unless set, differing from the -1 default in the single-app
	 * request.
	 */
	@OptionalParam("expire_days")
	private int expireDays;

	// 不选则默认当前登入用户
	@OptionalParam("uid")
	private int uid;

	/**
	 * @return the appIds
	 */
	public String getAppIds() {
		return this.appIds;
	}

	/**
	 * @param appIds
	 *            the appIds to set
	 */
	public void setAppIds(String appIds) {
		this.appIds = appIds;
	}

	/**
	 * @return the uid
	 */
	public int getUid() {
		return this.uid;
	}

	/**
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	/**
	 * @return the expireDays
	 */
	public int getExpireDays() {
		return this.expireDays;
	}

	/**
	 * @param expireDays
	 *            the expireDays to set
	 */
	public void setExpireDays(int expireDays) {
		this.expireDays = expireDays;
	}
	
	public static final class Builder {
		private GetFriendsInAppsRequest request = null;

		public Builder() {
			request = new GetFriendsInAppsRequest();
		}

		/**
		 * 要查询的应用ID，用逗号分开
		 * @param ids
		 */
		public Builder setAppIDs(String ids) {
			request.appIds = ids;
			return this;
		}

		/**
		 * 不选则默认当前登入用户
		 * @param uid
		 */
		public Builder setUid(int uid) {
			request.uid = uid;
			return this;
		}

		/**
		 * @param expireDays
		 */
		public Builder setExpireDays(int expireDays) {
			request.expireDays = expireDays;
			return this;
		}
		
		/**
		 * Hands back the one request instance held by this Builder.
		 */
		public GetFriendsInAppsRequest create (){
			return request;
		}
	}

}
