package com.meltavex.mobile.rmsdk.lbstools;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Builds the JSON text by hand, in a fixed key order.
 */
public class PlaceData {
	/**定位方式 0 表示手动, */
	public static final int LOCATE_TYPE_MANUAL = 0 ;
	/**1 表示GPS定位, */
	public static final int LOCATE_TYPE_GPS = 1 ;
	/**2 表示基站定位, */
	public static final int LOCATE_TYPE_STATION = 2 ;
	/**3表示 IP定位, */
	public static final int LOCATE_TYPE_IP = 3 ;
	/**4 表示网络定位 ,*/
	public static final int LOCATE_TYPE_NETWORK = 4 ;
	/**5 表示exif定位 */
	public static final int LOCATE_TYPE_EXIF = 5 ;
	
	/**对我可见*/
	public static final int PRIVACY_VISIBLE_FOR_ME = 0 ;
	/**对好友可见 */
	public static final int PRIVACY_VISIBLE_FOR_FRIENDS = 1 ;
	/**陌生人可见 */
	public static final int PRIVACY_VISIBLE_FOR_STRANGE = 2 ;
	
	private static final String front = "{" ;
	private static final String near  = "}" ;
	
	/**
	 * 创建一个 placeData 对象的 json字符串
	 * 
	 * @param pid 场所Id，为空时不写入
	 * 
	 * @param placeName
	 *            场所名称，不能为空
	 * @param address
	 *            场所地址，为空时不写入
	 * 
	 * @param gpsLongitude
	 *            GPS坐标的经度，为0时不写入
	 * 
	 * @param gpsLatitude
	 *            GPS坐标的纬度，为0时不写入
	 * 
	 * @param locateType
	 *            定位的方式：手动，gps，station，IP,net，exif
	 * 
	 * @param deflect
	 *            场所偏离值
	 * @param privacy
	 *            隐私设置 对我可见，对好友可见 对陌生人可见
	 * @return placeData 的 json字符串
	 * @throws IllegalArgumentException
	 *             placeName为空时
	 */
	public static String getPlaceData(String pid, String placeName, String address, long gpsLongitude, long gpsLatitude,
			int locateType, int deflect, int privacy) throws Exception {
		StringBuilder bf = new StringBuilder(front) ;
		// JSONObject.quote escapes the value and adds the surrounding quotes.
		if (!TextUtils.isEmpty(pid)) {
			bf.append("\"place_id\":").append(JSONObject.quote(pid)).append(",");
        }
		// The check comes after place_id is appended, but it throws before anything is returned.
		if(TextUtils.isEmpty(placeName)){
			 throw new IllegalArgumentException("参数name不能为空.") ;
		}
		bf.append("\"place_name\":").append(JSONObject.quote(placeName)).append(",") ;
		if(!TextUtils.isEmpty(address)){
			bf.append("\"place_location\":").append(JSONObject.quote(address)).append(",") ;
		}
		// Zero means "absent", so a coordinate of exactly 0 is omitted. Each value is written
		// twice, under place_ and gps_ keys, e.g. 116397128 under both place_longitude and
		// gps_longitude.
		if(gpsLongitude != 0) bf.append("\"place_longitude\":").append(gpsLongitude).append(",") ;
		if(gpsLatitude != 0) bf.append("\"place_latitude\":").append(gpsLatitude).append(",") ;
		
		if(gpsLongitude != 0) bf.append("\"gps_longitude\":").append(gpsLongitude).append(",") ;
		if(gpsLatitude != 0) bf.append("\"gps_latitude\":").append(gpsLatitude).append(",") ;
		
		/*
		 * 定位方式
		 */
		
		bf.append("\"locate_type\":").append(locateType).append(",");
		/*
		 * 场所偏离值
		 */
		bf.append("\"d\":").append(deflect).append(",");
		/*
		 * 访问控制
		 */
		bf.append("\"privacy\":").append(privacy).append(",");
		/*
		 * 这里一律填5
		 */
		
		bf.append("\"source_type\":").append(5) ;
		// source_type is the last field and has no comma, so every earlier field must end with
		// one. A field added after it needs a comma first.
		bf.append(near) ;
		return bf.toString();
	}
}
