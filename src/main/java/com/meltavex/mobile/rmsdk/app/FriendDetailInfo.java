package com.meltavex.mobile.rmsdk.app;

/**
 * 玩这个应用的好友，"friends_list" 的元素（AppInfoFriendsList）；其中的键尚未读取。
 */
public class FriendDetailInfo {
}
