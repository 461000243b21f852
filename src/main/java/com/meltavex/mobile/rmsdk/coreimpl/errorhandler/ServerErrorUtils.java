/*
 * Keeps a map from error codes to messages in a Properties table and saves it as an XML file in
 * the app's private directory. The one shared instance loads that file once, when it is first
 * created. updateErrorInfo replaces the whole table and rewrites the file, while
 * getErrorStringByCode reads from memory only.
 */
package com.meltavex.mobile.rmsdk.coreimpl.errorhandler;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

/**
 * 存取错误信息的工具，用于获取展示给开发者的错误信息。
 */
public class ServerErrorUtils {

    private static final String TAG = "ServerErrorUtils";
    private static final boolean DEBUG = true;

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static ServerErrorUtils gServerErrorUtils = null;

    private static final String SAVE_FILE_DIR = "renrenerror";
    private static final String SAVE_FILE_NAME = "error.xml";

    private Context mContext;
    private Properties mDataMap;

    /**
     * Only the Context passed on the first call is kept; later calls return the existing instance
     * and ignore their argument.
     */
    public static ServerErrorUtils getInstance(Context context) {
        if (gServerErrorUtils == null) {
            gServerErrorUtils = new ServerErrorUtils(context);
        }
        return gServerErrorUtils;
    }

    private ServerErrorUtils(Context context) {
        this.mContext = context;
        // 新建数据字典
        mDataMap = new Properties();
        // 保存的错误信息在app的数据目录下
        File file = new File(mContext.getDir(SAVE_FILE_DIR, Context.MODE_PRIVATE),
                SAVE_FILE_NAME);
        // On first run there is no file, so the table starts empty and every lookup returns null
        // until an update arrives.
        if (file.exists()) {
            // 加载文件
            loadErrorInfoFromFile(file);
        }
        dumpErrorMap();
    }

    /**
     * 根据code从map中取错误信息，code为负时返回null
     */
    public String getErrorStringByCode(long errorCode) {
        // Keys are decimal strings of the code, so 404 is looked up as "404". A code missing from
        // the table also returns null.
        if (errorCode < 0) {
            return null;
        }
        return mDataMap.getProperty(String.valueOf(errorCode));
    }

    /**
     * 更新错误码和错误描述的对应关系
     * 
     * @param errorList
     *            新的关系对
     */
    public void updateErrorInfo(List<ErrorMsgResponse.ErrorInfoItem> errorList) {
        LOGD("[[updateErrorInfo]] entry into >>>>>>>>>>");
        // A null list changes nothing, but an empty list clears the table and writes an empty
        // file.
        if (errorList != null) {
            // 覆盖所有数据
            mDataMap.clear();
            for (ErrorMsgResponse.ErrorInfoItem item : errorList) {
                LOGD("[[updateErrorInfo]] update property by key : " + item.error_code
                        + " value : " + item.error_msg);
                // Keys are stored as decimal strings so that getErrorStringByCode can look them up
                // the same way; a duplicate code keeps the last message. An entry with no message
                // is skipped.
                if (item.error_msg != null) {
                    mDataMap.setProperty(String.valueOf(item.error_code), item.error_msg);
                }
            }

            // 删除原来存在的数据文件
            File file = new File(mContext.getDir(SAVE_FILE_DIR, Context.MODE_PRIVATE),
                    SAVE_FILE_NAME);
            if (file.exists()) {
                file.delete();
            }

            // 保存到文件
            saveErrorInfoToFile(file);
        }
    }

    /**
     * 保存配置错误语的信息至文件中
     */
    private void saveErrorInfoToFile(File file) {
        LOGD("[[saveErrorInfoToFile]] save data to file : " + file.getAbsolutePath());
        try {
            // storeToXML writes the Properties XML format that loadFromXML reads back in the
            // constructor. A write error is printed, and the in-memory table still holds the new
            // values.
            OutputStream os = new FileOutputStream(file);
            mDataMap.storeToXML(os, null);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从文件加载配置错误语的信息
     */
    private void loadErrorInfoFromFile(File file) {
        LOGD("[[loadErrorInfoFromFile]] load data from file : " + file.getAbsolutePath());
        try {
            InputStream is = new FileInputStream(file);
            // A read or parse error is printed and not rethrown, so construction still completes.
            mDataMap.loadFromXML(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs every stored pair; the constructor calls it once after loading.
     */
    private void dumpErrorMap() {
        if (mDataMap != null) {
            for (Object obj : mDataMap.keySet()) {
                String key = obj.toString();
                LOGD("[[dumpErrorMap]] key : " + key + " value :" + mDataMap.getProperty((String) obj));
            }
        }
    }

    private static final void LOGD(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
