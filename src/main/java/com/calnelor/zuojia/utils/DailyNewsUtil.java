/*
 * Fetches daily news summaries and details from the server through Network and maps the JSON onto
 * DailyNews objects. Every method follows the same pattern: a blank response gives null, a
 * State.Code other than 0 gives an empty result, and a JSON error is logged while the result built
 * so far is kept. Previous and next lookups use one interface and differ only in the datetype
 * value.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.DailyNews;
import com.calnelor.zuojia.network.Network;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyNewsUtil {

    private static final String TAG = "DailyNewsUtil";

    private static final String ID = "id";

    /**
     * datetype and infordate are request keys for the previous/next interface; id is the key for
     * the detail request.
     */
    private static final String DATETYPE = "datetype";

    private static final String INFORDATE = "infordate";

    /**
     * These values match the datetype strings "0" and "1" sent by the previous and next requests.
     */
    private static final int PREVIOUS = 0;

    private static final int NEXT = 1;
    
    /**
     * Parses server dates that may use single-digit months and days. sdfCorrect rewrites them
     * zero-padded, so month 6 and day 5 become 06 and 05.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy/M/d HH:mm:ss");
    
    // 将返回的日期统一转换为此格式
    private SimpleDateFormat sdfCorrect = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss");

    private Context context;

    public DailyNewsUtil(Context context) {
        this.context = context;
    }

    /**
     * 获得全部7天资讯简报信息
     */
    public ArrayList<DailyNews> getAllDailyNews() {
        // Returns null for a blank response and an empty list when Code is non-zero. If parsing
        // fails partway through, the items already added are kept.
        ArrayList<DailyNews> dailyNewsList = new ArrayList<DailyNews>();
        String resultStr = null;
        resultStr = Network.getInstance().requestByPostMethod(context,
                null, null, InterfaceType.GET_ALL_DAILY_NEWS);
        // isNotBlank treats null, empty and whitespace-only responses alike, as failure.
        if(StringUtils.isNotBlank(resultStr)){
            try {
                JSONObject baseObj = new JSONObject(resultStr);
                int code = baseObj.getJSONObject("State").getInt("Code");
                if(code == 0){
                    JSONObject contentsObj = baseObj.getJSONObject("Contents");
                    JSONArray array = contentsObj.getJSONArray("Data");
                    for(int i = 0; i < array.length(); i++){
                        DailyNews dailyNews = new DailyNews();
                        JSONObject newsObj = array.getJSONObject(i);
                        String date = newsObj.getString("ListDate");
                        String correctDate;
                        try {
                            // If the date cannot be parsed, the raw server string is stored
                            // unchanged.
                            correctDate = sdfCorrect.format(sdf.parse(date));
                            dailyNews.setListDate(correctDate);
                        } catch (ParseException e) {
                            dailyNews.setListDate(date);
                        }
                        dailyNews.setImages(newsObj
                                .getString("Images"));
                        dailyNews.setImageHeight(newsObj
                                .getString("ImageHeight"));
                        // ID is read as an int here. A missing ID or Images field throws before
                        // the item is added, which ends the loop.
                        dailyNews.setId(newsObj.getInt("ID"));
                        // optString returns an empty string when ImageWidth is absent, so that
                        // field is optional.
                        dailyNews.setImageWidth(newsObj.optString("ImageWidth"));
                        dailyNewsList.add(dailyNews);
                    }
                }
            } catch (JSONException e) {
                YokaLog.d(TAG, "解析获取全部七天每日资讯信息时出错------>"
                        + e.getMessage());
            }
        }else{
            dailyNewsList = null;
        }
        return dailyNewsList;
    }

    /**
     * 获得当前资讯详细信息
     */
    public DailyNews getCurrentDailyNewsDetail(int dailyNewsId) {
        // Returns null for a blank response. A non-zero Code returns an empty DailyNews rather
        // than null.
        HashMap<String, String> parameters = new HashMap<String, String>();
        DailyNews dailyNews = new DailyNews();
        parameters.put(ID, dailyNewsId + "");
        String resultStr = null;
        resultStr = Network.getInstance().requestByPostMethod(context,
                parameters, null, InterfaceType.GET_DAILY_NEWS_DETAIL);
        if(StringUtils.isNotBlank(resultStr)){
            try {
                JSONObject baseObj = new JSONObject(resultStr);
                int code = baseObj.getJSONObject("State").getInt("Code");
                if(code == 0){
                    JSONObject contentsObj = baseObj.getJSONObject("Contents");
                    dailyNews.setIsFirst(contentsObj.getString("isFirst"));
                    dailyNews.setContents(contentsObj.getString("Contents"));
                    dailyNews.setTitle(contentsObj.getString("Title"));
                    dailyNews.setIsLast(contentsObj.getString("isLast"));
                    dailyNews.setListDate(contentsObj.getString("ListDate"));
                    // In this response ID arrives as a string and is parsed, unlike the integer ID
                    // in the list response.
                    dailyNews.setId(Integer.parseInt(contentsObj
                            .getString("ID")));
                }
            } catch (JSONException e) {
                YokaLog.d(TAG, "解析获取一条资讯资讯信息时出错------>"
                        + e.getMessage());
            }
        }else{
            dailyNews = null;
        }
        return dailyNews;
    }

    /**
     * 获得前一条资讯资讯
     * 
     * @param currentDailyNewsDate 当前资讯日期
     */
    public DailyNews getPreviousDailyNewsDetail(String currentDailyNewsDate) {
        // Asks for the item before the given date by sending datetype "0". The parsing and return
        // rules are the same as for the detail request.
        HashMap<String, String> parameters = new HashMap<String, String>();
        DailyNews dailyNews = new DailyNews();
        parameters.put(INFORDATE, currentDailyNewsDate);
        parameters.put(DATETYPE, "0");
        String resultStr = null;
        resultStr = Network.getInstance().requestByPostMethod(context,
                parameters, null, InterfaceType.GET_PREVIOUSOR_NEXT_DAILY_NEWS);
        if(StringUtils.isNotBlank(resultStr)){
            try {
                JSONObject baseObj = new JSONObject(resultStr);
                int code = baseObj.getJSONObject("State").getInt("Code");
                if(code == 0){
                    JSONObject contentsObj = baseObj.getJSONObject("Contents");
                    dailyNews.setIsFirst(contentsObj.getString("isFirst"));
                    dailyNews.setContents(contentsObj.getString("Contents"));
                    dailyNews.setTitle(contentsObj.getString("Title"));
                    dailyNews.setIsLast(contentsObj.getString("isLast"));
                    dailyNews.setListDate(contentsObj.getString("ListDate"));
                    dailyNews.setId(Integer.parseInt(contentsObj
                            .getString("ID")));
                }
            } catch (JSONException e) {
                YokaLog.d(TAG, "解析获取前一条资讯信息时出错------>" + e.getMessage());
            }
        }else{
            dailyNews = null;
        }
        return dailyNews;
    }

    /**
     * 获得后一条资讯资讯
     * 
     * @param currentDailyNewsDate 当前资讯日期
     */
    public DailyNews getNextDailyNewsDetail(String currentDailyNewsDate) {
        // Same as the previous lookup, except datetype "1" asks for the following item.
        HashMap<String, String> parameters = new HashMap<String, String>();
        DailyNews dailyNews = new DailyNews();
        parameters.put(INFORDATE, currentDailyNewsDate);
        parameters.put(DATETYPE, "1");
        String resultStr = null;
        
        resultStr = Network.getInstance().requestByPostMethod(context,
                    parameters, null, InterfaceType.GET_PREVIOUSOR_NEXT_DAILY_NEWS);
        if(StringUtils.isNotBlank(resultStr)){
            try {
                JSONObject baseObj = new JSONObject(resultStr);
                int code = baseObj.getJSONObject("State").getInt("Code");
                if(code == 0){
                    JSONObject contentsObj = baseObj.getJSONObject("Contents");
                    dailyNews.setIsFirst(contentsObj.getString("isFirst"));
                    dailyNews.setContents(contentsObj.getString("Contents"));
                    dailyNews.setTitle(contentsObj.getString("Title"));
                    dailyNews.setIsLast(contentsObj.getString("isLast"));
                    dailyNews.setListDate(contentsObj.getString("ListDate"));
                    dailyNews.setId(Integer.parseInt(contentsObj
                            .getString("ID")));
                }
            } catch (JSONException e) {
                YokaLog.d(TAG, "解析获取后一条资讯资讯信息时出错------>"
                        + e.getMessage());
            }
        }else{
            dailyNews = null;
        }
        return dailyNews;
    }
}
