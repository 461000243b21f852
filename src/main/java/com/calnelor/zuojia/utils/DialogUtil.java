/*
 * Keeps a single static progress dialog for the whole app. showProgressDialog makes a new one only
 * when none is showing and schedules a close message for 60 seconds later on mHandler.
 * dismissDialog closes it early and reports whether anything was showing.
 */
package com.calnelor.zuojia.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calnelor.zuojia.R;

/***
 * 此类提供显示和关闭加载进度对话框的方法
 * 
 **/
public class DialogUtil {

    static ProgressDialog progressDialog = null;

    private static final int CLOSE_DIALOG = 1;

    private static Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Closes whatever dialog progressDialog refers to when the message arrives, which may
            // not be the one that scheduled it.
            if (msg.what == CLOSE_DIALOG) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    };

    /**
     * 显示加载进度对话框，60秒后自动关闭
     */
    public static void showProgressDialog(Context context) {
        // If a dialog is already showing, nothing happens and no second timer is scheduled.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            // 设置进度条风格，风格为圆形，旋转的
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置ProgressDialog 提示信息
            progressDialog.setMessage(context
                    .getString(R.string.weibo_dialog_loading));
            progressDialog.show();

            Message msg = new Message();
            msg.what = CLOSE_DIALOG;

            // sendEmptyMessageDelayed指定的是delayMillis毫秒后将msg发布到Quene，并不是说指定的是delayMillis毫秒后语句被执行.
            mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG, 1000 * 60);
        }

    }

    /**
     * 关闭progressDialog
     */
    public static boolean dismissDialog() {
        // Returns true only if a showing dialog was dismissed. An exception from dismiss is
        // printed and yields false.
        boolean result = false;
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
