/*
 * Finds the system's default HTTP proxy, for use by the HTTP client when the device is on a
 * non-Wi-Fi network.
 */
package com.meltavex.mobile.rmsdk.coreimpl.httpclient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.apache.http.HttpHost;

/**
 * 获取代理的类
 */
public final class HttpProxy {

    /**
     * 获取代理地址，WIFI或无网络时返回null
     */
    public static HttpHost getProxyHttpHost(Context context) {
        HttpHost proxy = null;
        if (context != null) {
            ConnectivityManager ConnMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = ConnMgr.getActiveNetworkInfo();
            String host = null;
            int port = 0;
            // Returns null for a null context, for no active network, on Wi-Fi, or when the system
            // reports no default proxy host. Otherwise the host and default port form the
            // HttpHost.
            if (info != null && info.getType() != ConnectivityManager.TYPE_WIFI) {
                host = Proxy.getDefaultHost();
                port = Proxy.getDefaultPort();
            }

            if (host != null) {
                proxy = new HttpHost(host, port);
            }
        }
        return proxy;
    }
}
