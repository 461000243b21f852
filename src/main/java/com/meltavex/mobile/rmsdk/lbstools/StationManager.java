/*
 * Reads the serving cell and its neighbours from the telephony service and packages them as
 * station-info objects. getStationInfo chooses between GSM and CDMA from the current cell
 * location, fills the matching record, and stores the GSM flag and location area code in fields.
 * getNeiborStationInfo reads those fields, so it returns null until a GSM reading has been taken.
 * One instance is shared process-wide.
 */
package com.meltavex.mobile.rmsdk.lbstools;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 基站信息工具类
 * 
 * 
 */
public class StationManager {
	private TelephonyManager mTm;
	private static StationManager mInstance = null;
	/**
	 * Cached by getStationInfo; lac is reused as the area code for every neighbour cell.
	 */
	private String imsi, imei, lac;
	/**
	 * Starts false and is reset by each getStationInfo call, gating getNeiborStationInfo.
	 */
	private boolean isGSM;

	/**
	 * 私有构造方法
	 * 
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	private StationManager(Context context) {
		mTm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		isGSM = false;
	}

	/**
	 * 获取单例对象
	 * 
	 * @param context
	 */
	public static StationManager getInstance(Context context) {
		// The context from the first call is the one kept; contexts passed later are ignored.
		if (mInstance == null)
			mInstance = new StationManager(context);
		return mInstance;
	}

	/**
	 * 是否GSM基站
	 */
	public boolean isGSM() {
		return isGSM;
	}

	public String getIMSI() {
		return mTm.getSubscriberId();
	}

	public String getIMEI() {
		return mTm.getDeviceId();
	}

