// Stand-in for the customised Sina Weibo SDK v1 class com.weibo.net.Weibo (Weibo sign-in and API
// client; never published to a registry). It talks to the stand-in Weibo host named by SERVER
// (stubs/hosts maps it to this machine). authorize() does not show a dialog: as in this app's copy
// of the SDK it hands a SinaWeiboBean describing the sign-in page to the listener's
// startLoginPageActivity, and keeps the listener here for that page to report to.
package com.weibo.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.xt.inter.SinaWeiboBean;
import com.xt.inter.SinaWeiboExpandListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Weibo {

	/** 微博接口地址 */
	public static String SERVER = "http://api.weibo.example/";
	/** 授权页地址 */
	public static String URL_OAUTH2_ACCESS_AUTHORIZE = SERVER + "oauth2/authorize";
	/** 默认回调地址：授权页带着access_token等参数跳转到这里 */
	public static String DEFAULT_REDIRECT_URL = SERVER + "oauth2/default.html";
	/** Intent extra：登录页的SinaWeiboBean */
	public static String SINA_WEIBO_BEAN = "sina_weibo_bean";

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	private static Weibo sInstance;

	private AccessToken mAccessToken;
	private String mAppKey;
	private String mAppSecret;
	private String mRedirectUrl = DEFAULT_REDIRECT_URL;
	private WeiboDialogListener mAuthListener;

	private Weibo() {
	}

	public static synchronized Weibo getInstance() {
		if (sInstance == null) {
			sInstance = new Weibo();
		}
		return sInstance;
	}

	public void setAccessToken(AccessToken token) {
		mAccessToken = token;
	}

	public AccessToken getAccessToken() {
		return mAccessToken;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		mAppKey = appKey;
		mAppSecret = appSecret;
	}

	public String getAppKey() {
		return mAppKey;
	}

	public String getAppSecret() {
		return mAppSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		mRedirectUrl = redirectUrl;
	}

	public String getRedirectUrl() {
		return mRedirectUrl;
	}

	/** 授权页完成、取消或出错时通知的监听器 */
	public WeiboDialogListener getAuthListener() {
		return mAuthListener;
	}

	/** token不为空且未过期 */
	public boolean isSessionValid() {
		if (mAccessToken == null || TextUtils.isEmpty(mAccessToken.getToken())) {
			return false;
		}
		long expires = mAccessToken.getExpiresIn();
		return expires == 0 || System.currentTimeMillis() < expires;
	}

	/**
	 * 开始授权：记下监听器，把登录页的信息交给listener.startLoginPageActivity
	 */
	public void authorize(Activity activity, SinaWeiboExpandListener listener) {
		mAuthListener = listener;
		WeiboParameters params = new WeiboParameters();
		params.add("client_id", mAppKey);
		params.add("response_type", "token");
		params.add("redirect_uri", mRedirectUrl);
		params.add("display", "mobile");
		String url = URL_OAUTH2_ACCESS_AUTHORIZE + "?" + encodeUrl(params);

		SinaWeiboBean bean = new SinaWeiboBean();
		bean.setAuthorizeUrl(url);
		bean.setAppKey(mAppKey);
		bean.setRedirectUrl(mRedirectUrl);
		listener.startLoginPageActivity(bean);
	}

	/**
	 * 同步发送一个接口请求，返回应答正文。token不为空时带上Authorization头和access_token参数；
	 * POST带"pic"参数时按multipart/form-data上传该文件。
	 */
	public String request(Context context, String url, WeiboParameters params, String httpMethod,
			AccessToken token) throws WeiboException, IOException {
		WeiboParameters all = new WeiboParameters();
		for (int i = 0; i < params.size(); i++) {
			all.add(params.getKey(i), params.getValue(i));
		}
		String tokenText = token != null ? token.getToken() : null;
		if (!TextUtils.isEmpty(tokenText) && TextUtils.isEmpty(all.getValue("access_token"))) {
			all.add("access_token", tokenText);
		}

		HttpURLConnection conn;
		if ("GET".equalsIgnoreCase(httpMethod)) {
			String query = encodeUrl(all);
			if (query.length() > 0) {
				url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
			}
			conn = open(url, "GET", tokenText);
		} else {
			byte[] body;
			String contentType;
			if (all.getValue("pic") != null) {
				String boundary = "----WeiboFormBoundary" + Long.toHexString(System.currentTimeMillis());
				body = multipartBody(all, boundary);
				contentType = "multipart/form-data; boundary=" + boundary;
			} else {
				body = encodeUrl(all).getBytes("UTF-8");
				contentType = "application/x-www-form-urlencoded";
			}
			conn = open(url, "POST", tokenText);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
		}

		try {
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String response = in != null ? read(in) : "";
			if (code != HttpURLConnection.HTTP_OK) {
				throw errorOf(response, code);
			}
			return response;
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url, String method, String token) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		if (!TextUtils.isEmpty(token)) {
			conn.setRequestProperty("Authorization", "OAuth2 " + token);
		}
		return conn;
	}

	/** 接口出错时正文为{"error":"...","error_code":N,"request":"..."} */
	private static WeiboException errorOf(String response, int httpCode) {
		try {
			JSONObject json = new JSONObject(response);
			String error = json.optString("error", null);
			if (error != null) {
				return new WeiboException(error, json.optInt("error_code", httpCode));
			}
		} catch (JSONException e) {
		}
		return new WeiboException("HTTP " + httpCode, httpCode);
	}

	/** 值为null的参数不发送 */
	public static String encodeUrl(WeiboParameters params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			String value = params.getValue(i);
			if (value == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(params.getKey(i))).append('=').append(encode(value));
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] multipartBody(WeiboParameters params, String boundary) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < params.size(); i++) {
			String key = params.getKey(i);
			String value = params.getValue(i);
			if (value == null || "pic".equals(key)) {
				continue;
			}
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + key + "\"\r\n"
					+ "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
					+ value + "\r\n").getBytes("UTF-8"));
		}
		File file = new File(params.getValue("pic"));
		String name = file.getName();
		String type = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
		out.write(("--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"pic\"; filename=\"" + name + "\"\r\n"
				+ "Content-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
