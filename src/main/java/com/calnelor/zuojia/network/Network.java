/*
 * Sends HTTP POST requests through one shared Network instance and returns the response body as
 * text. getInstance creates the instance lazily under the class lock, so concurrent first calls
 * still get one object, and that object holds no per-request state. Each requestByPostMethod call
 * builds its own HttpClient with connect and read timeouts, applies proxy settings via
 * HttpClientUtil, gets the request from HeaderUtil, executes it, and shuts the client's connection
 * manager down before leaving the try. The entrance ad interface differs only in its configurable
 * read timeout and its distinct timeout result.
 */
package com.calnelor.zuojia.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.utils.HeaderUtil;
import com.calnelor.zuojia.utils.HttpClientUtil;
import com.calnelor.zuojia.utils.YokaLog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class Network {
    private static final String TAG = "Network";

    /**
     * Lazily created by getInstance and touched only inside that synchronized method.
     */
    private static Network network = null;

    /**
     * Both values are milliseconds, as HttpConnectionParams expects: 5 s to connect and a 7 s read
     * timeout for ordinary requests.
     */
    private static int CONNECTION_TIME_OUT = 5000;
    private static int SOCKET_TIME_OUT = 7000;
    
    private Network() {
    }
    
    public synchronized static Network getInstance() {
        if (network == null) {
            network = new Network();
        }
        return network;
    }
    
    /**
     * Posts the request and returns the UTF-8 body. Returns null for a non-200 status, a missing
     * or blank body, a failed header build, or any exception. The only other result is
     * "sockettimeout", returned when an entrance ad request times out on connect or read.
     */
    public String requestByPostMethod(Context context, Map<String, String> localData,
            String serverUrl, InterfaceType interfaceType) {
        HttpResponse response = null;
        HttpEntity entity = null;
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIME_OUT);
        // 开机广告请求使用配置的读取超时时间
        if(interfaceType == InterfaceType.FETCH_ENTRANCE_AD){
        	// The stored value is a String; with no entry, the default "2000" gives a 2 s read
        	// timeout. A non-numeric stored value makes parseInt throw here, before the try block,
        	// so that exception reaches the caller.
        	SharedPreferences sp = context.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
        	String timeoputStr = sp.getString("entrance_ad_timeout", "2000");
        	HttpConnectionParams.setSoTimeout(params, Integer.parseInt(timeoputStr));
        }else{
        	HttpConnectionParams.setSoTimeout(params, SOCKET_TIME_OUT);
        }
        HttpClient httpclient = new DefaultHttpClient(params);
        HttpClientUtil.setProxy(context, httpclient);
        HttpUriRequest urirequest = HeaderUtil.constructHeader(context, localData, serverUrl, interfaceType);
        // A null request returns before the try, so no network call is made.
        if (urirequest == null) {
            return null;
        }
        try {
            response = httpclient.execute(urirequest);
            
            entity = response.getEntity();
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK
                    || entity == null) {
                // Aborting releases the connection without reading the rejected body.
                urirequest.abort();
                return null;
            }
            String entityString = EntityUtils.toString(entity, HTTP.UTF_8);

            if (StringUtils.isBlank(entityString)) {
            	return null;
            }
            return entityString;
        } catch (Exception e) {
            //如果是开机广告请求后台,连接超时,返回特定字符串"sockettimeout"
            if(interfaceType == InterfaceType.FETCH_ENTRANCE_AD){
            	// Only connect and read timeouts count here; other exceptions, and every failure for
            	// other interface types, fall through to return null.
            	if(e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException){
            		//表示连接超时
            		YokaLog.d(TAG, "连接超时");
            		
            		return "sockettimeout";
            	}
            }
        } finally {
            // Consuming the entity drains any unread content; an IOException here is ignored so it
            // cannot replace the method's result.
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (IOException e) {
                    // just ignore it
                }
            }
            // Each call owns its client, so shutting its connection manager down closes that
            // call's connections; this runs on success, on failure and on the timeout return
            // alike.
            httpclient.getConnectionManager().shutdown();
        }
        return null;
    }
}
