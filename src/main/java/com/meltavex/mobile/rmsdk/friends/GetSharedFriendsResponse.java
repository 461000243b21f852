/*
 * Holds the parsed reply listing the friends two users share. The JSON-creator constructor
 * receives the "count" and "friend_list" values and stores them, and two getters hand them back.
 * toString renders the count and then one line per friend for display. SharedFriendItem is built
 * the same way from each element of the list.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 
 * GetSharedFriendsResponse <br>
 * 获取两个用户之间的共同好友返回数据类型
 */
public class GetSharedFriendsResponse extends ResponseBase {

	/**
	 * 共同好友数
	 */
	private int count;

	/**
	 * 共同好友列表
	 */
	private SharedFriendItem[] friendList;

	/**
	 * Fills both fields straight from the JSON keys "count" and "friend_list". The array reference
	 * is kept as passed, so count is whatever the server sent and is never checked against the
	 * array length.
	 */
	@JsonCreator
	public GetSharedFriendsResponse(@JsonProperty("count") int count,
			@JsonProperty("friend_list") SharedFriendItem[] friendList) {
		super();
		this.friendList = friendList;
		this.count = count;
	}

	/**
	 * Returns the server-reported count, not friendList.length. With "count": 5 and two items,
	 * this gives 5.
	 */
	public int getTotal() {
		return count;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements show up in this
	 * response.
	 */
	public SharedFriendItem[] getFriends() {
		return friendList;
	}

	@Override
	public String toString() {
		StringBuilder bf = new StringBuilder();
		bf.append("count: ").append(count).append("\n");

		// With a null list, the output is only the "count: N" line.
		if (friendList != null) {
			for (SharedFriendItem friend : friendList) {
				// Prints one comma-separated line per friend. Only user id, name, gender, vip,
				// online, group and head URL are printed; wap_online and network are left out.
				bf.append("user_id:").append(friend.userId).append(",").append(
						"user_name:").append(friend.userName)
						.append(",").append("gender: ").append(
								friend.gender).append(",").append("vip: ")
						.append(friend.vip).append(",").append("online: ")
						.append(friend.online).append(",").append("group: ")
						.append(friend.group).append(",").append("header_url: ")
						.append(friend.headUrl).append("\n");
			}
		}
		return bf.toString();
	}

	/**
	 * 
	 * SharedFriendItem <br>
	 * 共同好友项
	 */
	public static class SharedFriendItem {
		private int userId;
		private String userName;
		private String gender;
		private int vip;
		private int online;
		private int wap_online;
		private String group;
		private String headUrl;
		private String network;

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public String getGender() {
			return gender;
		}

		public int getVip() {
			return vip;
		}

		public int getOnline() {
			return online;
		}

		public int getWapOnline() {
			return wap_online;
		}

		public String getGroup() {
			return group;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public String getNetwork() {
			return network;
		}

		/**
		 * Maps the nine snake_case JSON keys to fields one for one, for example "head_url" to
		 * headUrl and "wap_online" to wap_online.
		 */
		@JsonCreator
		public SharedFriendItem(@JsonProperty("user_id") int userId,
				@JsonProperty("user_name") String userName,
				@JsonProperty("gender") String gender,
				@JsonProperty("vip") int vip,
				@JsonProperty("online") int online,
				@JsonProperty("wap_online") int wap_online,
				@JsonProperty("group") String group,
				@JsonProperty("head_url") String headUrl,
				@JsonProperty("network") String network) {
			this.userId = userId;
			this.userName = userName;
			this.gender = gender;
			this.vip = vip;
			this.online = online;
			this.wap_online = wap_online;
			this.group = group;
			this.headUrl = headUrl;
			this.network = network;
		}
	}
}
