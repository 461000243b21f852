/*
 * Sends one tracking report for an entrance ad in the background. The ad ID, URL and point ID of
 * the first argument go into a form map, which is posted through the shared Network instance as a
 * TRACE_ENTRANCE_AD request, and the response is ignored.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.EntranceAdTracerParam;
import com.calnelor.zuojia.network.Network;

import java.util.HashMap;

public class EntranceAdYokaTracer extends AsyncTask<EntranceAdTracerParam, Void, Void>{

	private HashMap<String, String> parameters;
	private Context context;
	
	public EntranceAdYokaTracer(Context context) {
		this.context = context;
		parameters = new HashMap<String, String>();
	}
	@Override
	protected Void doInBackground(EntranceAdTracerParam... params) {
		// Only the first argument is read; any further ones passed to execute are ignored.
		EntranceAdTracerParam eatp = params[0];
		parameters.put("advid", new StringBuilder().append(eatp.getAdvID()).toString());
		parameters.put("url", eatp.getUrl());
		parameters.put("pointId", new StringBuilder().append(eatp.getPointID()).toString());
		Network.getInstance().requestByPostMethod(context, parameters, null, InterfaceType.TRACE_ENTRANCE_AD);
		return null;
	}

}
