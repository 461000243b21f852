/*
 * Reports a push id to the server through Network's PUSH_RECEIVED request, sending it as
 * asubscribeid with atype "1". tracePush returns at once, while the POST runs on an AsyncTask
 * worker thread and its response is discarded.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.network.Network;

import java.util.HashMap;

public class PushReceivedTracer {

    private static final String PUSH_ID = "asubscribeid";
    private static final String TYPE = "atype";

    private Context context;

    public PushReceivedTracer(Context context) {
        this.context = context;
    }

    /**
     * AsyncTask requires execute to be called on the main thread, and each call starts a new task.
     */
    public void tracePush(String push_id) {
        new TracePushTask().execute(push_id, "1");
    }

    private class TracePushTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            HashMap<String, String> parameters = new HashMap<String, String>();
            // Concatenating with "" turns a null id into the text "null".
            parameters.put(PUSH_ID, "" + params[0]);
            parameters.put(TYPE, params[1]);
            Network.getInstance().requestByPostMethod(context, parameters, null,
                    InterfaceType.PUSH_RECEIVED);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }
}
