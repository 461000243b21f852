package com.meltavex.mobile.rmsdk.async;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

/**
 * 异步请求结果监听器
 *
 */
public interface ResponseListener<T extends ResponseBase> {

    /**
     * 请求成功执行的操作
     * 
     * @param response
     *            返回的实体
     */
    public void onComplete(T response);

    /**
     * 请求异常执行的操作
     * 
     * @param e
     *            返回的异常
     */
    public void onRRException(RRException e);
}
