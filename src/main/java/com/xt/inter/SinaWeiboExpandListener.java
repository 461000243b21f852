/*
 * Weibo dialog listener with a callback that takes a SinaWeiboBean.
 */
package com.xt.inter;

import com.weibo.net.WeiboDialogListener;

public interface SinaWeiboExpandListener extends WeiboDialogListener{
	/**
	 * 授权成功，执行新浪微博登入
	 */
	public void startLoginPageActivity(SinaWeiboBean sinaWeiboBean);
}
