/*
 * Turns XML from the magazine service into MagInfo and ChapterInfo objects and a map of multimedia
 * strings. listMag and listMagContext check connectivity, fetch XML through Network, and pass it
 * as a byte stream to parseMag or parseMagContent. parseMagContent walks the document with one
 * pull parser. On reaching multimedias it hands that same parser down through parseAllPageTag,
 * parsePageArray, parsePageInfoValue, parseTypeInfo, parseValue, parseDict, parseArray and
 * parseString. Each helper moves the shared cursor and returns with it on, or just past, a known
 * end tag, and the caller's loop resumes from there. paraseMultimediasData then flattens the
 * collected pages into delimited strings keyed by type.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.util.Xml;

import com.calnelor.zuojia.constants.InterfaceType;
import com.calnelor.zuojia.entities.ChapterInfo;
import com.calnelor.zuojia.entities.MagInfo;
import com.calnelor.zuojia.network.Network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.EncodingUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullXmlUtil {

	/**
	 * Log tag passed to every YokaLog call in this class.
	 */
	private static final String TAG = "PullXmlUtil";

	/**
	 * Element names read from the magazine list XML (mag and its children) and from the magazine
	 * content XML (id, title, numPages, chapter).
	 */
	class MagXmlConstants {
		final static String mag = "mag";
		final static String id = "id";
		final static String title = "title";
		final static String category = "category";
		final static String cover = "cover";
		final static String magVersion = "magVersion";
		final static String content = "content";
		final static String numPages = "numPages";
		final static String chapter = "chapter";
	}

	/**
	 * Element names of the children of a chapter element in the content XML.
	 */
	class ChapterConstants {
		final static String no = "no";
		final static String name = "name";
		final static String index = "index";
		final static String thumbnail = "thumbnail";
	}

	/**
	 * Mostly the text of key elements inside the multimedia dicts, not element names. NUMID and
	 * array also serve as the map keys under which parseAllPageTag stores each page.
	 */
	class Multimedias {
		final static String type = "type";
		final static String NUMID = "NUMID";
		final static String array = "array";
		final static String title = "title";
		final static String point = "point";
		final static String location = "location";
		final static String linkurlarry = "linkurlarry";
		final static String framearry = "framearry";
		final static String imgarray = "imgarray";
		final static String Name = "Name";
		final static String Number = "Number";
	}

	/**
	 * Element names of the property-list style markup inside multimedias: a key element names a
	 * value, and each value is a string, array or dict element.
	 */
	class MultimediasTag {
		final static String multimedias = "multimedias";
		final static String key = "key";
		final static String array = "array";
		final static String dict = "dict";
		final static String string = "string";
	}

	/**
	 * 
	 * 解析杂志的列表数据
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	private static List<MagInfo> parseMag(InputStream inputStream) throws Exception {
		// Builds one MagInfo per mag element. The list is created on START_DOCUMENT, and a MagInfo
		// is added only at its closing mag tag. Child tags outside any mag are ignored because
		// magObject is null there. A document with no mag elements gives an empty list.
		List<MagInfo> magLists = null;
		MagInfo magObject = null;
		// get a pull parser
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, null);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				magLists = new ArrayList<MagInfo>();
				break;
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if (MagXmlConstants.mag.equals(name)) {
					magObject = new MagInfo();
				} else if (magObject != null) {
					if (MagXmlConstants.id.equals(name)) {
						// The id element is skipped. Inside a for loop, continue still runs
						// parser.next(), and the id is taken from the content text further down.
						continue;
					} else if (MagXmlConstants.title.equals(name)) {
						magObject.setTitle(parser.nextText());
					} else if (MagXmlConstants.category.equals(name)) {
						magObject.setCategory(parser.nextText());
					} else if (MagXmlConstants.cover.equals(name)) {
						magObject.setCover(parser.nextText());
						// Every magazine that has a cover element gets this same fixed cover image
						// id.
						magObject.setCoverImId("cover_snapshot");
					} else if (MagXmlConstants.magVersion.equals(name)) {
						magObject.setMagVersion(parser.nextText());
					} else if (MagXmlConstants.content.equals(name)) {
						// The id is the text after the last "afid=". For example, content
						// "list?x=1&afid=42" gives id "42": the match index plus 5 is where the
						// substring starts.
						String content = parser.nextText();
						String split = "afid=";
						int index = content.lastIndexOf(split);
						String id = content.substring(index + split.length(), content.length());
						magObject.setContent(content);
						magObject.setId(id);
					}
				}
				break;
			case XmlPullParser.END_TAG:
				String endName = parser.getName();
				if (MagXmlConstants.mag.equals(endName)) {
					magLists.add(magObject);
					magObject = null;
				}
				break;
			}
		}
		inputStream.close();
		return magLists;
	}

	/**
	 * 解析杂志内容xml中的杂志信息、chapter标签和multimedias标签
	 * 
	 * @param inputStream
	 * @return
	 */
	private static HashMap<String, Object> parseMagContent(InputStream inputStream) throws XmlPullParserException,
			IOException {
		// Returns a map holding "maginfo" (a MagInfo) and "chapters" (ChapterInfo objects in
		// document order). It also holds "multimedias" when paraseMultimediasData returns a
		// non-empty map. Tag names are tested in this order, so id, title and numPages always set
		// the magazine fields, even when they appear inside a chapter.
		HashMap<String, Object> parseData = new HashMap<String, Object>();
		List<ChapterInfo> chapters = null;
		ChapterInfo chapter = null;
		MagInfo maginfo = null;

		// get a pull parser
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, null);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
			case XmlPullParser.START_DOCUMENT:
				chapters = new ArrayList<ChapterInfo>();
				maginfo = new MagInfo();
				break;
			case XmlPullParser.START_TAG:
				String name = parser.getName();

				if (MagXmlConstants.id.equals(name)) {
					maginfo.setId(parser.nextText());
				} else if (MagXmlConstants.title.equals(name)) {
					maginfo.setTitle(parser.nextText());
				} else if (MagXmlConstants.numPages.equals(name)) {
					// numPages and the chapter index must be whole numbers. A non-numeric value
					// throws NumberFormatException, which listMagContext catches, so its whole
					// result becomes null.
					maginfo.setNumPage(Integer.parseInt(parser.nextText()));
				} else if (MagXmlConstants.chapter.equals(name)) {
					chapter = new ChapterInfo();
					if (maginfo != null) {
						// A chapter copies the magazine id known when the chapter starts, so the
						// id element must come before the chapters for it to be set.
						chapter.setMagId(maginfo.getId());
					}
				} else if (chapter != null) {
					if (ChapterConstants.no.equals(name)) {
						chapter.setChapterNo(parser.nextText());
					} else if (ChapterConstants.name.equals(name)) {
						chapter.setChapterName(parser.nextText());
					} else if (ChapterConstants.index.equals(name)) {
						chapter.setChapterIndex(Integer.parseInt(parser.nextText()));
					} else if (ChapterConstants.thumbnail.equals(name)) {
						chapter.setChapterCoverImgId(parser.nextText());
					}
				} else if (MultimediasTag.multimedias.equals(name)) {
					// Reached only outside a chapter. parseAllPageTag consumes everything up to
					// the closing multimedias tag, so the for loop's next() continues after it.
					ArrayList<HashMap<String, Object>> pages = parseAllPageTag(parser);
					if (pages.size() > 0) {
						YokaLog.i(TAG, pages.toString());
						try {
							HashMap<String, Object> multimedias = paraseMultimediasData(pages);
							// A null result, or an exception, drops the whole multimedias entry,
							// not only the page that caused it.
							if (multimedias != null && multimedias.size() > 0) {
								parseData.put("multimedias", multimedias);

							}
						} catch (Exception e) {
							YokaLog.e(TAG, "multimedias  parse data has error");
							e.printStackTrace();
						}
					} else {
						YokaLog.e(TAG, "multimedias  parse data null");
					}
				}
				break;
			case XmlPullParser.END_TAG:
				String endName = parser.getName();
				if (MagXmlConstants.chapter.equals(endName)) {
					chapters.add(chapter);
					chapter = null;
				}
				break;
			}
		}
		inputStream.close();
		parseData.put("maginfo", maginfo);
		parseData.put("chapters", chapters);
		return parseData;
	}

	/**
	 * Flattens pages into up to three strings under keys "13", "14" and "15", writing one
	 * #-terminated record per matching type dict. Each record starts with the page NUMID, written
	 * directly before the next field with no separator. Pages without an array entry are skipped,
	 * and so are dicts of any other type.
	 */
	private static HashMap<String,Object> paraseMultimediasData(ArrayList<HashMap<String, Object>> mulMedias) {


		HashMap<String, Object> multimediasData = new HashMap<String, Object>();


		StringBuffer type13Buffer = new StringBuffer();
		StringBuffer type14Buffer = new StringBuffer();
		StringBuffer type15Buffer = new StringBuffer();


		YokaLog.i(TAG, "mulMedias size==" + mulMedias.size());
		for (int i = 0; i < mulMedias.size(); i++) {

			HashMap<String, Object> onePageInfo = mulMedias.get(i);
			if (onePageInfo != null && onePageInfo.size() >= 1) {
				if (onePageInfo.get(Multimedias.array) != null) {

					String id = (String) onePageInfo.get(Multimedias.NUMID);
					ArrayList<HashMap<String, Object>> typeArray = (ArrayList<HashMap<String, Object>>) onePageInfo
							.get(Multimedias.array);
					YokaLog.i(TAG, "typeArray===" + typeArray.size());
					for (int j = 0; j < typeArray.size(); j++) {

						HashMap<String, Object> typeData = typeArray.get(j);
						if (typeData != null) {

							// Type values are trimmed, so " 13 " still matches "13".
							String type = (String) typeData.get(Multimedias.type);
							if (type != null) {
								type = type.trim();
							}
							if (type.equals("13")) {
								YokaLog.i(TAG, "*********13*********");
								ArrayList<String> linkurlarry = (ArrayList<String>) typeData
										.get(Multimedias.linkurlarry);
								ArrayList<String> framearry = (ArrayList<String>) typeData.get(Multimedias.framearry);
								ArrayList<String> imgarray = (ArrayList<String>) typeData.get(Multimedias.imgarray);

								// A type 13 dict needs a page id and equal-sized, non-empty frame
								// and link lists. Otherwise the method returns null and every
								// record collected so far is discarded.
								if (id != null && framearry != null && linkurlarry != null) {

									if (linkurlarry.size() == framearry.size() && framearry.size()>0 ) {

										// 添加上每一页的id
										type13Buffer.append(id);
									} else {

										YokaLog.e(TAG, "data has error!");
										return null;
									}

								} else {

									YokaLog.e(TAG, "data has error!");
									return null;
								}

								// Each index gives frame|link|image, and the entries are joined by
								// ||. With NUMID "5", frames [f1, f2], links [l1, l2] and no image
								// list, the record is "5f1|l1|null||f2|l2|null#", because a null
								// image is concatenated as "null".
								for (int k = 0; k < linkurlarry.size(); k++) {

									String imageurl = null;
									if (imgarray != null) {

										// When an image list is present, it must be at least as
										// long as the link list. A shorter one throws
										// IndexOutOfBoundsException, which parseMagContent catches
										// and logs.
										imageurl = imgarray.get(k);
									}

									String oneTag = framearry.get(k) + "|" + linkurlarry.get(k) + "|" + imageurl;

									if (k < linkurlarry.size() - 1) {

										oneTag = oneTag + "||";
									}
									type13Buffer.append(oneTag);
								}
								type13Buffer.append("#");
							}

							else if (type.equals("14")) {

								YokaLog.i(TAG, "*********14*********");
								String point = (String) typeData.get(Multimedias.point);
								ArrayList<String> NameList = (ArrayList<String>) typeData.get(Multimedias.Name);
								ArrayList<String> NumberList = (ArrayList<String>) typeData.get(Multimedias.Number);

								// 添加上每一页的id
								type14Buffer.append(id);
								// Record layout is NUMID point|first Name|first Number#, using
								// only element 0 of each list. For example, NUMID "5", point "p1",
								// Name [Shop] and Number [123] give "5p1|Shop|123#".
								type14Buffer.append(point);
								type14Buffer.append("|");
								type14Buffer.append(NameList.get(0));
								type14Buffer.append("|");
								type14Buffer.append(NumberList.get(0));
								type14Buffer.append("#");
							} else if (type.equals("15")) {
								YokaLog.i(TAG, "**********15********");
								String title = (String) typeData.get(Multimedias.title);
								String point = (String) typeData.get(Multimedias.point);
								// location stays null when the key is absent, and StringBuffer
								// then appends the text "null". Otherwise every entry is followed
								// by &, so [a, b] becomes "a&b&".
								String location = null;
								if (typeData.get(Multimedias.location) != null) {

									ArrayList<String> locationList = (ArrayList<String>) typeData
											.get(Multimedias.location);
									StringBuffer sb = new StringBuffer();
									for (int k = 0; k < locationList.size(); k++) {
										String loc = locationList.get(k);
										sb.append(loc);
										sb.append("&");
									}
									location = sb.toString();
								}

								// 添加上每一页的id
								type15Buffer.append(id);

								// Record layout is NUMID point|title|location#.
								type15Buffer.append(point);
								type15Buffer.append("|");
								type15Buffer.append(title);
								type15Buffer.append("|");
								type15Buffer.append(location);

								type15Buffer.append("#");
							}

						}

					}
				}
			}

		}

		// isNotBlank leaves out empty buffers, so the map holds only the types that produced
		// records and may be empty.
		if (StringUtils.isNotBlank(type13Buffer.toString())) {
			String str13 = type13Buffer.toString();
			multimediasData.put("13", str13);
			YokaLog.i(TAG, "type13==" + str13);
		}
		if (StringUtils.isNotBlank(type14Buffer.toString())) {
			String str14 = type14Buffer.toString();
			multimediasData.put("14", str14);
			YokaLog.i(TAG, "type14==" + str14);
		}
		if (StringUtils.isNotBlank(type15Buffer.toString())) {
			String str15 = type15Buffer.toString();
			multimediasData.put("15", str15);
			YokaLog.i(TAG, "type15=" + str15);
		}
		
		return multimediasData;
	}

	/**
	 * Called with the parser on the multimedias start tag. Each key element names a page, and the
	 * array that follows becomes that page's list of type dicts. Returns with the parser on the
	 * closing multimedias tag. A page is kept only when its array has at least one non-empty dict.
	 */
	private static ArrayList<HashMap<String, Object>> parseAllPageTag(XmlPullParser parser) throws XmlPullParserException,
			IOException {

		ArrayList<HashMap<String, Object>> allpages = new ArrayList<HashMap<String, Object>>();
		boolean flag = true;
		while (flag) {

			int type = parser.getEventType();
			switch (type) {
			/**
			 * 进入指定标签
			 */
			case XmlPullParser.START_TAG:

				if (MultimediasTag.key.equals(parser.getName())) {
					String key = parser.nextText();
					YokaLog.i(TAG, "key==" + key);
					ArrayList<HashMap<String, Object>> pageArray = parsePageArray(parser);
					if (key != null && pageArray != null && pageArray.size() > 0) {
						// NUMID is the key text after the last underscore, so "page_12" gives
						// "12". A key with no underscore is used whole, because lastIndexOf
						// returns -1 and substring starts at 0.
						String id = key.substring(key.lastIndexOf("_") + 1);
						HashMap<String, Object> page = new HashMap<String, Object>();
						page.put(Multimedias.NUMID, id);
						page.put(Multimedias.array, pageArray);
						allpages.add(page);
					}
				}
				break;

			}
			if (parser.getEventType() == XmlPullParser.END_TAG && MultimediasTag.multimedias.equals(parser.getName())) {

				YokaLog.i(TAG, "end all Page medias Tag");
				break;
			} else {
				parser.next();
			}
		}
		return allpages;
	}

	/**
	 * Advances from the current position to the next array start tag and returns
	 * parsePageInfoValue's list for it, leaving the parser on that array's end tag.
	 */
	private static ArrayList<HashMap<String, Object>> parsePageArray(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		ArrayList<HashMap<String, Object>> onpageInfo = null;
		boolean flag = true;
		while (flag) {

			int type = parser.getEventType();
			switch (type) {
			/**
			 * 进入指定标签
			 */
			case XmlPullParser.START_TAG:

				if (MultimediasTag.array.equals(parser.getName())) {

					onpageInfo = parsePageInfoValue(parser);
					YokaLog.i(TAG, "end multimedias tag");
					return onpageInfo;
				}
				break;

			}
			type = parser.getEventType();
			parser.next();
		}
		return onpageInfo;
	}

	/**
	 * Collects the non-empty dicts of one array into a list, in document order, and returns with
	 * the parser on the closing array tag.
	 */
	private static ArrayList<HashMap<String, Object>> parsePageInfoValue(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		ArrayList<HashMap<String, Object>> allType = new ArrayList<HashMap<String, Object>>();
		parser.next();
		boolean flag = true;
		while (flag) {

			int type = parser.getEventType();
			switch (type) {
			/**
			 * 进入指定标签
			 */
			case XmlPullParser.START_TAG:

				if (MultimediasTag.dict.equals(parser.getName())) {
					HashMap<String, Object> oneType = parseTypeInfo(parser);
					if (oneType != null && oneType.size() > 0) {
						allType.add(oneType);
					}
				}
				break;

			}
			// Arrays nested inside a dict are consumed by parseValue within parseTypeInfo, so the
			// array end tag seen here belongs to this page's array.
			if (parser.getEventType() == XmlPullParser.END_TAG && MultimediasTag.array.equals(parser.getName())) {

				YokaLog.i(TAG, "end one page arry info");
				break;
			} else {
				parser.next();
			}
		}

		return allType;
	}

	/**
	 * Reads one dict as key-to-value pairs, where each value is a String, a list of Strings or a
	 * nested map. Returns with the parser on the dict's end tag. A key whose value parses to null
	 * is left out, and a repeated key keeps its last value.
	 */
	private static HashMap<String, Object> parseTypeInfo(XmlPullParser parser) throws XmlPullParserException, IOException {

		HashMap<String, Object> keyValue = new HashMap<String, Object>();
		boolean flag = true;
		String endTag = "";
		while (flag) {

			int type = parser.getEventType();
			switch (type) {
			/**
			 * 进入指定标签
			 */
			case XmlPullParser.START_TAG:

				if (MultimediasTag.key.equals(parser.getName())) {

					String key = parser.nextText().trim();
					YokaLog.i(TAG, "$$###############key#############" + key);
					// nextText leaves the parser on the key's end tag, and parseValue advances
					// from there to the value element.
					Object strs = parseValue(parser, endTag);

					if (strs != null && key != null) {
						YokaLog.i(TAG, "$$###############key#############" + key + "    value===" + strs.toString());
						keyValue.put(key, strs);
					}

				}
				break;

			}

			// A non-empty nested dict does not end this loop early, because parseDict steps past
			// its own end tag before returning.
			if (parser.getEventType() == XmlPullParser.END_TAG && MultimediasTag.dict.equals(parser.getName())) {
				YokaLog.i(TAG, "end  one type info ");
				break;
			} else {

				parser.next();
			}
		}

		return keyValue;
	}

	// 根据标签解析相对应的value
	private static Object parseValue(XmlPullParser parser, String endtag) throws XmlPullParserException, IOException {

		// Advances from a key's end tag to the first string, array or dict start tag and returns
		// the parsed value. endTag starts empty, so the key's own end tag does not stop the loop.
		// For example, <key>type</key><string>13</string> returns "13" and leaves the parser on
		// the string end tag.
		String str = null;
		ArrayList<String> array = null;
		HashMap<String, Object> dict = null;
		Object values = null;
		boolean flag = true;
		String endTag = "";
		while (flag) {
			int type = parser.getEventType();
			switch (type) {
			case XmlPullParser.START_TAG:

				if (MultimediasTag.string.equals(parser.getName())) {

					endTag = parser.getName();
					str = parseString(parser);
					if (str != null) {
						values = str;
					}
					break;
				}

				else if (MultimediasTag.array.equals(parser.getName())) {

					endTag = parser.getName();
					array = parseArray(parser);
					if (array != null) {
						values = array;
					}
					break;

				}

				else if (MultimediasTag.dict.equals(parser.getName())) {

					endTag = parser.getName();
					dict = parseDict(parser);

					if (dict != null && dict.size() > 0) {
						YokaLog.w(TAG, " deit value==" + dict.toString());
						// parseDict already moved past the dict end tag, so this returns at once
						// instead of waiting for an end tag.
						return dict;
					}
				}

				break;
			case XmlPullParser.END_TAG:

				break;
			}

			if (parser.getEventType() == XmlPullParser.END_TAG && endTag.equals(parser.getName())) {
				String endmsg = parser.getName();
				YokaLog.i(TAG, " end parseValue  tag==" + endTag);
				break;
			} else {
				parser.next();
			}
		}

		return values;
	}

	private static HashMap<String, Object> parseDict(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Reads key-to-value pairs the same way parseTypeInfo does, for dicts nested as values.
		// Unlike parseTypeInfo, it moves one event past the dict end tag before returning.
		HashMap<String, Object> keyValue = new HashMap<String, Object>();
		boolean flag = true;
		String endTag = "";
		while (flag) {

			int type = parser.getEventType();
			switch (type) {
			/**
			 * 进入指定标签
			 */
			case XmlPullParser.START_TAG:

				if (MultimediasTag.key.equals(parser.getName())) {

					String key = parser.nextText().trim();
					YokaLog.i(TAG, "!!#############key#############" + key);
					Object strs = parseValue(parser, endTag);

					if (strs != null && key != null) {
						YokaLog.i(TAG, "!!###############key#############" + strs.toString());
						keyValue.put(key, strs);
					}

				}
				break;

			}

			if (parser.getEventType() == XmlPullParser.END_TAG && MultimediasTag.dict.equals(parser.getName())) {
				YokaLog.i(TAG, "end  parseDict info ");
				parser.next();
				break;
			} else {

				parser.next();
			}
		}
		return keyValue;
	}

	/**
	 * Collects the text of each string child of an array, in order, and returns with the parser on
	 * the array end tag. An empty array gives an empty list. nextTag moves to the next start or
	 * end tag, skipping whitespace text between children.
	 */
	private static ArrayList<String> parseArray(XmlPullParser parser) throws XmlPullParserException, IOException {
		String str = null;
		ArrayList<String> array = null;
		boolean flag = true;
		array = new ArrayList<String>();
		while (flag) {
			parser.nextTag();
			int type = parser.getEventType();
			switch (type) {
			case XmlPullParser.START_TAG:

				if (MultimediasTag.string.equals(parser.getName())) {

					str = parseString(parser);
					if (str != null) {
						array.add(str);
					}
					break;

				}
				break;
			case XmlPullParser.END_TAG:

				break;
			}
			if (parser.getEventType() == XmlPullParser.END_TAG && MultimediasTag.array.equals(parser.getName())) {
				YokaLog.i(TAG, "end array");
				break;
			} else {
				parser.next();
			}
		}
		return array;
	}

	/**
	 * Expects the parser on a string start tag and leaves it on that tag's end tag. An empty
	 * <string></string> gives "".
	 */
	private static String parseString(XmlPullParser parser) throws XmlPullParserException, IOException {
		String string = parser.nextText();
		YokaLog.i(TAG, "text=" + string);
		YokaLog.i(TAG, "end string tag");
		return string;

	}

	/**
	 * 获取杂志列表
	 * 
	 * @param context
	 * @param url
	 * @return
	 */
	public static List<MagInfo> listMag(Context context, String url) {

		// Returns the parsed magazine list, or null in four cases: there is no connection, the
		// request throws, the response is blank, or parsing throws. Failures are only printed.
		List<MagInfo> list = null;
		if (NetworkUtil.isConnected(context)) {// 如果网络可用请求函数
			String xml = null;
			try {
				xml = Network.getInstance().requestByPostMethod(context, null, null,
						InterfaceType.ACHIEVE_MAGAZINE_COVER);
				YokaLog.d(TAG, "杂志列表------>" + xml);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			if (StringUtils.isNotBlank(xml)) {
				try {
					// getBytes encodes with the platform default charset.
					InputStream is = new ByteArrayInputStream(xml.getBytes());
					list = parseMag(is);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return list;
	}

	/**
	 * 从assert文件夹中读取文档
	 * 
	 * @param context
	 * @param fileName
	 */
	private static String getFromAssets(Context context, String fileName) {
		// Returns the whole asset decoded as UTF-8, or "" when opening or reading throws. The
		// buffer is sized by available() and filled with a single read.
		String result = "";
		try {
			InputStream in = context.getResources().getAssets().open(fileName);
			// 获取文件的字节数
			int lenght = in.available();
			// 创建byte数组
			byte[] buffer = new byte[lenght];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the opened asset stream, which the caller must close, or null when the asset cannot
	 * be opened.
	 */
	private static InputStream getInputStreamFromAssets(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getResources().getAssets().open(fileName);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return in;
	}

	/**
	 * 解析杂志内容数据
	 * 
	 * @param context
	 * @param url
	 */
	public static HashMap<String, Object> listMagContext(Context context, String url) {

		// Fetches the content XML for url and returns parseMagContent's map. Returns null when
		// offline, when the response is blank, or when the request or parsing throws.
		HashMap<String, Object> parseData = null;
		if (NetworkUtil.isConnected(context)) {// 如果网络可用请求函数
			try {
				String xml = Network.getInstance().requestByPostMethod(context, null, url,
						InterfaceType.ACHIEVE_MAGAZINE_CONTENT);
				YokaLog.i(TAG, "杂志内容------>" + xml);
				if (StringUtils.isNotBlank(xml)) {
					InputStream is = new ByteArrayInputStream(xml.getBytes());

					try {
						parseData = parseMagContent(is);
					} catch (XmlPullParserException e) {
						YokaLog.e(TAG, " parseMagContent has  XmlPullParserException!");
						e.printStackTrace();
					} catch (IOException e) {
						YokaLog.e(TAG, " parseMagContent has  XmlPullParserException!");
						e.printStackTrace();
					} catch (Exception e) {
						YokaLog.e(TAG, " parseMagContent has  Exception!");
						e.printStackTrace();
					}
				} else {
					YokaLog.e(TAG, "杂志内容请求的内容xml is  null");
				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}
		return parseData;
	}

	/**
	 * getXmlContent 参数说明 @param requestUrl 请求的地址 @param encoding 返回xml内容的编码格式 @return
	 * 返回xml信息的内容 @throws Exception
	 */
	public static String getXmlContent(String requestUrl, String encoding) throws Exception {
		// Performs a GET with a 6-second connect timeout and decodes the full body with the given
		// encoding. Any status other than 200 gives null. Connection failures and unknown
		// encodings propagate as exceptions.
		URL url = new URL(requestUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(6000);// 设置超过6秒连接超时
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { // 判断请求状态是否为200
			InputStream inputStream = conn.getInputStream();
			byte[] data = readStream(inputStream);
			return new String(data, encoding);
		} else {
			return null;
		}
	}

	/**
	 * Copies the stream into a byte array in reads of up to 4096 bytes until read returns -1, then
	 * closes the stream. A 10000-byte body could take reads of 4096, 4096 and 1808 bytes.
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int len = 0;
		while (true) {
			len = inputStream.read(b);
			if (len <= -1) {
				break;
			}
			out.write(b, 0, len);
		}
		inputStream.close();
		out.close();
		return out.toByteArray();
	}

}