	/**
	 * 获取基站信息 移动：中国移动 联通:中国联通
	 */
	public RenRenStationInfo getStationInfo() {
		RenRenStationInfo baseStationInfo = null;
		if (mTm == null)
			return baseStationInfo;
		imsi = mTm.getSubscriberId();
		imei = mTm.getDeviceId();
		mTm.getNetworkType();

		CellLocation cellLoc = mTm.getCellLocation();

		// A GSM location is read directly; any other location, including null, goes down the CDMA
		// path through reflection.
		if (cellLoc instanceof GsmCellLocation) {
			isGSM = true;
			GsmCellLocation gsmCell = (GsmCellLocation) mTm
					.getCellLocation();
			baseStationInfo = new RenRenGSMInfo();
			String opr = mTm.getNetworkOperator();
			// The operator string must hold at least five characters: the first three become the
			// country code and the next two the network code, so 12345 gives 123 and 45. Shorter
			// values abandon the reading with null.
			if (opr == null || opr.length() < 5)
				return null;
			((RenRenGSMInfo) baseStationInfo).homeMobileCountryCode = opr
					.substring(0, 3);
			((RenRenGSMInfo) baseStationInfo).homeMobileNetworkCode = opr
					.substring(3, 5);
			((RenRenGSMInfo) baseStationInfo).locationAreaCode = gsmCell
					.getLac() + "";
			// Kept so neighbour cells read later can reuse this area code.
			lac = ((RenRenGSMInfo) baseStationInfo).locationAreaCode;
			((RenRenGSMInfo) baseStationInfo).cellId = gsmCell.getCid()
					+ "";
			((RenRenGSMInfo) baseStationInfo).imei = imei;
			((RenRenGSMInfo) baseStationInfo).imsi = imsi;
			((RenRenGSMInfo) baseStationInfo).time = String
					.valueOf(System.currentTimeMillis());
			((RenRenGSMInfo) baseStationInfo).radioType = "gsm";
			((RenRenGSMInfo) baseStationInfo).carrier = getCarrier(((RenRenGSMInfo) baseStationInfo).homeMobileNetworkCode);
		} else {
			isGSM = false;
			Class<?> clazz = null;
			try {
				// The CDMA location class is looked up by name; if it cannot be loaded, the method
				// returns null.
				clazz = Class.forName("android.telephony.cdma.CdmaCellLocation");
				if (clazz == null)
					return null;
			} catch (ClassNotFoundException ex) {
				return baseStationInfo;
			}

			try {
				// All five getters are resolved before any record is created, so a missing method
				// leaves the result null.
				Method methodBid = clazz
						.getDeclaredMethod("getBaseStationId");
				Method methodNid = clazz.getDeclaredMethod("getNetworkId");
				Method methodSid = clazz.getDeclaredMethod("getSystemId");
				Method methodLat = clazz
						.getDeclaredMethod("getBaseStationLatitude");
				Method methodLon = clazz
						.getDeclaredMethod("getBaseStationLongitude");
				baseStationInfo = new RenRenCDMAInfo();
				((RenRenCDMAInfo) baseStationInfo).bid = methodBid
						.invoke(cellLoc).toString();
				((RenRenCDMAInfo) baseStationInfo).nid = methodNid.invoke(
						cellLoc).toString();
				String opr = mTm.getSimOperator();
				if (opr == null || opr.length() < 5)
					return null;
				((RenRenCDMAInfo) baseStationInfo).homeMobileCountryCode = opr
						.substring(0, 3);
				((RenRenCDMAInfo) baseStationInfo).sid = methodSid.invoke(
						cellLoc).toString();
				((RenRenCDMAInfo) baseStationInfo).homeMobileNetworkCode = opr
						.substring(3, 5);
				((RenRenCDMAInfo) baseStationInfo).baseStationLatitude = methodLat
						.invoke(cellLoc).toString();
				((RenRenCDMAInfo) baseStationInfo).baseStationLongitude = methodLon
						.invoke(cellLoc).toString();
				((RenRenCDMAInfo) baseStationInfo).carrier = getCarrier(((RenRenCDMAInfo) baseStationInfo).homeMobileNetworkCode);
				((RenRenCDMAInfo) baseStationInfo).imei = imei;
				((RenRenCDMAInfo) baseStationInfo).imsi = imsi;
				((RenRenCDMAInfo) baseStationInfo).time = String
						.valueOf(System.currentTimeMillis());
				((RenRenCDMAInfo) baseStationInfo).radioType = "cdma";
				return baseStationInfo;
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any failure during the reflective reads discards the partial CDMA record and returns
			// null.
			baseStationInfo = null;
		}
		return baseStationInfo;
	}

	/**
	 * 获取邻居基站信息
	 */
	public RenRenNeighborsInfo getNeiborStationInfo() {
		// Only meaningful after a getStationInfo call that found a GSM cell; otherwise returns
		// null.
		if (!isGSM)
			return null;
		List<NeighboringCellInfo> neibors = mTm.getNeighboringCellInfo();
		if (neibors == null || neibors.size() <= 0)
			return null;
		RenRenNeighborsInfo neiborsInfo = new RenRenNeighborsInfo();
		neiborsInfo.time = String.valueOf(System.currentTimeMillis());
		neiborsInfo.neiborList = new ArrayList<RenRenNeighborsInfo.Neighbor>();
		for (NeighboringCellInfo nc : neibors) {
			RenRenNeighborsInfo.Neighbor neibor = neiborsInfo.new Neighbor();
			String opr = mTm.getNetworkOperator();
			// A short operator string abandons the whole result, discarding neighbours already
			// collected.
			if (opr == null || opr.length() < 5)
				return null;
			neibor.homeMobileCountryCode = opr.substring(0, 3);
			neibor.homeMobileNetworkCode = opr.substring(3, 5);
			neibor.locationAreaCode = lac;
			neibor.cellId = nc.getCid() + "";
			// Converts the reported ASU value to dBm as 2 * rssi - 113, so an rssi of 20 gives
			// -73.
			neibor.signalStrength = (nc.getRssi() * 2 - 113) + "";
			neiborsInfo.neiborList.add(neibor);
		}
		return neiborsInfo;
	}

	/**
	 * Maps a two-digit network code to a fixed carrier label; null or any unlisted code keeps the
	 * default unknown label.
	 */
	private String getCarrier(String newworkCode) {
		String carrier = "未知的运营商";
		if ("00".equals(newworkCode))
			carrier = "中国移动";
		else if ("01".equals(newworkCode))
			carrier = "中国联通";
		else if ("03".equals(newworkCode))
			carrier = "中国联通";
		else if ("04".equals(newworkCode))
			carrier = "全球卫星网络";
		return carrier;
	}
}
