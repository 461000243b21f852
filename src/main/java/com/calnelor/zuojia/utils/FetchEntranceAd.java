/*
 * Fetches the entrance ad list on a worker thread, stores its display settings, picks one ad to
 * show and reports it on the main thread. doInBackground posts a FETCH_ENTRANCE_AD request, parses
 * the JSON reply into EntranceAd objects, sorts them by ptype into clickable and unclickable lists
 * and starts image downloads. onPostExecute then calls the listener with the chosen ad, or calls
 * onFail on any failure or when no item qualifies. The listener must be set before execute.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calnelor.zuojia.constants.Directory;
import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.Adurl;
import com.calnelor.zuojia.entities.EntranceAd;
import com.calnelor.zuojia.network.Network;

import java.io.File;
import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @todo 入口广告数据抓取与下载
 */
public class FetchEntranceAd extends AsyncTask<Void, Void, EntranceAd> {

	private static final String TAG = "FetchEntranceAd";
	
	private Context context;
	private LinkedList<EntranceAd> clickableAds;
	private LinkedList<EntranceAd> unclickableAds;
	private OnFetchAdListener onFetchAdListener;
	
	public FetchEntranceAd(Context context){
		this.context = context;
	}
	
	@Override
	protected EntranceAd doInBackground(Void... params) {
		EntranceAd ea = null;
		String responseStr = Network.getInstance().requestByPostMethod(context, null, null, InterfaceType.FETCH_ENTRANCE_AD);
		
		
		// 如果响应的json字符串不为空，则将json字符串封装成EntranceAd实体
		try {
			if(StringUtils.isNotBlank(responseStr)){
				// Network can return the literal text "sockettimeout" instead of JSON; it is
				// handled like an empty reply, so null is returned.
				boolean sockettimeout = responseStr.equalsIgnoreCase("sockettimeout");
				if(!sockettimeout){
					JSONObject repJson = new JSONObject(responseStr);
					JSONObject stateJson = repJson.getJSONObject("State");
					int codeNum = stateJson.getInt("Code");
					// Any State.Code other than 0 leaves ea null, which ends in onFail.
					if(codeNum == 0){
						JSONObject contentsJson = repJson.getJSONObject("Contents");
						String showTime = contentsJson.getString("showTime");
						String timeout = contentsJson.getString("timeout");
						// The show time and timeout are saved before any ad is parsed, so they
						// stay stored even if a later item throws JSONException.
						SharedPreferences sp = context.getSharedPreferences("YOKA_SP", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("entrance_ad_show_time", showTime);
						editor.putString("entrance_ad_timeout", timeout);
						editor.commit();
						clickableAds = new LinkedList<EntranceAd>();
						unclickableAds = new LinkedList<EntranceAd>();
						JSONArray dataJsonArray = contentsJson.getJSONArray("Data");
						for(int i=0; i<dataJsonArray.length(); i++){
							JSONObject dataJson = dataJsonArray.getJSONObject(i);
							String id = dataJson.optString("id", null);
							String phourl = dataJson.optString("phourl", null);
							JSONObject adurlJson = dataJson.optJSONObject("adurl");
							Adurl adurl = null;
							if(adurlJson != null){
								String showurl = adurlJson.optString("showurl", null);
								String clickurl = adurlJson.optString("clickurl", null);
								adurl = new Adurl();
								adurl.setShowUrl(showurl);
								adurl.setClickUrl(clickurl);
							}
							String ptype = dataJson.optString("ptype", null);
							String etime = dataJson.optString("etime", null);
							String btime = dataJson.optString("btime", null);
							String linkurl = dataJson.optString("linkurl", null);
							EntranceAd entranceAd = new EntranceAd();
							entranceAd.setId(id);
							entranceAd.setPhourl(phourl);
							entranceAd.setAdurl(adurl);
							entranceAd.setPtype(ptype);
							entranceAd.setEtime(etime);
							entranceAd.setBtime(btime);
							entranceAd.setLinkurl(linkurl);
							File dir = new File(Directory.ENTRANCE_AD);
							if(!dir.exists()){
								dir.mkdirs();
							}
							// Items without a phourl or a ptype are skipped entirely.
							if(phourl != null && ptype != null){// 若图片类型为"1"或"3"，将此广告添加到clickableAds集合中
								// Ptypes other than "1", "2" or "3" land in neither list and never
								// become the result.
								if(ptype.equalsIgnoreCase("1") | ptype.equalsIgnoreCase("3")){
									clickableAds.addFirst(entranceAd);
								}
								if(ptype.equalsIgnoreCase("2")){// 若图片类型为"2"，将此广告添加到unclickableAds集合中
									unclickableAds.addFirst(entranceAd);
								}
								// 若clickableAds集合不为空，则下载图片类型为"1"或"3"的图片，反之……
								if(clickableAds != null && clickableAds.size() > 0){
									ea = clickableAds.getLast();
									downloadImage(phourl);
								}else if(unclickableAds.size() > 0){
									ea = unclickableAds.getLast();
									downloadImage(phourl);
								}
							}
						}
					}
				}
			}
		}catch (JSONException e) {
			// A malformed reply discards any ad already chosen, so the caller gets onFail.
			YokaLog.d(TAG, "解析抓取广告信息时出错------>" + e.getMessage());
			ea = null;
		}
		return ea;
	}
	@Override
	protected void onPostExecute(EntranceAd ea) {
		super.onPostExecute(ea);
		// The listener is called without a null check, so setOnFetchAdListener must run before the
		// task executes.
		if(ea != null){
			onFetchAdListener.onSuccess(ea);
		}else{
			onFetchAdListener.onFail();
		}
	}
	/**
	 * Saves into Directory.ENTRANCE_AD under the text after the last '/', so ".../img/a.jpg"
	 * becomes ENTRANCE_AD + "a.jpg", and with no '/' the whole string is the name. An existing
	 * file of that name is not downloaded again.
	 */
	public void downloadImage(String phourl){
		StringBuilder name = new StringBuilder().append(Directory.ENTRANCE_AD).append(phourl.substring(phourl.lastIndexOf("/")+1, phourl.length()));
		File file = new File(name.toString());
		if(!file.exists()){
			DownloadUtil.downloadImage(context, phourl, name.toString());
		}
	}
	
	public void setOnFetchAdListener(OnFetchAdListener onFetchAdListener) {
		this.onFetchAdListener = onFetchAdListener;
	}

	/**
	 * @todo 抓取广告的监听器
	 */
	public interface OnFetchAdListener {
		/**
		 * @todo 抓取广告成功后的回调方法
		 * @param ea
		 */
		public void onSuccess(EntranceAd ea);
		/**
		 * @todo 抓取广告失败后的回调方法
		 */
		public void onFail();
	}
}
