/*
 * Holds a friends.areFriends result that the JSON layer builds through the @JsonCreator
 * constructors of this class and of FriendInfoList. Only the nested entries have getters; the
 * outer count and are_friends are reached through package access or toString.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AreFriendsResponse extends ResponseBase {
	
	int count;
	
	int areFriends;
	
	FriendInfoList[] friendInfoList;
	
	public static class FriendInfoList {

		int userId1;
		int userId2;
		int areFriends;

		@JsonCreator
		public FriendInfoList(
		                    @JsonProperty("user_id_1")
		                    int userId1,
		                    @JsonProperty("user_id_2")
		                    int userId2,
		                    @JsonProperty("are_friends")
		                    int areFriends) {
		         this.userId1 = userId1;
		         this.userId2 = userId2;
		         this.areFriends = areFriends;
		}
		
		public int getUserID1(){
			return userId1;
		}
		
		public int getUserID2(){
			return userId2;
		}
		
		public int AreFriends(){
			return areFriends;
		}
	}

	@JsonCreator
	public AreFriendsResponse(@JsonProperty("count") int count,
			                  @JsonProperty("friend_info_list") FriendInfoList[] friendInfoList,
			                  @JsonProperty("are_friends") int areFriends) {
		this.count = count;
		this.areFriends = areFriends;
		this.friendInfoList = friendInfoList;
	}
	
	/**
	 * Prints the count line, then one line per entry; the top-level areFriends is never printed,
	 * and a null list prints the count line alone. Example: count 1 with one entry 5, 7, 1 gives
	 * "count: 1\nuser_id_1: 5,user_id_2: 7,are_friends: 1\n".
	 */
	public String toString() {
		StringBuilder bf = new StringBuilder();
		bf.append("count: ").append(count).append("\n");
		if (friendInfoList != null) {
			for (FriendInfoList p : friendInfoList) {
				bf.append("user_id_1: ").append(p.userId1).append(",");
				bf.append("user_id_2: ").append(p.userId2).append(",");
				bf.append("are_friends: ").append(p.areFriends).append("\n");
			}
		}
		return bf.toString();
	}
}
