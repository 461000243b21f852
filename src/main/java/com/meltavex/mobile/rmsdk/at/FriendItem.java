package com.meltavex.mobile.rmsdk.at;

/**
 * 可@的好友，"at_list" 的元素（GetFriendsResponse、GetCommonFriendsResponse）；其中的键尚未读取。
 */
public class FriendItem {
}
