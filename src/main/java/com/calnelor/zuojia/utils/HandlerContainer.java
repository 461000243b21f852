/*
 * Keeps one Handler per ActivityName in a lazily created shared instance. It broadcasts an empty
 * message with a given code to every registered handler.
 */
package com.calnelor.zuojia.utils;

import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;

public class HandlerContainer {

private HashMap<Enum<ActivityName>, Handler> handlers;
	
	public static HandlerContainer instance;
	
	public static final int UPDATE_PROGRESS = 0x00010000;
	
	public HandlerContainer(){
		handlers = new HashMap<Enum<ActivityName>, Handler>();
	}
	
	public static HandlerContainer getInstance(){
		if(instance == null){
			instance = new HandlerContainer();
			return instance;
		}
		return instance;
		
	}
	
	/**
	 * Registering again under the same name replaces the earlier handler.
	 */
	public void addHandler(ActivityName activityName, Handler handler){
		handlers.remove(activityName);
		handlers.put(activityName, handler);
	}
	
	public void sendMessage(int msg){
		Iterator<Handler> itHandler = handlers.values().iterator();
		while(itHandler.hasNext()){
			Handler handler = itHandler.next();
			if(handler != null){
				// Each handler receives only the code, with no data attached.
				handler.sendEmptyMessage(msg);
			}
		}
	}
	
	public enum ActivityName{MAGAZINE_STORE}
}
