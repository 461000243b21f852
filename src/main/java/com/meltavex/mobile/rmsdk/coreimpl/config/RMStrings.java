/*
 * Holds the string keys for the SDK's localized UI text: login, registration, SMS alerts, upload
 * results, and feed and photo publishing. Each value is its constant's name in lower case, so a
 * new entry should follow the same pattern and stay unique. The string value, not the Java name,
 * is the key: renaming a constant leaves the key unchanged, while editing a value changes which
 * text is found.
 */
package com.meltavex.mobile.rmsdk.coreimpl.config;

/**
 * 存储各国语言标示 
 */
public interface RMStrings {
	/** 登录页默认登录按钮标题 */
	public static final String LOGIN_BUTTON_TITLE = "login_button_title";
	
	/** 登陆失败 提示标题 */
	public static final String LOGIN_FAILED_TITLE = "login_failed_title";
	/** 重试，在换个时间段登录联系客户服务提示语 */
	public static final String LOGIN_FAILED_RETRY_LATER = "login_failed_retry_later";
	/** 登录失败 取消按钮title */
	public static final String LOGIN_FAILED_CANCEL_BUTTON_TITLE = "login_failed_cancel_button_title";
	/** 登陆失败 ,重试提示 */
	public static final String TRY_AGAIN_LOGIN_TITLE = "try_again_login_title";
	/** 顶部标题栏返回按钮名字 */
	public static final String TOP_BAR_BACK_BUTTON_TITLE = "top_bar_back_button_title";
	/** 注册按钮默认名称 */
	public static final String REGISTER_BUTTON_TITLE = "register_button_title";
	/** 免费注册按钮名称 */
	public static final String TOP_BAR_REGISTER_BUTTON_TITLE = "top_bar_register_button_title";
	/** 登录提示名称 */
	public static final String LOGIN_LOADING_STRING = "login_loading_string";
	/** 发送验证码成功*/
	public static final String REGISTER_SENT_SMS_BUTTON_TITLE = "register_sent_sms_button_title";
	/** 登录错误*/
	public static final String LOGIN_LOADING_ERROR = "login_loading_error";
	/** 设置用户帐号输入框 placeholder */
	public static final String ACCOUNT_TEXT_PLACE_HOLDER = "account_text_place_holder";
	/** 设置登录密码输入框 placeholder */
	public static final String PASSWORD_TEXT_PLACE_HOLDER = "password_text_place_holder";
	/** 登录提示*/
	public static final String LOGIN_LOGGING = "login_logging";
	/** 系统提示*/
	public static final String LOGIN_APPINFO_TITLE = "login_appinfo_title";
	/** 有sim卡时提示字符串*/
	public static final String REGISTER_TIP_STR_WITH_SIM = "register_tip_str_with_sim";
	/** 网络连接异常*/
	public static final String NETWORK_CONNECTION_ERROR = "network_connection_error";
	/** 无sim卡时提示字符串*/
	public static final String REGISTER_TIP_STR_WITHOUT_SIM = "register_tip_str_without_sim";
	
	//hud string
	/** 显示hud时的提示语 */
	public static final String LOAD_HUD_STRING = "load_hud_string";
	/** 网络访问失败时显示语 */
	public static final String PROFILE_PHOTO_LOAD_FAILURE = "profile_photo_load_failure";

	//send sms alert
	public static final String SEND_REG_SMS_OTHER_BUTTON_TITLE = "send_reg_sms_other_button_title";
	/**
	 * The cancel button, message and title keys, together with the other-button key above, make up
	 * the four keys of the registration SMS alert. The misspelled "cancal" appears in both the
	 * name and the value, so the value must stay as it is.
	 */
	public static final String SEND_REG_SMS_CANCAL_BUTTON_TITLE = "send_reg_sms_cancal_button_title";
	public static final String SEND_REG_SMS_ALERT_MESSAGE = "send_reg_sms_alert_message";
	public static final String SEND_REG_SMS_ALERT_TITLE = "send_reg_sms_alert_title";

	//alert view for upload request failure 
	public static final String REQUEST_MANAGER_FAIL_PUBLISH_FEED_ALERT_CANCEL_BUTTON_TITLE = "request_manager_fail_publish_feed_alert_cancel_button_title";
	/**
	 * The other-button and title keys complete the feed-publish failure alert begun by the cancel
	 * key above.
	 */
	public static final String REQUEST_MANAGER_FAIL_PUBLISH_FEED_ALERT_OTHER_TITLE = "request_manager_fail_publish_feed_alert_other_title";
	public static final String REQUEST_MANAGER_FAIL_PUBLISH_FEED_ALERT_TITLE = "request_manager_fail_publish_feed_alert_title";

