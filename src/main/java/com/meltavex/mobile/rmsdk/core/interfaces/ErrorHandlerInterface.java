package com.meltavex.mobile.rmsdk.core.interfaces;

/**
 * 错误码说明的实现接口，实现类需提供 public (Context) 构造函数
 */
public interface ErrorHandlerInterface {

	/** 从服务器更新错误码说明，会阻塞 */
	void updateErrorMsgList();

	/**
	 * RMConnectCenter returns null without calling this when no handler is loaded.
	 */
	String getErrorStringByCode(long errorCode);
}
