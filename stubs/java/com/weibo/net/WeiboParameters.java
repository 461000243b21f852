// Stand-in for the customised Sina Weibo SDK v1 class com.weibo.net.WeiboParameters (Weibo sign-in and
// API client; never published to a registry): the ordered parameters of one API request. The
// value of "pic" is a file path, sent as a file part.
package com.weibo.net;

import java.util.ArrayList;

public class WeiboParameters {

	private ArrayList<String> mKeys = new ArrayList<String>();
	private ArrayList<String> mValues = new ArrayList<String>();

	public WeiboParameters() {
	}

	/** 同名参数会被替换 */
	public void add(String key, String value) {
		int i = mKeys.indexOf(key);
		if (i >= 0) {
			mValues.set(i, value);
		} else {
			mKeys.add(key);
			mValues.add(value);
		}
	}

	public void remove(String key) {
		int i = mKeys.indexOf(key);
		if (i >= 0) {
			mKeys.remove(i);
			mValues.remove(i);
		}
	}

	public String getValue(String key) {
		int i = mKeys.indexOf(key);
		return i >= 0 ? mValues.get(i) : null;
	}

	public String getKey(int location) {
		return mKeys.get(location);
	}

	public String getValue(int location) {
		return mValues.get(location);
	}

	public int size() {
		return mKeys.size();
	}
}
