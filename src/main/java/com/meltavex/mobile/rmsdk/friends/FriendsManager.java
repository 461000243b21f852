/*
 * Runs friends API calls one at a time: each public method builds its request with that request's
 * Builder and passes it to the shared connection center. The call returns its response on the
 * calling thread. A non-null response only goes to a debug log, and a null response and an
 * RRException both lead to the same toast. No method returns data or throws to its caller.
 */
package com.meltavex.mobile.rmsdk.friends;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.utils.ToastUtils;

public class FriendsManager {

	/**
	 * Obtained once from the context in the constructor and shared by every call; it is the only
	 * path by which requests leave this class.
	 */
	RMConnectCenter mCenter;
	/**
	 * Kept only to look up ToastUtils when a call fails.
	 */
	private Context mContext;

	private static final String TAG = "FriendsManager";
	/**
	 * A compile-time false, so LOGD prints nothing; setting it to true sends each log line to
	 * standard output.
	 */
	private static final boolean DEBUG = false;

	/**
	 * With DEBUG on, LOGD("x") prints "FriendsManager: x". Java evaluates the argument before the
	 * call, so the caller builds the message string even when DEBUG is off, and a response's
	 * toString runs either way.
	 */
	private static void LOGD(String msg) {
		if (DEBUG)
			System.out.println(TAG + ": " + msg);
	}

	/**
	 * The given context is used twice: to get the connection center now and to show toasts on
	 * later failures.
	 */
	public FriendsManager(Context context) {
		this.mContext = context;
		mCenter = RMConnectCenter.getInstance(context);
	}

