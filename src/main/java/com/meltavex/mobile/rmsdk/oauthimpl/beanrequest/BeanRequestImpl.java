/*
 * Signs and sends API calls as a single POST to ImplementConfig.BASE_URL, then turns the JSON
 * reply into a typed result or an RRException. request drives everything: it checks the network
 * through the shared RMConnectCenter, adds the access token according to the request's session
 * setting, and adds api_key, gz and client_info. It then signs the bundle with getSig, encodes it
 * as a form or multipart body and parses the reply with JsonUtils. getSig must run after every
 * other parameter is in the bundle, because it hashes only what is there at that moment, and error
 * replies pass through checkException before being thrown.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.beanrequest;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.AppInfo;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.interfaces.BeanRequestInterface;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.oauthimpl.config.ImplementConfig;
import com.meltavex.mobile.rmsdk.oauthimpl.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class BeanRequestImpl implements BeanRequestInterface {

    private static final String TAG = "BeanRequestImpl";
    private static final boolean DEBUG = false;

    /**
     * A single lazily created instance is shared by all callers, and it keeps the Context from the
     * first getInstance call.
     */
    private static BeanRequestImpl mInstance;
    
    private Context mContext;
    private RMConnectCenter mCenter;
    
    private UserInfo mUserInfo;
    
    /**
     * Later calls ignore their context argument and return the existing instance.
     */
    public static BeanRequestImpl getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BeanRequestImpl(context);
        }
        return mInstance;
    }

    private BeanRequestImpl(Context context) {
        mContext = context;
        loadEnv();
    }
    
    private void loadEnv() {
        if (mCenter == null) {
            mCenter = RMConnectCenter.getInstance(mContext);
        }
    }

    /**
     * request replaces this value with the center's user info on every call, so a value set here
     * does not reach the signed parameters.
     */
    @Override
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    @Override
    public <T> T request(RequestBase<T> requestBase) throws RRException {
        // Fails with code -1 before any parameter is touched.
        if (!mCenter.isNetworkAvailable()) {
            throw new RRException(-1, 
                    "网络连接错误，请检查您的网络", null);
        }
        AppInfo appInfo = mCenter.getAppInfo();
        RequestEntity requestEntity = requestBase.getRequestEntity();
        // The bundle is changed in place: token, api_key, gz, client_info and sig are written into
        // the request's own parameter bundle.
        Bundle paramBundle = requestEntity.getBasicParams();
        if (paramBundle == null) {
            throw new RRException("Basic Params MUST NOT be NULL");
        }
        
        mUserInfo = mCenter.getUserInfo();
        // SESSION_OPTIONAL adds the token only when one exists, SESSION_NEED throws code -4
        // without one, and any other value sends no token.
        int sessionConfig = requestBase.getSessinConfig();
        switch (sessionConfig) {
        case RequestBase.SESSION_OPTIONAL:
            // session optional: attach the token only when there is one
            if (mUserInfo != null && mUserInfo.getAccessToken() != null) {
                paramBundle.putString("access_token", mUserInfo.getAccessToken());
            }
            break;
        case RequestBase.SESSION_NEED:
            // session needed: fail when the user is not logged in
            if (mUserInfo != null && mUserInfo.getAccessToken() != null) {
                paramBundle.putString("access_token", mUserInfo.getAccessToken());
            } else {
                throw new RRException(
                        -4, "用户没有登陆", null);
            }
            break;
        default:
            break ;
        }
        
        paramBundle.putString("api_key", appInfo.getApiKey());
        paramBundle.putString("gz", "compression");
        paramBundle.putString(
                "client_info", EnvironmentUtil.getInstance(mContext).getClientInfo());
        // The signature is computed last so it covers every parameter written above, including
        // access_token; sig is not part of its own input.
        paramBundle.putString("sig", getSig(paramBundle, appInfo.getAppSecret()));
        
        String contentType = requestEntity.getContentType();
        if (contentType == null) {
            throw new RRException("Content Type MUST be specified");
        }
        
        // Only "text/plain" and "multipart/form-data" build a body; any other type leaves
        // httpEntity null, and the POST is still made.
        HttpEntity httpEntity = null;
        if (contentType.equals("text/plain")) {
            List<NameValuePair> params = convertBundleToNVPair(paramBundle);
            if (params != null) {
                try {
                    httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalArgumentException(
                            "Unable to encode http parameters.");
                }
            }
        } else if (contentType.equals("multipart/form-data")) {
            // Writes the signed bundle back so the multipart entity sees sig and the other added
            // fields.
            requestEntity.setBasicParams(paramBundle);
            httpEntity = new MultipartHttpEntity(requestEntity);
        }
        String response = mCenter.getResource(String.class, ImplementConfig.BASE_URL, 
                "POST", httpEntity);
        LOGD("[[RRConnect::request::" + requestBase + "]] " + response + "<<<<<<<<<<<");
        
        // A null response is reported as code -2.
        if (response == null) {
            throw new RRException(-2, "服务器错误，请稍后重试", null);
        }
        
        // parseError returns null for a normal body, so a non-null result means the server replied
        // with an error code or message.
        RRFailureResponse failureResponse = JsonUtils.parseError(response);
        if (failureResponse != null) {
            LOGD("[[response]] " + failureResponse.toString());
            // Runs before the throw so the expiry listener fires, even though the caller only sees
            // the exception.
            checkException(failureResponse.getErrorCode());
            throw new RRException(failureResponse.getErrorCode(), 
                    failureResponse.getErrorMessage(), 
                    mCenter.getErrorStringByCode(failureResponse.getErrorCode()));
        }
        
        return JsonUtils.parse(response, requestBase.getGenericType());
    }
    
    /**
     * Returns null for a null bundle and "" for an empty one. Otherwise it cuts each value to
     * SIG_PARAM_MAX_LENGTH characters and writes it as key=value. It then sorts those strings,
     * joins them without separators, appends the secret and MD5-hashes the result. Every value
     * must be a non-null String, because value.length() is called on whatever getString returns.
     */
    private String getSig(Bundle bundle, String sigKey) {
        if (null == bundle) {
            return null;
        }
        else if (bundle.size() == 0) {
            return "";
        }
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        Iterator<String> iterator = bundle.keySet().iterator();
        String k = null;
        //sort the params by key
        while (iterator.hasNext()) {
            k = iterator.next();
            treeMap.put(k,  bundle.getString(k));
        }
        LOGD("[[getSig]] params sorted is : " + treeMap.toString());
        //format the string and add params-connecter to all the items
        Vector<String> paramsFormat = new Vector<String>();
        iterator = treeMap.keySet().iterator();
        String value = null;
        while (iterator.hasNext()) {
            k = iterator.next();
            value = treeMap.get(k);
            // Only the signature input is cut, and the value sent in the request stays whole; for
            // example, a 60-character value signs only its first 50 characters.
            if (value.length() > ImplementConfig.SIG_PARAM_MAX_LENGTH) {
                value = value.substring(0, ImplementConfig.SIG_PARAM_MAX_LENGTH);
            }
            paramsFormat.add(k + "=" + value);
        }
        LOGD("[[getSig]] after operate, the params is : " + paramsFormat);
        //change to array sort again and concatenate each string
        String[] paramsSort = new String[paramsFormat.size()];
        paramsFormat.toArray(paramsSort);
        String temp = null;
        // This pass orders the whole "key=value" strings, which can differ from the TreeMap key
        // order: keys "a" and "a1" give "a=x" and "a1=y", and because '1' sorts before '=', the
        // result is "a1=y" then "a=x".
        for (int i = 0; i < paramsSort.length; i++) {
            for (int j = paramsSort.length - 1; j > i; j--) {
                if (paramsSort[j].compareTo(paramsSort[j - 1]) < 0) {
                    temp = paramsSort[j];
                    paramsSort[j] = paramsSort[j - 1];
                    paramsSort[j - 1] = temp;
                }
            }
        }
        StringBuffer sbParams = new StringBuffer();
        for(int k1 = 0; k1 < paramsSort.length; ++k1){
            sbParams.append(paramsSort[k1]);
        }
        //append the secret and hash with MD5
        sbParams.append(sigKey);
        return StringUtils.MD5Encode(sbParams.toString());
    }
    
    /**
     * Codes 102, 106, 10003, 10004 and 10005 call the center's OnAccessTokenExpiredListener if one
     * is set; all other codes do nothing here.
     */
    private void checkException(int errCode) {
        switch (errCode) {
        case 102:
        case 106:
        case 10003:
        case 10004:
        case 10005:
            LOGD("[[checkException]] should clean the user info in local");
            RMConnectCenter.OnAccessTokenExpiredListener listener = 
                    mCenter.getOnAccessTokenExpiredListener();
            if (listener != null) {
                listener.onExpired();
            }
            break;
        default:
            break;
        };
    }
    
    /**
     * Each entry is read with getString, so a non-String value becomes a pair with a null value; a
     * null bundle gives null.
     */
    private List<NameValuePair> convertBundleToNVPair(Bundle params) {
        if (params == null) {
            return null;
        }
        List<NameValuePair> result = new ArrayList<NameValuePair>();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            result.add(new BasicNameValuePair(key, params.getString(key)));
        }
        return result;
    }
    
    /**
     * The body is empty, so each LOGD call discards its message, although the argument string is
     * still built.
     */
    private static void LOGD(String content) {
    }
    
}
