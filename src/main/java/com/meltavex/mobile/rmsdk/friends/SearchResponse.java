/*
 * Holds the parsed friends.search reply: the server's total match count and an array of matched
 * users. The JSON-creator constructor takes "total" and "friends", and each array element is built
 * through SearchFriendItem's creator from ten snake_case keys. toString dumps the total and then
 * one line per user.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 
 * SearchResponse <br>
 * 在人人网通过用户名来搜索用户返回数据类型
 */
public class SearchResponse extends ResponseBase {

	/**
	 * The server's overall number of matches, which can exceed friends.length when results are
	 * paged.
	 */
	private int total;
	private SearchFriendItem[] friends;

	/**
	 * Stores the array reference as received; nothing checks that total matches its length.
	 */
	@JsonCreator
	public SearchResponse(@JsonProperty("total")int total,
			@JsonProperty("friends")SearchFriendItem[] friends) {
		super();
		this.total = total;
		this.friends = friends;
	}

	public int getTotal() {
		return total;
	}

	public SearchFriendItem[] getFriends() {
		return friends;
	}

	@Override
	public String toString() {
		StringBuilder bf = new StringBuilder();
		bf.append("total: ").append(total).append("\n");
		// A null friends array prints only the "total: N" line.
		if (friends != null) {
			for(SearchFriendItem friend : friends) {
				// Each line prints only id, name, head URL, shared-friend count, is_friend and
				// network. Group, gender, status and is_contact are held but not printed.
				bf.append("user_id: ").append(friend.userId).append(",")
					.append("user_name: ").append(friend.userName).append(",")
					.append("head_url: ").append(friend.headUrl).append(",")
					.append("shared_friends_count: ").append(friend.sharedFriendsCount).append(",")
					.append("is_friend: ").append(friend.isFriend).append(",")
					.append("network: ").append(friend.network).append("\n");
			}
		}
		return bf.toString();
	}

	/**
	 * 
	 * SearchFriendItem <br>
	 * 搜索结果项
	 */
	public static class SearchFriendItem {
		private int userId;
		private String userName;
		private String headUrl;
		private int sharedFriendsCount;
		/**
		 * An int flag straight from "is_friend"; 0 and 1 are not turned into a boolean.
		 */
		private int isFriend;
		private String network;
		private String group;
		private String gender;
		private String status;
		private int isContact;

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public int getSharedFriendsCount() {
			return sharedFriendsCount;
		}

		public int getIsFriend() {
			return isFriend;
		}

		public String getNetwork() {
			return network;
		}

		public String getGroup() {
			return group;
		}

		public String getGender() {
			return gender;
		}

		public String getStatus() {
			return status;
		}

		public int getIsContact() {
			return isContact;
		}

		/**
		 * Maps each JSON key to a field one for one, for example "shared_friends_count" to
		 * sharedFriendsCount and "is_contact" to isContact.
		 */
		@JsonCreator
		public SearchFriendItem(@JsonProperty("user_id")int userId,
				@JsonProperty("user_name")String userName,
				@JsonProperty("head_url")String headUrl,
				@JsonProperty("shared_friends_count")int sharedFriendsCount,
				@JsonProperty("is_friend")int isFriend,
				@JsonProperty("network")String network,
				@JsonProperty("group")String group,
				@JsonProperty("gender")String gender,
				@JsonProperty("status")String status,
				@JsonProperty("is_contact")int isContact) {
			super();
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.sharedFriendsCount = sharedFriendsCount;
			this.isFriend = isFriend;
			this.network = network;
			this.group = group;
			this.gender = gender;
			this.status = status;
			this.isContact = isContact;
		}

	}
}
