/*
 * Parses JSON strings with one JsonMapper that is created on first use and then shared by both
 * methods. parse builds the success bean and parseError detects an error reply. Both return null
 * rather than throwing when the input is empty or parsing fails.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.beanrequest;

import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.core.json.JsonMapper;

public class JsonUtils {
    
    private static JsonMapper mapper;
    
    @SuppressWarnings("unchecked")
    public static <T> T parse(String jsonString, Class<T> beanType) {
        if (TextUtils.isEmpty(jsonString) || beanType == null) {
            return null;
        }
        if (mapper == null) {
            mapper = new JsonMapper();
        }
        T result = null;
        try {
            result = (T)mapper.readValue(jsonString, beanType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @SuppressWarnings("unchecked")
    public static RRFailureResponse parseError(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        if (mapper == null) {
            mapper = new JsonMapper();
        }
        RRFailureResponse response = null;
        try {
            response = (RRFailureResponse)mapper.readValue(jsonString, RRFailureResponse.class);
            // A reply whose errorCode is 0 and whose errorMessage is null counts as no error, so
            // ordinary success bodies return null here.
            if (response != null && response.getErrorCode() == 0 
                    && response.getErrorMessage() == null) {
                response = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
