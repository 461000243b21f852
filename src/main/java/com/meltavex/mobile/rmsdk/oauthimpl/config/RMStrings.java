/*
 * Declares string constants grouped by the screens and dialogs their names describe: login,
 * registration SMS, network errors, photo upload and feed publishing. Every value but two is its
 * constant's name in lower case, and NETWORK_NOT_AVAILABLE and NETWORK_RETRY carry different text.
 * Interface fields are implicitly public, static and final, so any class can read them through the
 * interface name or by implementing it, and each value is inlined into the classes that use it.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.config;

public interface RMStrings {

    /**
     * Keys whose names refer to the login form, its placeholders and buttons, and its failure
     * dialog.
     */
    String TRY_AGAIN_LOGIN_TITLE = "try_again_login_title";
    String ACCOUNT_TEXT_PLACE_HOLDER = "account_text_place_holder";
    String PASSWORD_TEXT_PLACE_HOLDER = "password_text_place_holder";
    String LOGIN_BUTTON_TITLE = "login_button_title";
    String REGISTER_BUTTON_TITLE = "register_button_title";
    String TOP_BAR_REGISTER_BUTTON_TITLE = "top_bar_register_button_title";
    String LOGIN_FAILED_CANCEL_BUTTON_TITLE = "login_failed_cancel_button_title";
    String LOGIN_FAILED_TITLE = "login_failed_title";
    String LOGIN_USE_ANOTHER_ACCOUNT = "login_use_another_account";
    String LOGIN_FAILED_RETRY_LATER = "login_failed_retry_later";
    String USER_NAME_OR_PASSWORD_NOT_NULL_CANCEL_BUTTON_TITLE = "user_name_or_password_not_null_cancel_button_title";
    String USER_NAME_OR_PASSWORD_NOT_NULL_MESSAGE ="user_name_or_password_not_null_message";
    /**
     * Keys for the alert about sending a registration SMS; spellings such as CANCAL appear in both
     * the name and the value.
     */
    String SEND_REG_SMS_ALERT_TITLE = "send_reg_sms_alert_title";
    String SEND_REG_SMS_ALERT_MESSAGE = "send_reg_sms_alert_message";
    String SEND_REG_SMS_CANCAL_BUTTON_TITLE= "send_reg_sms_cancal_button_title";
    String SEND_REG_SMS_OTHER_BUTTON_TITLE = "send_reg_sms_other_button_title";

    
    String LOGIN_ACCOUNT_CHOOSER_TITLE = "login_account_chooser_title";
    
    /**
     * Keys for the case where a registration SMS cannot be sent, paired with
     * CANT_SEND_REG_SMS_CANCEL_BUTTON_TITLE further down.
     */
    String CANT_SEND_REG_SMS_TITLE = "cant_send_reg_sms_title";
    String CANT_SEND_REG_SMS_MESSAGE = "cant_send_reg_sms_message";
    
    String LOGIN_LOGGING = "login_logging";
    String LOGIN_LOADING_STRING ="login_loading_string";
    String LOGIN_LOADING_ERROR = "login_loading_error";
    /**
     * The value differs from the name: it is "cant_detect_network_error" rather than
     * "network_not_available".
     */
    String NETWORK_NOT_AVAILABLE = "cant_detect_network_error";
    /**
     * Likewise stored as "network_checked_retry" rather than the lower-case name.
     */
    String NETWORK_RETRY = "network_checked_retry";
    String NETWORK_ERROR_CLOSE = "network_error_close";
    
    String FUNCTION_SMS_NOT_SUPPORT = "function_sms_not_support" ;
    String CANT_SEND_REG_SMS_CANCEL_BUTTON_TITLE = "cant_send_reg_sms_cancel_button_title";
    String LOGIN_APPINFO_TITLE = "login_appinfo_title";
    String REGISTER_SENT_SMS_BUTTON_TITLE = "register_sent_sms_button_title";
    String NETWORK_CONNECTION_ERROR = "network_connection_error";
    String PROFILE_PHOTO_LOAD_FAILURE = "profile_photo_load_failure";
    String PBLISH_PHOTO_ALERT_CANCEL_BUTTON_TITLE = "pblish_photo_alert_cancel_button_title";
    /**
     * Keys for the request manager's photo upload alerts; the FAIL_ variants and the plain ones
     * form separate groups.
     */
    String REQUEST_MANAGER_FAIL_PHOTO_UPLOAD_ALERT_TITLE = "request_manager_fail_photo_upload_alert_title";
    String REQUEST_MANAGER_FAIL_PHOTO_UPLOAD_ALERT_CANCEL_BUTTON_TITLE = "request_manager_fail_photo_upload_alert_cancel_button_title";
    String REQUEST_MANAGER_FAIL_PHOTO_UPLOAD_ALERT_OTHER_TITLE = "request_manager_fail_photo_upload_alert_other_title";
    String REQUEST_MANAGER_PHOTO_UPLOAD_ALERT_TITLE = "request_manager_photo_upload_alert_title";
    String REQUEST_MANAGER_PHOTO_UPLOAD_ALERT_CANCEL_BUTTON_TITLE = "request_manager_photo_upload_alert_cancel_button_title";
    String REQUEST_MANAGER_FAIL_PUBLISH_FEED_ALERT_TITLE = "request_manager_fail_publish_feed_alert_title";
    String REQUEST_MANAGER_FAIL_PUBLISH_FEED_ALERT_CANCEL_BUTTON_TITLE = "request_manager_fail_publish_feed_alert_cancel_button_title";
    
    /**
     * The request manager's feed-publishing alert keys continue here, followed by the publish-feed
     * dialog keys.
     */
    String REQUEST_MANAGER_FAIL_PUBLISH_FEED_ALERT_OTHER_TITLE = "request_manager_fail_publish_feed_alert_other_title";
    String REQUEST_MANAGER_PUBLISH_FEED_ALERT_TITLE = "request_manager_publish_feed_alert_title";
    String REQUEST_MANAGER_PUBLISH_FEED_ALERT_CANCEL_BUTTON_TITLE = "request_manager_publish_feed_alert_cancel_button_title";
    String PUBLISH_FEED_ALERT_CANCEL_BUTTON_TITLESTRING = "publish_feed_alert_cancel_button_titlestring";
    String PUBLISH_FEED_ALERT_TITLE = "publish_feed_alert_title";
    String PUBLISH_FEED_ALERT_MESSAGE = "publish_feed_alert_message";
    String LOGIN_LOGIN = "login_login";
    
    
  //发送新鲜事  
    
    String PUBLISH_FEED_BUTTON_TITLE = "publish_feed_button_title";
    /**
     * Caption, hint and account-switch title for the feed-publishing screen.
     */
    String PUBLISH_FEED_BUTTON_CANCEL = "publish_feed_button_cancel";
    String PUBLISH_FEED_HINT = "publish_feed_hint";
    String PUBLISH_FEED_CHANGE_USER_TITLE = "publish_feed_change_user_title";

  //发照片
    
    String PUBLISH_PHOTO_BUTTON_TITLE = "publish_photo_button_title";
    /**
     * Photo-publishing counterparts of the feed keys, plus a file-not-null message and an alert
     * title and message.
     */
    String PUBLISH_PHOTO_BUTTON_CANCEL = "publish_photo_button_cancel";
    String PUBLISH_PHOTO_HINT = "publish_photo_hint";
    String PUBLISH_PHOTO_CHANGE_USER_TITLE = "publish_photo_change_user_title";
    String PUBLISH_PHOTO_FILE_NOT_NULL = "publish_photo_file_not_null";
    String PUBLISH_PHOTO_ALERT_TITLE = "publish_photo_alert_title";
    String PUBLISH_PHOTO_ALERT_MESSAGE = "publish_photo_alert_message";
    
    /**
     * Caption key for the top bar's back button, alongside TOP_BAR_REGISTER_BUTTON_TITLE.
     */
    String TOP_BAR_BACK_BUTTON_TITLE = "top_bar_back_button_title";

}
