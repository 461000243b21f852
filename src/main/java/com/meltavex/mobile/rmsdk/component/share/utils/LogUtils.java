/*
 * Sends action-log events tagged with fixed source, platform and version strings through the
 * connection center. It also stores a fixed project key in the EnvironmentUtil instance for a
 * context; SharePhotoProcess calls this before each upload.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.phoneclient.ActionLogRequest;

/**
 * 类名: LogUtils <br/>
 * 功能: 获取的所有日志输出 <br/>
 *
 */
public class LogUtils {

    /**
     * 工程标志   shareSDK专用 由#@平台制定
     */
    private static final String PROJECT_ID = "12";
    /**
     * 版本号<br/>
     */
    public static final String VERSION = "2.1.1-release";
    /**
     * from(不可修改，不到不得已不要修改） <br/>
     */
    private static final String FROM = "9600201";

    /**
     * actionlog 所有actionlog参数都通过这个方法获取
     * @param context 上下文
     */
    public static void actionLog(String actionCode, Context context) {
        try {
            // For actionCode "share" the content is {"share":1}; the code is inserted unescaped,
            // so it must not contain quotes.
            String content = "{\"" + actionCode + "\":1}";
            ActionLogRequest r = new ActionLogRequest.Builder(content, FROM, "Android",
                    VERSION).create();
            // A null listener means the result is not reported; any exception while building or
            // sending is swallowed so the caller is not disturbed.
            RMConnectCenter.getInstance(context).request(r, null);
        } catch (Exception ex) {
        }
    }
    
    /**
     * 设置工程标志.
     *
     * @param context 上下文
     */
    public static void setProjectID(Context context){
    	EnvironmentUtil environmentUtil = EnvironmentUtil.getInstance(context);
    	environmentUtil.setProjectKey(PROJECT_ID);
    }
}
