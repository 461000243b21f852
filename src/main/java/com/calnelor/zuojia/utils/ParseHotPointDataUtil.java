/*
 * Turns the per-type hot point strings stored for a magazine into lists of HotPointData keyed by
 * page number. Each type string is cut into pages at "#", and each page is parsed by parsePage
 * according to its type. Results for the same page from different types are merged into one list.
 * Any RuntimeException while parsing a page drops only that page's contribution.
 */
package com.calnelor.zuojia.utils;

import com.calnelor.zuojia.entities.HotPointData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析杂志热点数据。数据由 PullXmlUtil 按类型拼成字符串存在 TABLE_MAG 中，每页一段，以"#"结尾，
 * 每段以页码开头：
 * 13 网页："页码{{x,y},{w,h}}|链接|图片||{{x,y},{w,h}}|链接|图片#"
 * 14 电话："页码{x,y}|名称|号码#"
 * 15 地图："页码{x,y}|标题|lat,lon&lat,lon&#"
 */
public class ParseHotPointDataUtil {

	private static final String TAG = "ParseHotPointDataUtil";

	public static final int TYPE_WEB = 13;
	public static final int TYPE_TEL = 14;
	public static final int TYPE_MAP = 15;

	/**
	 * @param hotDataMap 键为热点类型(13/14/15)，值为该类型的热点字符串
	 * @return 键为页码(从1开始)，值为该页的热点；从不返回null，格式不对的热点被跳过
	 */
	public static HashMap<Integer, ArrayList<HotPointData>> getHotPointData(HashMap<Integer, String> hotDataMap) {
		HashMap<Integer, ArrayList<HotPointData>> result = new HashMap<Integer, ArrayList<HotPointData>>();
		if (hotDataMap == null) {
			return result;
		}
		for (Map.Entry<Integer, String> entry : hotDataMap.entrySet()) {
			Integer type = entry.getKey();
			String data = entry.getValue();
			if (type == null || data == null) {
				continue;
			}
			// split drops trailing empty strings, so the final "#" does not produce an empty page.
			String[] pages = data.split("#");
			for (String page : pages) {
				try {
					// Trimming removes whitespace or line breaks around each page before the page
					// number is read.
					parsePage(type, page.trim(), result);
				} catch (RuntimeException e) {
					YokaLog.e(TAG, "hot point data has error------>" + page);
				}
			}
		}
		return result;
	}

	private static void parsePage(int type, String page, HashMap<Integer, ArrayList<HotPointData>> result) {
		int start = page.indexOf('{');
		// A page is skipped when it has no '{' or when nothing comes before it to serve as the
		// page number.
		if (start <= 0) {
			return;
		}
		// A non-numeric prefix throws NumberFormatException, which getHotPointData catches and
		// logs.
		int pageNumber = Integer.parseInt(page.substring(0, start).trim());
		String body = page.substring(start);
		// The list is reused when another type already added spots for this page, so all types end
		// up together.
		ArrayList<HotPointData> list = result.get(pageNumber);
		if (list == null) {
			list = new ArrayList<HotPointData>();
		}
		if (type == TYPE_WEB) {
			// Web items are separated by "||". Each item is frame|link|image; only the frame and
			// the link are used, and the image field is ignored.
			String[] items = body.split("\\|\\|");
			for (String item : items) {
				// The -1 limit keeps empty fields, so an item with an empty link still has two
				// fields.
				String[] fields = item.split("\\|", -1);
				if (fields.length < 2) {
					continue;
				}
				HotPointData hpd = createHotPoint(type, fields[0]);
				hpd.setUrl(fields[1]);
				list.add(hpd);
			}
		} else if (type == TYPE_TEL) {
			// Limit 3 keeps any extra '|' inside the last field instead of splitting it further.
			String[] fields = body.split("\\|", 3);
			if (fields.length < 3) {
				return;
			}
			HotPointData hpd = createHotPoint(type, fields[0]);
			hpd.setDialName(fields[1]);
			hpd.setDialNumber(fields[2]);
			list.add(hpd);
		} else if (type == TYPE_MAP) {
			String[] fields = body.split("\\|", 3);
			if (fields.length < 3) {
				return;
			}
			HotPointData hpd = createHotPoint(type, fields[0]);
			hpd.setMapTitle(fields[1]);
			hpd.setMapLocation(fields[2]);
			list.add(hpd);
		} else {
			return;
		}
		// New lists are stored only when non-empty. An exception thrown earlier skips this, so
		// spots parsed from that page into a new list are lost.
		if (!list.isEmpty()) {
			result.put(pageNumber, list);
		}
	}

	/**
	 * 从"{x,y}"或"{{x,y},{w,h}}"中取出左上角坐标
	 */
	private static HotPointData createHotPoint(int type, String frame) {
		// Braces are stripped and only the first two numbers are kept: "{{12.5,30},{100,40}}"
		// becomes x1 12.5 and y1 30. A frame without a comma throws
		// ArrayIndexOutOfBoundsException, which is caught per page.
		String numbers = frame.replace("{", "").replace("}", "").trim();
		String[] xy = numbers.split(",");
		HotPointData hpd = new HotPointData();
		hpd.setType(type);
		hpd.setX1(Float.parseFloat(xy[0].trim()));
		hpd.setY1(Float.parseFloat(xy[1].trim()));
		return hpd;
	}
}
