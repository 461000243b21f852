/*
 * Fetches the server's table of error codes and messages and answers lookups from it.
 * updateErrorMsgList sends an ErrorMsgRequest through RMConnectCenter and hands the returned items
 * to the shared ServerErrorUtils instance, which replaces its stored table. getErrorStringByCode
 * reads from that same instance, so lookups see whatever the last successful update or the saved
 * file provided.
 */
package com.meltavex.mobile.rmsdk.coreimpl.errorhandler;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.interfaces.ErrorHandlerInterface;

import java.util.Arrays;

/**
 * 错误码解析类，用于获取展示给开发者的错误信息
 */
public class ErrorHandlerImpl implements ErrorHandlerInterface {

    private static final String TAG = "ErrorHandlerImpl";
    private static final boolean DEBUG = true;

    private Context mContext;

    public ErrorHandlerImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void updateErrorMsgList() {
        // The Builder adds no fields, so this is an empty ErrorMsgRequest.
        ErrorMsgRequest errorReq = new ErrorMsgRequest.Builder().create();
        // 发送请求，获得响应
        try {
            ErrorMsgResponse response = RMConnectCenter.getInstance(mContext).request(errorReq);
            if (response != null) {
                LOGD("[[getErrorMessage]]" + response.toString());
                ErrorMsgResponse.ErrorInfoItem[] items = response.getErrorItemList();
                if (items != null) {
                    // 更新错误内容
                    ServerErrorUtils.getInstance(mContext).updateErrorInfo(Arrays.asList(items));
                }
            }
        } catch (RRException e) {
            // A failed request is only printed, and the stored table keeps its previous contents.
            e.printStackTrace();
        }
    }

    @Override
    public String getErrorStringByCode(long errorCode) {
        return ServerErrorUtils.getInstance(mContext).getErrorStringByCode(errorCode);
    }

    private static void LOGD(String msg) {
        if (DEBUG)
            Log.d(TAG, msg);
    }
}
