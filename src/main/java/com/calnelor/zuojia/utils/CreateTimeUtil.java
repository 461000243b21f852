/*
 * Returns a counter stored in private preferences and saves it plus 1000. Successive calls
 * therefore yield 0, 1000, 2000 and so on, starting from 0 when nothing is stored.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 返回已保存的时间值，并将其加1000毫秒后保存
 * 
 **/
public class CreateTimeUtil {
	CreateTimeUtil currentTime;
	public static long getAppCreateTimeAndAdd(Context mContext) {
		SharedPreferences settings = mContext.getSharedPreferences("appCurrentTime", Context.MODE_PRIVATE);
		long time=0;	
		if(settings!=null){
		 time=settings.getLong("CurrentTime",time);
		}
		 
		SharedPreferences.Editor localEditor=settings.edit(); 
	    long currentTime=time+1000;
	    localEditor.putLong("CurrentTime", currentTime);
		localEditor.commit();
		
		// The value from before the increment is returned.
		return time;
	}

}
