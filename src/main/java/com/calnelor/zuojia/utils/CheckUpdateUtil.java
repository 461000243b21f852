/*
 * Asks the server whether a newer build exists and, if so, shows a dialog that opens the download
 * address. The constructor opens a private preferences store. automaticCheckUpdate starts a
 * background task that posts the upgrade mode and parses Contents.Update. When an update exists,
 * the task copies url, version, size and description into instance fields, and onPostExecute then
 * calls showDialog on the UI thread, which reads those fields. Non-forced prompts are limited by a
 * stored timestamp compared against the server's ExpiredDays; forced prompts are shown on every
 * check.
 */
package com.calnelor.zuojia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.network.Network;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateUtil {
    /**
     * Result codes of the task. NO_UPDATE, UNFORCE_UPDATE and FORCE_UPDATE are also the values
     * compared with the server's Update field; FAILED is only produced locally.
     */
    private static final int FAILED = -1;

    private static final int NO_UPDATE = 0;

    private static final int UNFORCE_UPDATE = 1;

    private static final int FORCE_UPDATE = 2;

    private static final String CONTENTS = "Contents";

    private static final String URL = "Url";

    private static final String VERSION = "Version";

    private static final String PSIZE = "PSize";

    private static final String DESCRIPTION = "Description";

    private static final String EXPIREDDAYS = "ExpiredDays";

    private static final String UPDATE = "Update";

    private static final String UPGRADE_MODE = "upgrademode";

    /**
     * Preferences key holding the epoch milliseconds at which the last non-forced prompt was
     * recorded.
     */
    private static final String NOTICE_TIME = "notice_day";

    private static final int AUTOMATIC = 1;

    private static final String TAG = "CheckUpdateUtil";

    /**
     * 86,400,000 ms, kept as long so that multiplying by the day count stays in long arithmetic;
     * 30 days gives 2,592,000,000, which is above Integer.MAX_VALUE.
     */
    private static final long MILLISECONDS_PER_DAY = 1000L * 60L * 60L * 24L;

    private Context context;

    /**
     * url, version, pSize and description are written by the background task and later read by
     * showDialog, so the dialog shows whatever the last successful check stored.
     */
    private String url;

    private String version;

    private String pSize;

    private String description;

    /**
     * Only filled for non-forced updates, where it sets the number of days between prompts.
     */
    private String expiredDays;

    private SharedPreferences sp;

    /**
     * The same map is reused on every check and only ever carries the upgrademode entry.
     */
    private HashMap<String, String> parameters;

    public CheckUpdateUtil(Context context) {
        this.context = context;
        parameters = new HashMap<String, String>();
        sp = context.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
    }

    /**
     * 启动时检测更新
     */
    public void automaticCheckUpdate() {
        // Any argument other than AUTOMATIC makes the task return FAILED without contacting the
        // server.
        new CheckUpdateTask().execute(AUTOMATIC);
    }

    private class CheckUpdateTask extends AsyncTask<Integer, Void, Integer> {
        /**
         * Runs off the UI thread and returns one of the result codes. A null response, missing
         * JSON keys or a non-automatic argument all end as FAILED.
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            YokaLog.d(TAG, "检测更新操作开始......");
            int result = FAILED;

            if (params[0] == AUTOMATIC) {
                parameters.put(UPGRADE_MODE, "1");
                String resultStr = null;
                resultStr = Network.getInstance().requestByPostMethod(context,
                                        parameters, null,
                                        InterfaceType.CHECK_UPDATE);
                YokaLog.d(TAG, "检测更新返回------>" + resultStr);
                if (resultStr == null) {
                    // 请求失败
                    YokaLog.d(TAG, "检测软件更新操作请求失败");
                    result = FAILED;
                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(resultStr);
                        JSONObject contentsObj = jsonObj.getJSONObject(CONTENTS);
                        // A missing Contents object or Update key throws JSONException, and that
                        // makes the result FAILED.
                        int update = contentsObj.getInt(UPDATE);
                        switch (update) {

                        case NO_UPDATE: // 没有更新

                            break;

                        case UNFORCE_UPDATE: // 非强制更新
                            url = contentsObj.getString(URL);
                            version = contentsObj.getString(VERSION);
                            pSize = contentsObj.getString(PSIZE);
                            description = contentsObj.getString(DESCRIPTION);
                            expiredDays = contentsObj.getString(EXPIREDDAYS);

                            // Shown only if more than ExpiredDays have passed since the stored
                            // time. With "3" and a last prompt 4 days ago, 345,600,000 >
                            // 259,200,000, so the time is reset and the dialog appears. Inside the
                            // window the result stays FAILED, so nothing is shown.
                            if (sp.contains(NOTICE_TIME)) {
                                // sp中有获得上次弹出更新Dialog的时间
                                YokaLog.d(TAG, "有过期时间");
                                long currentTime = System.currentTimeMillis();
                                long lastTime = sp.getLong(NOTICE_TIME, 0);

                                if ((currentTime - lastTime) > Integer.valueOf(expiredDays)
                                                        .intValue()
                                                      * MILLISECONDS_PER_DAY) {
                                    // The timestamp is reset before returning, so the next window
                                    // counts from this prompt.
                                    sp.edit().putLong(NOTICE_TIME,System.currentTimeMillis()).commit();
                                    result = UNFORCE_UPDATE;
                                }
                            } else {
                                YokaLog.d(TAG, "无过期时间");
                                YokaLog.d(TAG, "弹出非强制更新Dialog");
                                // sp中没有获得上次弹出更新Dialog的时间
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putLong(NOTICE_TIME,System.currentTimeMillis());
                                editor.commit();

                                result = UNFORCE_UPDATE;
                            }
                            break;

                        // Forced updates skip the timestamp check and do not read ExpiredDays.
                        case FORCE_UPDATE: // 强制更新
                            url = contentsObj.getString(URL);
                            version = contentsObj.getString(VERSION);
                            pSize = contentsObj.getString(PSIZE);
                            description = contentsObj.getString(DESCRIPTION);
                            result = FORCE_UPDATE;
                            break;

                        default:
                            break;

                        }

                    } catch (JSONException e) {
                        // 数据解析出错
                        result = FAILED;
                    }
                }
            }
            return result;
        }

        /**
         * Runs on the UI thread after the background work. FAILED and NO_UPDATE show nothing; the
         * two update codes are passed on as the dialog mode.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            switch (result) {

            case NO_UPDATE: // 没有更新

                break;

            case UNFORCE_UPDATE: // 非强制更新
                showDialog(UNFORCE_UPDATE);
                break;

            case FORCE_UPDATE: // 强制更新
                showDialog(FORCE_UPDATE);
                break;

            default:

                break;
            }
        }
    }

    /**
     * 显示对话框
     */
    public void showDialog(final int mode) {
        // The message joins the description, version and size with CRLF. Both buttons close the
        // dialog, and the mode decides what the negative button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件更新提示");
        StringBuffer message = new StringBuffer();
        message.append(description);
        message.append("\r\n");
        message.append("软件版本：").append(version);
        message.append("\r\n");
        message.append("软件大小：").append(pSize);
        builder.setMessage(message.toString());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens url with a VIEW intent, which hands the address to whatever app handles
                // it.
                Intent intent = new Intent("android.intent.action.VIEW",
                                                           Uri.parse(url));
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In forced mode the negative button also opens url, so both buttons lead to the
                // download. In any other mode it only closes the dialog.
                switch (mode) {
                case UNFORCE_UPDATE:

                    break;

                case FORCE_UPDATE:
                      Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
                context.startActivity(intent);
                     break;

                default:

                    break;
                }

            }
        });
        builder.create().show();
    }
}
