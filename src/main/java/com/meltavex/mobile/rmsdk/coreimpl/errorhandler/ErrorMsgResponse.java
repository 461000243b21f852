/*
 * Holds the error code table parsed from JSON: the app id, a count and an array of code/message
 * items, each built through an annotated constructor.
 */
package com.meltavex.mobile.rmsdk.coreimpl.errorhandler;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 获得包含了错误码以及相应错误信息的响应。
 */
public class ErrorMsgResponse extends ResponseBase {

    private long mAppId;
    private long mCount;
    private ErrorInfoItem[] mErrorItemList;

    /**
     * Each argument is filled from the JSON key named in its annotation. The array may be null,
     * and ErrorHandlerImpl checks for that before updating.
     */
    @JsonCreator
    public ErrorMsgResponse(@JsonProperty("app_id") long appid, @JsonProperty("count") long count,
            @JsonProperty("error_list") ErrorInfoItem[] itemList) {
        this.mAppId = appid;
        this.mCount = count;
        this.mErrorItemList = itemList;
    }

    @Override
    public String toString() {
        return "ErrorMsgResponse [mAppId=" + mAppId + ", mCount=" + mCount + ", mErrorItemList="
                + mErrorItemList + "]";
    }

    public ErrorInfoItem[] getErrorItemList() {
        return mErrorItemList;
    }

    /**
     * One code/message pair of the table. ServerErrorUtils stores error_code as a decimal string
     * key and skips any item whose error_msg is null.
     */
    public static class ErrorInfoItem {

        public long error_code;
        public String error_msg;

        @JsonCreator
        public ErrorInfoItem(@JsonProperty("error_code") long code,
                @JsonProperty("error_msg") String msg) {
            this.error_code = code;
            this.error_msg = msg;
        }

        @Override
        public String toString() {
            return "ErrorInfoItem [error_code=" + error_code + ", error_msg=" + error_msg + "]";
        }

    }

}