	/**
	 * 获取好友列表
	 */
	public void getFriends() {
		// Calls the Builder with no setters, so every optional field keeps whatever value the
		// Builder starts with.
		GetFriendsRequest request = new GetFriendsRequest.Builder().create();

		try {
			// The result comes back as the return value of this call, so the method does not
			// finish until the center returns it or throws.
			GetFriendsResponse response = mCenter.request(request);

			// A null response is handled as a failure and gives the same toast as an exception.
			if (response != null) {
				LOGD("[[friends.GetFriends:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("获取好友列表错误");
			}
		} catch (RRException e) {
			// The stack trace goes to standard error whatever DEBUG says, and the exception is not
			// rethrown.
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("获取好友列表错误");
		}
	}

	/**
	 * 获取好友列表
	 * 
	 * @param userId
	 *            用户ID，可不填，填写可获取指定用户的好友信息
	 * @param page
	 *            第几页
	 * @param pageSize
	 *            每页显示多少条Friend对象
	 * @param hasNetwork
	 *            是否返回好友的网络信息
	 * @param hasGroup
	 *            是否返回好友的分组信息
	 * @param hasGender
	 *            是否返回性别信息
	 * @param hasIsFriend
	 *            是否返回是否好友信息
	 */
	public void getFriends(int userId, int page, int pageSize, int hasNetwork,
			int hasGroup, int hasGender, int hasIsFriend) {
		// Same flow as the no-argument getFriends, but each argument is copied onto the request;
		// the has* ints are passed through unchanged.
		GetFriendsRequest request = new GetFriendsRequest.Builder()
				.setUserId(userId).setPage(page).setPageSize(pageSize)
				.setHasNetwork(hasNetwork).setHasGroup(hasGroup)
				.setHasGender(hasGender).setHasIsFriend(hasIsFriend).create();

		try {
			GetFriendsResponse response = mCenter.request(request);

			if (response != null) {
				LOGD("[[friends.GetFriends:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("获取好友列表错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("获取好友列表错误");
		}
	}

	/**
	 * 获取好友列表
	 * 
	 * @param page
	 *            第几页
	 * @param pageSize
	 *            每页显示多少条Friend对象
	 * @param hasNetwork
	 *            是否返回好友的网络信息
	 * @param hasGroup
	 *            是否返回好友的分组信息
	 * @param hasGender
	 *            是否返回性别信息
	 * @param hasIsFriend
	 *            是否返回是否好友信息
	 */
	public void getFriends(int page, int pageSize, int hasNetwork,
			int hasGroup, int hasGender, int hasIsFriend) {
		// Identical to the overload above except that no user ID is set, so that field keeps the
		// Builder's starting value.
		GetFriendsRequest request = new GetFriendsRequest.Builder()
				.setPage(page).setPageSize(pageSize).setHasNetwork(hasNetwork)
				.setHasGroup(hasGroup).setHasGender(hasGender)
				.setHasIsFriend(hasIsFriend).create();

		try {
			GetFriendsResponse response = mCenter.request(request);

			if (response != null) {
				LOGD("[[friends.GetFriends:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("获取好友列表错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("获取好友列表错误");
		}
	}

	/**
	 * 获取在线好友列表
	 */
	public void getOnlineFriend() {
		// Builds an online-friends request with no options and uses the same null-or-exception
		// handling. Its toast text differs from the friend list calls, but the log tag still reads
		// friends.GetFriends.
		GetOnlineFriendsRequest request = new GetOnlineFriendsRequest.Builder()
				.create();

		try {
			GetOnlineFriendsResponse response = mCenter.request(request);

			if (response != null) {
				LOGD("[[friends.GetFriends:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("获取在线好友列表错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("获取在线好友列表错误");
		}
	}

	/**
	 * 获取在线好友列表
	 * 
	 * @param userId
	 *            用户ID，可不填，填写可获取指定用户的好友信息
	 * @param isOnline
	 *            是否在线
	 * @param hasContact
	 *            是否返回联系方式
	 * @param hasNetwork
	 *            是否返回网络信息
	 * @param hasGroup
	 *            是否返回分组信息
	 * @param hasGender
	 *            是否返回性别信息
	 * @param hasIsFriend
	 *            是否是它的好友
	 * @param hasStatus
	 *            是否返回状态信息
	 */
	public void getOnlineFriend(int userId, int isOnline, int hasContact,
			int hasNetwork, int hasGroup, int hasGender, int hasIsFriend,
			int hasStatus) {
		// userId and the has* ints are copied onto the request one to one; the toast and log lines
		// match the no-argument getOnlineFriend.
		GetOnlineFriendsRequest request = new GetOnlineFriendsRequest.Builder()
				.setUserId(userId).setHasContact(hasContact)
				.setHasNetwork(hasNetwork).setHasGroup(hasGroup)
				.setHasGender(hasGender).setHasIsFriend(hasIsFriend)
				.setHasStatus(hasStatus).create();

		try {
			GetOnlineFriendsResponse response = mCenter.request(request);

			if (response != null) {
				LOGD("[[friends.GetFriends:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("获取在线好友列表错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("获取在线好友列表错误");
		}
	}

	/**
	 * 获取在线好友列表
	 * 
	 * @param isOnline
	 *            是否在线
	 * @param hasContact
	 *            是否返回联系方式
	 * @param hasNetwork
	 *            是否返回网络信息
	 * @param hasGroup
	 *            是否返回分组信息
	 * @param hasGender
	 *            是否返回性别信息
	 * @param hasIsFriend
	 *            是否是它的好友
	 * @param hasStatus
	 *            是否返回状态信息
	 */
	public void getOnlineFriend(int isOnline, int hasContact, int hasNetwork,
			int hasGroup, int hasGender, int hasIsFriend, int hasStatus) {
		// Like the overload above, but no user ID is set on the request.
		GetOnlineFriendsRequest request = new GetOnlineFriendsRequest.Builder()
				.setHasContact(hasContact).setHasNetwork(hasNetwork)
				.setHasGroup(hasGroup).setHasGender(hasGender)
				.setHasIsFriend(hasIsFriend).setHasStatus(hasStatus).create();

		try {
			GetOnlineFriendsResponse response = mCenter.request(request);

			if (response != null) {
				LOGD("[[friends.GetFriends:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("获取在线好友列表错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("获取在线好友列表错误");
		}
	}

	/**
	 * 查找人
	 * 
	 * @param name
	 *            需要查找的名字
	 */
	public void search(String name) {
		// The name is the Builder's only constructor argument; this method does not check it, so
		// an empty or null name reaches the Builder as it is.
		SearchRequest request = new SearchRequest.Builder(name).create();

		try {
			SearchResponse response = mCenter.request(request);

			if (response != null) {
				LOGD("[[friends.search:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("查找好友错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("查找好友错误");
		}
	}

	/**
	 * 查找人
	 * 
	 * @param name
	 *            需要查找的名字
	 * @param page
	 *            第几页
	 * @param pageSize
	 *            每页显示多少条
	 * @param hasSharedFriendsCount
	 *            是否返回共同好友数
	 * @param hasIsFriend
	 *            是否返回是否好友信息
	 * @param hasNetwork
	 *            是否返回网络信息
	 * @param hasGender
	 *            是否返回性别信息
	 */
	public void search(String name, int page, int pageSize,
			int hasSharedFriendsCount, int hasIsFriend, int hasNetwork,
			int hasGender) {
		// Each paging and has* argument is set once, in the order listed; a failure shows the same
		// search toast as the one-argument search.
		SearchRequest request = new SearchRequest.Builder(name).setPage(page)
				.setPageSize(pageSize)
				.setHasSharedFriendsCount(hasSharedFriendsCount)
				.setHasIsFriend(hasIsFriend).setHasNetwork(hasNetwork)
				.setHasGender(hasGender).create();

		try {
			SearchResponse response = mCenter.request(request);

			if (response != null) {
				LOGD("[[friends.search:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("查找好友错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("查找好友错误");
		}
	}

	/**
	 * 获取与其他用户共同好友列表
	 * 
	 * @param otherUserId
	 *            其他用户ID
	 */
	public void getSharedFriends(int otherUserId) {
		// otherUserId goes in as the Builder's constructor argument, so every shared-friends
		// request from this class carries it.
		GetSharedFriendsRequest request = new GetSharedFriendsRequest.Builder(
				otherUserId).create();

		try {
			GetSharedFriendsResponse response = mCenter.request(request);

			if (response != null) {
				LOGD("[[friends.getSharedFriends:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("查找共同好友错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("查找共同好友错误");
		}
	}

	/**
	 * 获取与其他用户共同好友列表
	 * 
	 * @param otherUserId
	 *            其他用户ID
	 * @param page
	 *            第几页
	 * @param pageSize
	 *            每页显示多少条
	 * @param excludeList
	 *            需要过滤的用户ID
	 * @param hasFriendsCount
	 *            是否返回该用户的好友数
	 * @param hasHeadImg
	 *            是否返回头像信息
	 * @param hasGender
	 *            是否返回性别信息
	 * @param hasIsVip
	 *            是否返回是否vip信息
	 * @param hasOnline
	 *            是否返回是否在线信息
	 * @param hasWapOnline
	 *            是否返回wap是否在线信息
	 * @param hasIsGuide
	 *            是否返回是否是指导用户信息
	 * @param hasNetwork
	 *            是否返回网络信息
	 * @param hasGroup
	 *            是否返回分组信息
	 */
	public void getSharedFriends(int otherUserId, int page, int pageSize,
			int excludeList, int hasFriendsCount, int hasHeadImg,
			int hasGender, int hasIsVip, int hasOnline, int hasWapOnline,
			int hasIsGuide, int hasNetwork, int hasGroup) {
		// Passes twelve options on top of otherUserId. excludeList is a single int here, so this
		// method can pass only one ID through it.
		GetSharedFriendsRequest request = new GetSharedFriendsRequest.Builder(
				otherUserId).setPage(page).setPageSize(pageSize)
				.setExcludeList(excludeList)
				.setHasFriendsCount(hasFriendsCount).setHasHeadImg(hasHeadImg)
				.setHasGender(hasGender).setHasIsVip(hasIsVip)
				.setHasOnline(hasOnline).setHasWapOnline(hasWapOnline)
				.setHasIsGuide(hasIsGuide).setHasNetwork(hasNetwork)
				.setHasGroup(hasGroup).create();

		try {
			GetSharedFriendsResponse response = mCenter.request(request);

			if (response != null) {
				// The log tag is the same for both getSharedFriends overloads, so their debug
				// output cannot be told apart by tag alone.
				LOGD("[[friends.getSharedFriends:]] " + response.toString());
			} else {
				ToastUtils.getInstance(mContext).showTips("查找共同好友错误");
			}
		} catch (RRException e) {
			e.printStackTrace();

			ToastUtils.getInstance(mContext).showTips("查找共同好友错误");
		}
	}

	/**
	 * 判定两个人是否互为好友
	 */
	public void areFriends() {

	}

	/**
	 * 申请加其他用户为好友
	 */
	public void requestFriends() {

	}

	/**
	 * 接受好友请求
	 */
	public void acceptRequest() {

	}

	/**
	 * 获取好友请求列表
	 */
	public void getRequestLists() {
		
	}

	/**
	 * 拒绝所有的好友请求
	 */
	public void denyAllRequests() {

	}

	/**
	 * 拒绝好友请求
	 */
	public void denySomeRequest() {

	}

	/**
	 * 获取推荐好友
	 */
	public void getRecommend() {

	}

}
