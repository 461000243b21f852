/*
 * Holds compile-time constants for the SDK implementation: BASE_URL is the POST target used by
 * BeanRequestImpl, SIG_PARAM_MAX_LENGTH limits each value in its signature, and the rest are file
 * names, URLs, flags and layout keys. Because these are static final primitives and strings, they
 * are inlined into every class that reads them, so any change needs those classes rebuilt. getSig
 * joins each pair as key=value, with no spaces.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.config;

public class ImplementConfig {
	
	public static final String ASSETS_ROOT_DIR = "";
    public static final String DEX_ASSET_FILE_NAME = "authimplement.bin";
    public static final String DEX_OUT_FILE_NAME = "authimplement_2.0.0.jar";
    
    private static final String RELEASE_BASE_URL = "http://api.m.meltavex.com/api/";
    private static final String DEVELOP_BASE_URL = "http://test-api.example/api/";
	/**
	 * Points at the release constant; this is the address every BeanRequestImpl request is posted
	 * to.
	 */
	public static final String BASE_URL = RELEASE_BASE_URL;
	
	public static final String SDK_VERSION = "2.0.0";
	
	public static final String LOAD_HUD_STRING = "load_hud_string";
	public static final String WAIT_FOR_LOGIN = "wait_for_login";
	
	public static final String REGISTE_LAYOUT = "registe";
	public static final String REGISTER_URL_ADDRESS = "http://mreg.meltavex.com/reg/wljump.do";
	
	public static final String SERVER_METHOD_KEY = "method";

    /**
     * When create sig, the params need to operate in two step:<br>
     * 1. every param MUST limit with 50 length<br>
     * 2. all the params should be like 'key = value' and ordered by key<br>
     */
    public static final int SIG_PARAM_MAX_LENGTH = 50;
	
	public static final boolean DEBUG = false;
	
	public static final boolean DIALOG_LOGIN = false;
	
	public static final String BASE_AUTH_URL = "http://login.meltavex.com/mlogin/auth/auth?";
	public static final String AUTHING_URL = "http://login.meltavex.com/mlogin/auth/authing?";
	
	public static final String CALLBACK_URL_ADDRESS = "http://oaks.tk/";
	public static final String CANCEL_URL_ADDRESS = "http-renren://cancel.tk/";
	public static final boolean NEED_CANCEL_URL = true;
	
	
}
