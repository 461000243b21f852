/*
 * Bag of Android UI and navigation objects passed around together: an icon's URL, target ImageView
 * and local downloaded path, an Intent to carry to the next screen, a TabHost, a list adapter, and
 * four further ImageViews. It has no constructor, so every field starts null and each getter
 * returns null until its setter has run; callers must set what they later read. The holder only
 * keeps references, so the views and adapter it points to stay reachable for as long as the holder
 * itself does.
 */
package com.calnelor.zuojia.entities;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TabHost;

public class DataHolder {
	/**
	 * imageview对应url
	 */
	private String iconUrl;
	
	private ImageView iconImageView;
	
	/**
	 * 下载后图片存储的本地路径
	 */
	private String localIconImagePath;
	
	/**
	 * 用于存储页面跳转时需要传递的intent对象
	 */
	private Intent intent;
	
	private TabHost tabHost;
	
	/**
	 * adapter
	 */
	private BaseAdapter baseAdapter;

	/**
	 * Four independent ImageView slots with no link between them here; each is set and read on its
	 * own.
	 */
	private ImageView magazineStore;
	private ImageView myMagazines;
	private ImageView myBookmarks;
	private ImageView settings;

	
	public ImageView getMagazineStore() {
		return magazineStore;
	}

	public void setMagazineStore(ImageView magazineStore) {
		this.magazineStore = magazineStore;
	}

	public ImageView getMyMagazines() {
		return myMagazines;
	}

	public void setMyMagazines(ImageView myMagazines) {
		this.myMagazines = myMagazines;
	}

	public ImageView getMyBookmarks() {
		return myBookmarks;
	}

	public void setMyBookmarks(ImageView myBookmarks) {
		this.myBookmarks = myBookmarks;
	}

	public ImageView getSettings() {
		return settings;
	}

	public void setSettings(ImageView settings) {
		this.settings = settings;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}
	
	public TabHost getTabHost() {
		return tabHost;
	}

	public void setTabHost(TabHost tabHost) {
		this.tabHost = tabHost;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public ImageView getIconImageView() {
		return iconImageView;
	}

	public void setIconImageView(ImageView iconImageView) {
		this.iconImageView = iconImageView;
	}

	public String getLocalIconImagePath() {
		return localIconImagePath;
	}

	public void setLocalIconImagePath(String localIconImagePath) {
		this.localIconImagePath = localIconImagePath;
	}

	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}

	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}

	
}
