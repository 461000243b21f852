/*
 * Holds the neighbouring GSM cells seen at one moment and turns them into either a JSON object or
 * a compact query-string fragment for upload. The list and timestamp are filled in from outside,
 * and both serializers return null when the list is null or empty, so callers must be ready to
 * skip this part.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基站信息，邻居基站列表
 *
 */
public class RenRenNeighborsInfo extends RenRenStationInfo {
	public ArrayList<Neighbor> neiborList;
	public String time;
	public static final String TYPE = "g";
	
	public static final String NEIGHBOR_STRING_PARAM = "&cls=";
	public static final String NEIGHBOR_JSON_PARAM = "cell_tower_neighbors_info";
	
	@Override
	public String getJSONKey() {
		return NEIGHBOR_JSON_PARAM;
	}
	
	@Override
	public String getStringKey() {
		return NEIGHBOR_STRING_PARAM;
	}
	
	/**
	 * Non-static inner class, so each instance must be created through an owning object, as in
	 * neiborsInfo.new Neighbor().
	 */
	public class Neighbor {
		public String homeMobileCountryCode;
		public String signalStrength;
		public String cellId;
		public String locationAreaCode;
		public String homeMobileNetworkCode;		
	}
	
	
	@Override
	public JSONObject toJsonObject() {
		JSONObject object=null;
		// An absent or empty list gives null rather than an object holding an empty
		// cell_tower_list.
		if(neiborList==null||neiborList.size()==0)
			return object;
		object = new JSONObject();
		try {
			object.put("time", time);
			JSONArray array = new JSONArray();
			JSONObject jneibor;
			for(Neighbor nor:neiborList){
				jneibor = new JSONObject();
				jneibor.put("cell_id", nor.cellId);
				jneibor.put("location_area_code", nor.locationAreaCode);
				jneibor.put("home_mobile_network_code", nor.homeMobileNetworkCode);
				jneibor.put("home_mobile_conutry_code", nor.homeMobileCountryCode);
				jneibor.put("signal_strength", nor.signalStrength);
				array.put(jneibor);
			}
			object.put("cell_tower_list", array);
			
		} catch (JSONException e) {
			// On a JSON failure the partly built object is still returned, not null.
			e.printStackTrace();
		}
		return object;

	}

	@Override
	public String toFormatString() {
		String formatString=null;
		if(neiborList==null||neiborList.size()<=0)
			return formatString;
		StringBuilder bf = new StringBuilder();
		bf.append(getStringKey());
		for(Neighbor nor:neiborList){
			// Each neighbor becomes one record of fields joined by SEPERATOR, starting with TYPE
			// and ending with SEPERATOR then MULTI_SEPERATOR, so two neighbors give
			// &cls=g|...|+g|...|+ before trimming.
			bf.append(TYPE).append(SEPERATOR).append(nor.cellId)
			.append(SEPERATOR)
			.append(nor.homeMobileCountryCode)
			.append(nor.homeMobileNetworkCode)
			.append(SEPERATOR).append(nor.locationAreaCode)
			.append(SEPERATOR)
			.append(nor.homeMobileNetworkCode).append(SEPERATOR).append(nor.homeMobileCountryCode)
			.append(SEPERATOR).append(time).append(SEPERATOR)
			.append(-65).append(SEPERATOR)
			.append(MULTI_SEPERATOR);
		}
		formatString = bf.toString();
		// Drops the final MULTI_SEPERATOR so it only separates records instead of terminating the
		// last one.
		if(formatString.endsWith(MULTI_SEPERATOR))
			formatString = formatString.substring(0, formatString.length()-1);
		return formatString;
	}

	@Override
	public boolean equals(RenRenStationInfo nInfo) {
		return true;
	}
	

}
