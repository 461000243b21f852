/*
 * RMConnectCenter passes each UserInfo change in through setUserInfo and then calls request
 * synchronously, or on a worker thread for the async call.
 */
package com.meltavex.mobile.rmsdk.core.interfaces;

import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

/**
 * 把请求对象转为网络请求并解析结果的实现接口，实现类需提供 public static getInstance(Context)
 */
public interface BeanRequestInterface {

	void setUserInfo(UserInfo userInfo);

	<T> T request(RequestBase<T> requestBase) throws RRException;
}
