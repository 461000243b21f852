/*
 * Compile-time settings for the SDK implementation: version, login style, asset root, the method
 * key and a debug switch. BASE_URL is set to the develop address rather than the release one.
 * DEX_OUT_FILE_NAME is derived from the version, so "2.0.0" gives "authimplement_2.0.0.jar", and
 * changing SDK_VERSION renames the output jar.
 */
package com.meltavex.mobile.rmsdk.coreimpl.config;

/**
 * RenRenAndroidSDK授权Android实现模块配置信息类 、配置信息主要是决定的发版是否是demo，(如测试地址，是否打印日志等等)
 */
public class ImplementConfig {
	/** sdk版本号 */
	public static final String SDK_VERSION="2.0.0";
	
	/** 是否以弹出层的形式登录 */
	public final static boolean DIALOG_LOGIN = false;

	/** demo版本或源码版本中，使用assets目录下面的资源 */
	public final static String ASSETS_ROOT_DIR ="";
	
	// ***********net config*********
	/** 开发地址 */
	private final static String DEVELOP_BASE_URL = "http://dev.sdkapi.example/api/";
	/** 线上地址 */
	private final static String RELEASE_BASE_URL = "http://api.sdkapi.example/api/";
	
	/** 请求后台接口传递结构中，对应请求方法的key */
	public final static String SERVER_METHOD_KEY = "method";
	
	/**
	 * 基础网络地址 (线上环境和SIT环境地址不一样，各发包环境采用哪个地址  请及时参照线上)
	 */
	public static final String BASE_URL = DEVELOP_BASE_URL;
	
	public static final int SIG_PARAM_MAX_LENGTH = 50;
	
	/** 调试开关 */
	public final static boolean DEBUG = true; 
	
	/** sdk注册页布局 */
	public final static String REGISTE_LAYOUT = "registe";

	/** auth2.0 在assets中的文件名 */
	public static final String DEX_ASSET_FILE_NAME = "authimplement.bin";
	/** auth2.0 输出的jar文件名 */
	public static final String DEX_OUT_FILE_NAME = "authimplement_" + ImplementConfig.SDK_VERSION + ".jar";
}
