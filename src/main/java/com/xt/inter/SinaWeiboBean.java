/*
 * Serializable holder for the three strings the login page needs; it is created with the
 * no-argument constructor, filled through its setters and carries no logic of its own.
 */
package com.xt.inter;

import java.io.Serializable;

/**
 * 新浪微博登录页的信息：授权页地址、应用key和回调地址。
 * 由Weibo.authorize交给SinaWeiboExpandListener.startLoginPageActivity，经Intent传给登录页；
 * 登录结果通过Weibo单例里记下的监听器返回。
 */
public class SinaWeiboBean implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable as long as the class's fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 授权页地址（已带全部参数） */
	private String authorizeUrl;
	/** 应用key */
	private String appKey;
	/** 回调地址：授权页跳转到以它开头的地址即授权结束 */
	private String redirectUrl;

	public SinaWeiboBean() {
	}

	public String getAuthorizeUrl() {
		return authorizeUrl;
	}

	public void setAuthorizeUrl(String authorizeUrl) {
		this.authorizeUrl = authorizeUrl;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
