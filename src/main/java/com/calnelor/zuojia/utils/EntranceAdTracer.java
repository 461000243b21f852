/*
 * Sends a single background HTTP GET to a tracking URL and ignores the response. Failures are only
 * logged. Connection and socket timeouts are set, and proxy settings are applied through
 * HttpClientUtil.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class EntranceAdTracer extends AsyncTask<String, Void, Void> {

    private static final String TAG = "EntranceAdTracer";

    /**
     * Socket read timeout is 7,000 ms and connection timeout is 5,000 ms.
     */
    private static int SOCKET_TIME_OUT = 10 * 700;

    private static int CONNECTION_TIME_OUT = 10 * 500;

    private Context context;

    public EntranceAdTracer(Context context) {
        this.context = context;
    }

    /**
     * At least one URL must be passed to execute; only the first is used.
     */
    @Override
    protected Void doInBackground(String... url) {
        String requestUrl = url[0];

        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                CONNECTION_TIME_OUT);
        HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIME_OUT);

        HttpClient client = new DefaultHttpClient(httpParameters);
        HttpClientUtil.setProxy(context, client);

        HttpUriRequest request = new HttpGet(requestUrl);
        try {
            // The response body is never read. The log line after execute is reached only when the
            // request completes without an exception.
            client.execute(request);
            YokaLog.d(TAG, "请求------>" + requestUrl);
        } catch (ClientProtocolException e) {
            YokaLog.d(TAG, "请求------>" + requestUrl + "出现异常" + e.getMessage());
        } catch (IOException e) {
            YokaLog.d(TAG, "请求------>" + requestUrl + "出现异常" + e.getMessage());
        }

        return null;
    }
}
