package com.meltavex.mobile.rmsdk.component.share.utils;

/**
 * AndroidPlugin 的配置类
 * 
 *
 */
public class Config {
	
	/*
	 ***************************************************************************
	 * 
	 *                                                                         *
	 * 以下是开关  
	 * 开发Debug时 将所有开关打开（值为true)
	 * 发布上线时 将全部的开关置上 （值为false）
	 *	
	 ***************************************************************************
	 */
	/**
	 * 一般信息输出开关
	 */
	public static final boolean DEBUG = false;

}