	/**
	 * The cancel, other-button and title keys make up the photo-upload failure alert.
	 */
	public static final String REQUEST_MANAGER_FAIL_PHOTO_UPLOAD_ALERT_CANCEL_BUTTON_TITLE = "request_manager_fail_photo_upload_alert_cancel_button_title";
	public static final String REQUEST_MANAGER_FAIL_PHOTO_UPLOAD_ALERT_OTHER_TITLE = "request_manager_fail_photo_upload_alert_other_title";
	public static final String REQUEST_MANAGER_FAIL_PHOTO_UPLOAD_ALERT_TITLE = "request_manager_fail_photo_upload_alert_title";


	//alert view for upload request succeed
	public static final String REQUEST_MANAGER_PUBLISH_FEED_ALERT_CANCEL_BUTTON_TITLE = "request_manager_publish_feed_alert_cancel_button_title";
	/**
	 * Title key of the feed-publish success alert, paired with the cancel key above it.
	 */
	public static final String REQUEST_MANAGER_PUBLISH_FEED_ALERT_TITLE = "request_manager_publish_feed_alert_title";

	/**
	 * The cancel and title keys make up the photo-upload success alert.
	 */
	public static final String REQUEST_MANAGER_PHOTO_UPLOAD_ALERT_CANCEL_BUTTON_TITLE = "request_manager_photo_upload_alert_cancel_button_title";
	public static final String REQUEST_MANAGER_PHOTO_UPLOAD_ALERT_TITLE = "request_manager_photo_upload_alert_title";

	//user name or password can't be null alert
	public static final String USER_NAME_OR_PASSWORD_NOT_NULL_MESSAGE = "user_name_or_password_not_null_message";
	/**
	 * Cancel button key for the alert shown when the user name or password is empty.
	 */
	public static final String USER_NAME_OR_PASSWORD_NOT_NULL_CANCEL_BUTTON_TITLE = "user_name_or_password_not_null_cancel_button_title";

	//cant' send reg sms alert
	public static final String CANT_SEND_REG_SMS_CANCEL_BUTTON_TITLE = "cant_send_reg_sms_cancel_button_title";
	/**
	 * The message and title keys, with the cancel key above, make up the alert for when a
	 * registration SMS can't be sent.
	 */
	public static final String CANT_SEND_REG_SMS_MESSAGE = "cant_send_reg_sms_message";
	public static final String CANT_SEND_REG_SMS_TITLE = "cant_send_reg_sms_title";

	//function not support
	public static final String FUNCTION_SMS_NOT_SUPPORT = "function_sms_not_support";

	// 发布新鲜事

	/** 发布新鲜事顶部名称 */
	public static final String PUBLISH_FEED_BUTTON_TITLE = "publish_feed_button_title";
	/** 发布新鲜事提示语 */
	public static final String PUBLISH_FEED_HINT = "publish_feed_hint";
	/** 发布新鲜事切换当前用户时的用户名 */
	public static final String PUBLISH_FEED_CHANGE_USER_TITLE = "publish_feed_change_user_title";

	/** 发布新鲜事取消按钮 */
	public static final String PUBLISH_FEED_BUTTON_CANCEL = "publish_feed_button_cancel";

	/** 发布新鲜事空数据提醒标题 */
	public static final String PUBLISH_FEED_ALERT_TITLE =  "publish_feed_alert_title";

	/** 发布新鲜事选择用户提示 */
	public static final String PUBLISH_FEED_ALERT_MESSAGE = "publish_feed_alert_message";

	/** 发布新鲜事,提示提交alert按钮名称 */
	public final static String PUBLISH_FEED_ALERT_CANCEL_BUTTON_TITLESTRING = "publish_feed_alert_cancel_button_titlestring";

	// 发布图片
	/** 发布图片顶部名称 */
	public static final String PUBLISH_PHOTO_BUTTON_TITLE = "publish_photo_button_title";
	/** 发布文件的提示语 */
	public static final String PUBLISH_PHOTO_HINT = "publish_photo_hint";
	/** 发布文件是切换用户时的用户名 */
	public static final String PUBLISH_PHOTO_CHANGE_USER_TITLE = "publish_photo_change_user_title";

	/** 发布照片取消按钮 */
	public static final String PUBLISH_PHOTO_BUTTON_CANCEL="publish_photo_button_cancel";

	/** 发布照片空标题提示alert */
	public static final String PUBLISH_PHOTO_ALERT_TITLE="publish_photo_alert_title";

	/** 发布照片空消息提示 */
	public static final String PUBLISH_PHOTO_ALERT_MESSAGE="publish_photo_alert_message";

	/** 发送图片提示alert按钮 */
	public final static String PBLISH_PHOTO_ALERT_CANCEL_BUTTON_TITLE = "pblish_photo_alert_cancel_button_title";
	
	/** 用户选择图片，文件不存在*/
	public final static String PUBLISH_PHOTO_FILE_NOT_NULL = "publish_photo_file_not_null";
}
