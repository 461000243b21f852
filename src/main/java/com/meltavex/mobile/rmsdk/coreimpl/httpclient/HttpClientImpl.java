/*
 * Fetches a URL as a String or a byte array. getResource builds a GET or POST and runs it on a
 * fresh client from createClient, which sets 30-second timeouts and an optional proxy. It rejects
 * non-200 statuses, gunzips gzip bodies and decodes text with the response charset. Failures
 * surface as RRException, with code -1 for I/O errors and -2 for bad statuses.
 */
package com.meltavex.mobile.rmsdk.coreimpl.httpclient;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.interfaces.HttpClientInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 网络访问的默认实现，由DefaultImplLoader按类名加载
 * <br>
 * 非WIFI网络下使用系统代理（WAP）；返回内容为gzip时先解压
 */
public class HttpClientImpl implements HttpClientInterface {

	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 30000;

	private static HttpClientImpl mInstance;

	private Context mContext;

	/**
	 * Keeps the context passed by the first caller; later contexts are ignored.
	 */
	public static synchronized HttpClientImpl getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new HttpClientImpl(context);
		}
		return mInstance;
	}

	private HttpClientImpl(Context context) {
		mContext = context;
	}

	private DefaultHttpClient createClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		// A non-null host from HttpProxy becomes the default route for every request of this
		// client.
		HttpHost proxy = HttpProxy.getProxyHttpHost(mContext);
		if (proxy != null) {
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		return new DefaultHttpClient(params);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getResource(Class<T> type, String url, String method, HttpEntity entity)
			throws RRException {
		// Only String and byte[] are accepted, which is why the unchecked casts below hold.
		if (type != String.class && type != byte[].class) {
			throw new RRException("Unsupported resource type: " + type);
		}
		HttpUriRequest request;
		// Any other method, including null, is sent as GET; a null entity sends a POST with no
		// body.
		if ("POST".equalsIgnoreCase(method)) {
			HttpPost post = new HttpPost(url);
			if (entity != null) {
				post.setEntity(entity);
			}
			request = post;
		} else {
			request = new HttpGet(url);
		}
		DefaultHttpClient client = createClient();
		try {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			HttpEntity body = response.getEntity();
			if (status != 200) {
				if (body != null) {
					// Draining the body releases the connection before the error is thrown.
					EntityUtils.consume(body);
				}
				throw new RRException(-2, "服务器错误，请稍后重试", "HTTP " + status + " " + url);
			}
			// A 200 response with no entity yields null.
			if (body == null) {
				return null;
			}
			String charset = EntityUtils.getContentCharSet(body);
			byte[] data = unzip(EntityUtils.toByteArray(body));
			if (type == byte[].class) {
				return (T) data;
			}
			// Without a declared charset the body is read as UTF-8.
			return (T) new String(data, charset != null ? charset : "UTF-8");
		} catch (IOException e) {
			throw new RRException(-1, "网络连接错误，请检查您的网络", e.toString());
		} finally {
			// Each call creates its own client, so shutting it down here, after success or
			// failure, frees its connections.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * 内容以gzip头（1f 8b）开始时解压，否则原样返回
	 */
	private static byte[] unzip(byte[] data) throws IOException {
		// Fewer than two bytes, or a first pair other than 1f 8b, is returned unchanged.
		if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f
				|| (data[1] & 0xff) != 0x8b) {
			return data;
		}
		InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
