/*
 * Wraps the place, check-in, evaluation, activity and feed calls of one service behind a single
 * manager. Each public method checks a few numeric arguments, turns boolean flags into the 0/1
 * ints the request builders expect, fills one request builder and passes the built request with
 * the caller's listener to mCenter.request. Results and transport errors reach the caller only
 * through that listener; the methods return nothing. Overloads come in pairs: one takes explicit
 * scaled coordinates and a deflection flag, the other reads the device position from mLatLon and
 * stamps the request with the current time. The two fields are set once in the constructor and
 * shared by every call.
 */
package com.meltavex.mobile.rmsdk.place;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.lbstools.LatLon;
import com.meltavex.mobile.rmsdk.placeprivate.GetFeedsByPIDRequest;
import com.meltavex.mobile.rmsdk.placeprivate.GetFeedsByPIDResponse;
import com.meltavex.mobile.rmsdk.placeprivate.GetNearbyActivityNoticeCountRequest;
import com.meltavex.mobile.rmsdk.placeprivate.GetNearbyActivityNoticeCountResponse;
import com.meltavex.mobile.rmsdk.placeprivate.GetPoiBaseInfoByLbsIdRequest;
import com.meltavex.mobile.rmsdk.placeprivate.GetPoiBaseInfoByLbsIdResponse;
import com.meltavex.mobile.rmsdk.placeprivate.GetPoiCategoryRequest;
import com.meltavex.mobile.rmsdk.placeprivate.GetPoiCategoryResponse;
import com.meltavex.mobile.rmsdk.placeprivate.GetStaticMapByPidRequest;
import com.meltavex.mobile.rmsdk.placeprivate.GetStaticMapByPidResponse;
import com.meltavex.mobile.rmsdk.placeprivate.NearbyActivityListByPidRequest;
import com.meltavex.mobile.rmsdk.placeprivate.NearbyActivityListByPidResponse;

/**
 * 人人地点组件接口<br>
 * RenrenPlaceManager
 */
public class RenRenPlaceManager {

	/**
	 * 快照不偏误
	 */
	private static final int NOT_DEFLECTED = 1;

	/**
	 * 快照偏误
	 */
	private static final int DEFLECTED = 0;

	/**
	 * 排除在映射数据范围外的好友
	 */
	private static final int EXCLUDE_LIST = 1;
	/**
	 * 不排除在映射数据范围外的好友
	 */
	private static final int NOT_EXCLUDE_LIST = 0;

	/**
	 * 返回评论的PCI
	 */
	private static final int WITH_PCI = 1;
	/**
	 * 不返回评论的PCI
	 */
	private static final int WITHOUT_PCI = 0;

	/**
	 * Values for the dataType argument of getFriendList. The method forwards whatever string it is
	 * given, so a value outside this pair is not rejected here.
	 */
	public static final String DATA_TYPE_ALL = "all";

	public static final String DATA_TYPE_NEAR = "near";
	
	/**
	 * Privacy levels for addEvaluationComment and the checkin overloads. Those methods pass the
	 * int straight to the builder with no range check, so a value such as 3 is sent as is.
	 */
	public static final int PRIVACY_OWNER = 0; //仅自己可见

	public static final int PRIVACY_FRIENDS = 1; //仅好友可见

	public static final int PRIVACY_PUBLIC = 2; //公开
	
	/**
	 * Ints that every boolean isUBB argument is mapped to before it reaches a builder: true
	 * becomes 1 and false becomes 0.
	 */
	public static final int UBB = 1;
	
	public static final int NO_UBB = 0;

	/**
	 * Values for the orderBy argument of getFriendList. They are forwarded unchanged and not
	 * compared against these constants.
	 */
	public static final String ORDER_BY_DISTANCE = "distance";

	public static final String ORDER_BY_TIME = "time";
	
	/**
	 * Values for the sortType argument of the comment-list methods, which pass the int through
	 * raw. 0 means decreasing and 1 means increasing, as their javadoc states.
	 */
	public static final int SORT_DECREMENTAL = 0;
	
	public static final int SORT_INCREMENTAL = 1;

	/**
	 * Every request in this class is sent through this object. It is assigned only in the
	 * constructor.
	 */
	private RMConnectCenter mCenter;

	/** 坐标管理器 */
	private LatLon mLatLon;

	/**
	 * Both fields are filled here and never reassigned in this class. mLatLon is not read here:
	 * the current-location overloads query it on each call through getFormatLatLonString(true).
	 */
	public RenRenPlaceManager(Context context) {
		mCenter = RMConnectCenter.getInstance(context);
		mLatLon = new LatLon(context);
	}

	/**
	 * <p>
	 * 获取当前位置附近的人
	 * </p>
	 * 
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param orderBy
	 *            排序基准。取值范围time|distance <br>
	 *            time ：按签到时间排序, <br>
	 *            distance : 按距离排序
	 * @param dataType
	 *            范围参数 “near”和“all”
	 * @param radius
	 *            半径，单位为米
	 * @param excludeList
	 *            是否排除非注册用户
	 */
	// 使用当前位置，快照不偏误
	public void getFriendList(int page, int pageSize, String orderBy,
			String dataType, int radius, boolean excludeList,
			ResponseListener<GetFriendListResponse> listener) {
		// The checks run in order (page, then pageSize, then radius), and only the first failure
		// is reported. For example, page=0 with radius=-5 yields only the page message, and no
		// request is sent. Each check also requires a non-null listener, so with a null listener
		// none of these branches is taken and the else branch builds and sends the request with
		// the values as given.
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The current-location form takes the position from mLatLon as a formatted string plus
			// System.currentTimeMillis(), and fixes deflection to NOT_DEFLECTED. That constant is
			// 1, while DEFLECTED is 0, so the flag reads the opposite way from a plain
			// boolean-to-int cast.
			GetFriendListRequest.Builder builder = new GetFriendListRequest.Builder(
					mLatLon.getFormatLatLonString(true), NOT_DEFLECTED,
					System.currentTimeMillis());
			builder.setPage(page);
			builder.setPageSize(pageSize);
			builder.setOrderType(orderBy);
			builder.setDataType(dataType);
			builder.setRadius(radius);
			// true maps to EXCLUDE_LIST (1) and false to NOT_EXCLUDE_LIST (0). The same mapping is
			// repeated in every method that has an exclude flag.
			builder.setExcludeList(excludeList ? EXCLUDE_LIST
					: NOT_EXCLUDE_LIST);
			// The listener handed over here is the only path for the response. Validation failures
			// above reach the same listener through onRRException, before any request exists.
			mCenter.request(builder.create(), listener);
		}

	}

	/**
	 * <p>
	 * 获取自定义位置的附近朋友
	 * </p>
	 * @param gpsLatitude
	 *            坐标纬度. GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000. （纬度，经度）
	 * @param gpsLongitude
	 *            坐标经度. GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000. （纬度，经度）
	 * @param isDeflected
	 *            是否偏误。true代表偏误 false不偏误
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param orderBy
	 *            排序基准。取值范围time|distance <br>
	 *            time ：按签到时间排序, <br>
	 *            distance : 按距离排序
	 * @param dataType
	 *            范围参数 “near”和“all”
	 * @param radius
	 *            半径，单位为米
	 * @param excludeList
	 *            是否排除非注册用户
	 */
	public void getFriendList(long gpsLatitude, long gpsLongitude,
			boolean isDeflected, int page, int pageSize, String orderBy,
			String dataType, int radius, boolean excludeList,
			ResponseListener<GetFriendListResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The builder takes longitude first, then latitude, which is the reverse of this
			// method's parameter order. Keep the swap if the signature changes. isDeflected=true
			// is sent as DEFLECTED, which is 0, and false as 1.
			GetFriendListRequest.Builder builder = new GetFriendListRequest.Builder(
					gpsLongitude, gpsLatitude, isDeflected ? DEFLECTED
							: NOT_DEFLECTED);
			builder.setPage(page);
			builder.setPageSize(pageSize);
			builder.setOrderType(orderBy);
			builder.setDataType(dataType);
			builder.setRadius(radius);
			builder.setExcludeList(excludeList ? EXCLUDE_LIST
					: NOT_EXCLUDE_LIST);
			mCenter.request(builder.create(), listener);
		}
	}

	/**
	 * <p>
	 * 获取某个签到的评论列表
	 * </p>
	 * 
	 * @param checkinId
	 *            签到ID
	 * @param userId
	 *            用户ID
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param sortType
	 *            排序方式，1为递增，0为递减
	 * @param isExcludedList
	 *            是否排除非好友用户
	 * @param isWithPCI
	 *            是否返回评论作者的PCI
	 */
	public void getCheckinComments(long checkinId, int userId, int page,
			int pageSize, int sortType, boolean isExcludedList,
			boolean isWithPCI,
			ResponseListener<GetCheckinCommentsResponse> listener) {
		// Here the builder is created before validation, unlike most methods in this class. If a
		// check fails it is simply dropped and nothing is sent.
		GetCheckinCommentsRequest.Builder builder = new GetCheckinCommentsRequest.Builder(
				checkinId, userId);
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else {
			builder.setPage(page);
			builder.setPageSize(pageSize);
			// sortType is forwarded without checking, so any int reaches the builder.
			// SORT_INCREMENTAL (1) and SORT_DECREMENTAL (0) are the documented values.
			builder.setSort(sortType);
			builder.setExcludeList(isExcludedList ? EXCLUDE_LIST
					: NOT_EXCLUDE_LIST);
			// true maps to WITH_PCI (1) and false to WITHOUT_PCI (0).
			builder.setWithPci(isWithPCI ? WITH_PCI : WITHOUT_PCI);
			mCenter.request(builder.create(), listener);
		}
	}

	/**
	 * <p>
	 * 获取某个点评的评论列表
	 * </p>
	 * 
	 * @param evid
	 *            点评ID
	 * @param userId
	 *            用户ID
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param sortType
	 *            排序方式，1为递增，0为递减
	 * @param isExcludedList
	 *            是否排除非好友用户
	 * @param isWithEvaluation
	 *            是否同时返回点评内容
	 */
	public void getEvaluationComments(long evid, int userId, int page,
			int pageSize, int sortType, boolean isExcludedList,
			boolean isWithEvaluation,
			ResponseListener<GetEvaluationCommentsResponse> listener) {

		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else {
			// This builder takes userId before evid, the reverse of the method's parameter order.
			GetEvaluationCommentsRequest.Builder builder = new GetEvaluationCommentsRequest.Builder(
					userId, evid);
			builder.setPage(page);
			builder.setPageSize(pageSize);
			builder.setSort(sortType);
			builder.setExcludeList(isExcludedList ? EXCLUDE_LIST
					: NOT_EXCLUDE_LIST);
			// A literal 1 or 0 is used here instead of a named constant: true sends 1 and false
			// sends 0.
			builder.setWithEvaluation(isWithEvaluation ? 1 : 0);
			mCenter.request(builder.create(), listener);
		}

	}

	/**
	 * <p>
	 * 给某个点评添加评论
	 * </p>
	 * 
	 * @param userId
	 *            点评所有者ID
	 * @param evid
	 *            点评ID
	 * @param content
	 *            评论内容
	 * @param privacy
	 *            可取值范围：0 : owner，1：friends，2：public
	 */
	public void addEvaluationComment(int userId, long evid, String content,
			int privacy,
			ResponseListener<AddEvaluationCommentResponse> listener) {
		// No argument is checked. userId, evid and content go into the builder constructor, and
		// privacy is set afterwards as passed.
		AddEvaluationCommentRequest.Builder builder = new AddEvaluationCommentRequest.Builder(
				userId, evid, content);
		builder.setPrivacy(privacy);
		mCenter.request(builder.create(), listener);
	}

	/**
	 * Requests one evaluation identified by owner userId and evid. No checks are made and there is
	 * no paging.
	 */
	public void getEvaluation(int userId, long evid,
			ResponseListener<GetEvaluationResponse> listener) {
		GetEvaluationRequest.Builder builder = new GetEvaluationRequest.Builder(
				userId, evid);
		mCenter.request(builder.create(), listener);
	}

	/**
	 * 根据当前位置获取地点列表
	 * 
	 * @param radius
	 *            半径
	 * @param keyword
	 *            POI搜索关键字
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 *
	 */
	public void getPoiList(int radius, String keyword,
			int page, int pageSize, ResponseListener<PoiListResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The current-location form passes radius, NOT_DEFLECTED, the formatted position from
			// mLatLon and the current time in milliseconds, in that order.
			PoiListRequest.Builder builder = new PoiListRequest.Builder(radius,
					NOT_DEFLECTED, mLatLon.getFormatLatLonString(true),
					System.currentTimeMillis());
			// TextUtils.isEmpty is true for both null and "", so the keyword is set only when it
			// has at least one character. Otherwise the builder is left without one.
			if (!TextUtils.isEmpty(keyword)) {
				builder.setKeyword(keyword);
			}
			builder.setPage(page);
			builder.setPageSize(pageSize);
			mCenter.request(builder.create(), listener);
		}
	}
	
	/**
	 * 根据经纬度获取地点列表
	 * 
	 * @param centerLatitude
	 *            中心位置坐标纬度
	 * @param centerLongitude
	 *            中心位置坐标经度
	 * @param isDeflected
	 *            是否偏误 true代表偏误，false不偏误
	 * @param radius
	 *            半径
	 * @param keyword
	 *            POI搜索关键字
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 *
	 */
	public void getPoiList(long centerLatitude, long centerLongitude,
			boolean isDeflected, int radius, String keyword, int page,
			int pageSize, ResponseListener<PoiListResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// Deflection comes before the coordinates here, and longitude precedes latitude, the
			// reverse of the parameter order.
			PoiListRequest.Builder builder = new PoiListRequest.Builder(radius,
					isDeflected ? DEFLECTED : NOT_DEFLECTED, centerLongitude,
					centerLatitude);
			if (!TextUtils.isEmpty(keyword)) {
				builder.setKeyword(keyword);
			}
			builder.setPage(page);
			builder.setPageSize(pageSize);
			mCenter.request(builder.create(), listener);
		}
	}

	/**
	 * 根据活动的id获取该活动的地点列表
	 * 
	 * @param activityId
	 *            活动ID
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 *
	 */
	public void getPoiListByEventId(long activityId, int page, int pageSize,
			ResponseListener<PoiListByEventIdResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else {
			// The builder setters are chained because each returns the builder. No radius is
			// involved, so only page and pageSize are validated.
			PoiListByEventIdRequest request = new PoiListByEventIdRequest.Builder(
					activityId).setPage(page).setPageSize(pageSize).create();
			mCenter.request(request, listener);
		}
	}

	/**
	 * <p>
	 * 添加评价
	 * </p>
	 * 评论时间戳取当前时间
	 * 
	 * @param pid
	 *            地点ID
	 * @param content
	 *            评论内容
	 * @param longitude
	 *            添加点评时用户所在的位置的经度。 GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000
	 * @param latitude
	 *            添加点评时用户所在的位置的纬度。 GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000
	 * @param poiName
	 *            地点的名称
	 * @param poiAddress
	 *            地点所在地址
	 * @param poiType
	 *            地点类型
	 */
	public void addEvaluation(String pid, String content, long longitude, long latitude,
			String poiName, String poiAddress, String poiType,
			ResponseListener<AddEvaluationResponse> listener) {
		// The timestamp is the wall-clock time at the moment of the call. Unlike the query
		// methods, the coordinates go to setLongitudeLatitude in the same order as this method's
		// parameters (longitude, then latitude).
		AddEvaluationRequest.Builder builder = new AddEvaluationRequest.Builder(
				pid, System.currentTimeMillis(), content);
		builder.setLongitudeLatitude(longitude, latitude);

		// Each optional place field is set only when it is non-null and non-empty. For example, an
		// empty poiAddress leaves the address unset while poiName and poiType are still sent.
		if (!TextUtils.isEmpty(poiName)) {
			builder.setPoiName(poiName);
		}
		if (!TextUtils.isEmpty(poiAddress)) {
			builder.setPoiAddress(poiAddress);
		}
		if (!TextUtils.isEmpty(poiType)) {
			builder.setPoiType(poiType);
		}
		mCenter.request(builder.create(), listener);
	}
	
	/**
	 * This overload sends explicit coordinates and no place fields.
	 */
	public void addEvaluation(String pid, String content, long longitude,
			long latitude, ResponseListener<AddEvaluationResponse> listener) {
		AddEvaluationRequest.Builder builder = new AddEvaluationRequest.Builder(
				pid, System.currentTimeMillis(), content);
		builder.setLongitudeLatitude(longitude, latitude);
		mCenter.request(builder.create(), listener);
	}
	
	/**
	 * This overload uses the device position through setLatLon instead of numeric coordinates. The
	 * optional place fields are filtered as in the first overload.
	 */
	public void addEvaluation(String pid, String content, String poiName,
			String poiAddress, String poiType,
			ResponseListener<AddEvaluationResponse> listener) {
		AddEvaluationRequest.Builder builder = new AddEvaluationRequest.Builder(
				pid, System.currentTimeMillis(), content);
		builder.setLatLon(mLatLon.getFormatLatLonString(true));
		if (!TextUtils.isEmpty(poiName)) {
			builder.setPoiName(poiName);
		}
		if (!TextUtils.isEmpty(poiAddress)) {
			builder.setPoiAddress(poiAddress);
		}
		if (!TextUtils.isEmpty(poiType)) {
			builder.setPoiType(poiType);
		}
		mCenter.request(builder.create(), listener);
	}

	/**
	 * The minimal overload sends only pid, the current time, content and the device position from
	 * mLatLon.
	 */
	public void addEvaluation(String pid, String content,
			ResponseListener<AddEvaluationResponse> listener) {
		AddEvaluationRequest.Builder builder = new AddEvaluationRequest.Builder(
				pid, System.currentTimeMillis(), content);
		builder.setLatLon(mLatLon.getFormatLatLonString(true));
		mCenter.request(builder.create(), listener);
	}

	/**
	 * <p>
	 * 签到
	 * </p>
	 * 
	 * @param pid
	 *            地点ID
	 * @param status
	 *            状态
	 * @param latitude
	 *            签到时用户所在的位置的纬度， GPS经纬度，精确到小数点后第6位，传值为实际值乘以1000000
	 * @param longtitude
	 *            签到时用户所在的位置的经度，GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000
	 * @param privacy
	 *            可取值范围：0 : owner，1：friends，2：public
	 */
	public void checkin(String pid, String status, long latitude, long longtitude, int privacy,
			ResponseListener<CheckinResponse> listener) {
		// setLongitudeLatitude receives longtitude first, even though this method takes latitude
		// first. status is the only field filtered for emptiness.
		CheckinRequest.Builder builder = new CheckinRequest.Builder(pid);
		builder.setLongitudeLatitude(longtitude, latitude);
		builder.setPrivacy(privacy);
		if (!TextUtils.isEmpty(status)) {
			builder.setStatus(status);
		}
		mCenter.request(builder.create(), listener);
	}
	
	/**
	 * The position comes from mLatLon through setLatLonDescription, after privacy and status are
	 * set. No timestamp is passed.
	 */
	public void checkin(String pid, String status, int privacy, 
			ResponseListener<CheckinResponse> listener) {
		CheckinRequest.Builder builder = new CheckinRequest.Builder(pid);
		builder.setPrivacy(privacy);
		if (!TextUtils.isEmpty(status)) {
			builder.setStatus(status);
		}
		builder.setLatLonDescription(mLatLon.getFormatLatLonString(true));
		mCenter.request(builder.create(), listener);
	}
	
	/**
	 * The three place fields are set directly, including null or empty values, while status is
	 * still set only when non-empty.
	 */
	public void checkin(String pid, String status, long latitude, long longtitude, int privacy,
			String poiName, String poiAddress, String poiType,
			ResponseListener<CheckinResponse> listener) {
		CheckinRequest.Builder builder = new CheckinRequest.Builder(pid);
		builder.setLongitudeLatitude(longtitude, latitude);
		builder.setPrivacy(privacy);
		builder.setPoiName(poiName);
		builder.setPoiAddress(poiAddress);
		builder.setPoiType(poiType);
		if (!TextUtils.isEmpty(status)) {
			builder.setStatus(status);
		}
		mCenter.request(builder.create(), listener);
	}
	
	/**
	 * This overload combines the current-location form with the same direct setting of the three
	 * place fields.
	 */
	public void checkin(String pid, String status, int privacy,
			String poiName, String poiAddress, String poiType,
			ResponseListener<CheckinResponse> listener) {
		CheckinRequest.Builder builder = new CheckinRequest.Builder(pid);
		builder.setPrivacy(privacy);
		builder.setPoiName(poiName);
		builder.setPoiAddress(poiAddress);
		builder.setPoiType(poiType);
		if (!TextUtils.isEmpty(status)) {
			builder.setStatus(status);
		}
		builder.setLatLonDescription(mLatLon.getFormatLatLonString(true));
		mCenter.request(builder.create(), listener);
	}

	/**
	 * <p>
	 * 根据经纬度获取推荐地点列表
	 * </p>
	 * 
	 * @param latitude
	 *            中心位置GPS纬度，精确到小数点后第六位，需要传值为实际值乘以1000000
	 * @param longitude
	 *            中心位置GPS经度，精确到小数点后第六位，需要传值为实际值乘以1000000
	 * @param isDeflected
	 *            是否是偏误快照
	 * @param radius
	 *            搜索半径，单位为m
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param type
	 *            地点类型
	 */
	public void getNearbyRecommendPoiList(long latitude, long longitude,
			boolean isDeflected, int radius, int page, int pageSize, int type,
			ResponseListener<GetNearbyRecommendPoiListResponse> listener) {

		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The builder argument order is radius, deflection code, longitude, latitude. Passing
			// isDeflected=true sends 0.
			GetNearbyRecommendPoiListRequest.Builder builder = new GetNearbyRecommendPoiListRequest.Builder(
					radius, isDeflected ? DEFLECTED : NOT_DEFLECTED,
					longitude, latitude);
			builder.setPage(page);
			builder.setPageSize(pageSize);
			// type is forwarded as given, with no range check.
			builder.setType(type);
			mCenter.request(builder.create(), listener);
		}

	}

	/**
	 * <p>
	 * 根据当前位置获取推荐地点列表
	 * </p>
	 * 
	 * @param radius
	 *            搜索半径，单位为m
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param type
	 *            地点类型
	 */
	public void getNearbyRecommendPoiList(int radius, int page, int pageSize,
			int type,
			ResponseListener<GetNearbyRecommendPoiListResponse> listener) {

		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The current-location form uses a fixed NOT_DEFLECTED, the formatted position and the
			// current time.
			GetNearbyRecommendPoiListRequest.Builder builder = new GetNearbyRecommendPoiListRequest.Builder(
					radius, NOT_DEFLECTED, mLatLon.getFormatLatLonString(true),
					System.currentTimeMillis());
			builder.setPage(page);
			builder.setPageSize(pageSize);
			builder.setType(type);
			mCenter.request(builder.create(), listener);
		}

	}

	/**
	 * <p>
	 * 获取某个地点的签到页，支持UBB展示
	 * </p>
	 * 
	 * @param pid
	 *            地点ID
	 * @param isUBB
	 *            是否UBB
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 */
	public void getFeedsByPid(String pid, boolean isUBB, int page, int pageSize,
			ResponseListener<GetFeedsByPIDResponse> listener) {
		// pid is not checked; only the paging values are. isUBB is mapped through UBB/NO_UBB.
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else {
			GetFeedsByPIDRequest.Builder builder = new GetFeedsByPIDRequest.Builder(
					pid);
			builder.setUbb(isUBB ? UBB : NO_UBB);
			builder.setPage(page);
			builder.setPageSize(pageSize);
			mCenter.request(builder.create(), listener);
		}
	}

	/**
	 * <p>
	 * 获取某个地点的活动列表
	 * </p>
	 * 
	 * @param pid
	 *            地点ID
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param isExcludedList
	 *            是否排除非好友活动信息
	 */
	public void getLocalAcitivityListByPid(String pid, int page, int pageSize,
			boolean isExcludedList,
			ResponseListener<GetLocalActivityListByPidResponse> listener) {
		// This method has the same paging checks and exclude mapping as the others, with pid
		// passed to the builder unchecked.
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else {
			GetLocalActivityListByPidRequest.Builder builder = new GetLocalActivityListByPidRequest.Builder(
					pid);
			builder.setPage(page);
			builder.setPageSize(pageSize);
			builder.setExcludeList(isExcludedList ? EXCLUDE_LIST
					: NOT_EXCLUDE_LIST);
			mCenter.request(builder.create(), listener);
		}

	}

	/**
	 * <p>
	 * 获取某个地点的静态图片
	 * </p>
	 * 
	 * @param pid
	 *            地点ID
	 * @param pointName
	 *            要显示在地图“水滴”上的文字
	 * @param height
	 *            高度 单位 px
	 * @param width
	 *            宽度 单位 px
	 * @param zoom
	 *            缩放级别
	 */
	public void getStaticMapByPid(String pid, String pointName, int height,
			int width, int zoom,
			ResponseListener<GetStaticMapByPidResponse> listener) {
		// Instead of paging, this method validates the image size and zoom, each of which must be
		// positive. For example, zoom=0 with valid sizes reports only the zoom message. pointName
		// is set even when it is null.
		if (height <= 0 && listener != null) {
			listener.onRRException(new RRException("参数height的值不合法"));
		} else if (width <= 0 && listener != null) {
			listener.onRRException(new RRException("参数width的值不合法"));
		} else if (zoom <= 0 && listener != null) {
			listener.onRRException(new RRException("参数zoom的值不合法"));
		} else {
			GetStaticMapByPidRequest.Builder builder = new GetStaticMapByPidRequest.Builder(
					pid);
			builder.setPointName(pointName);
			builder.setHeight(height);
			builder.setWidth(width);
			builder.setZoom(zoom);
			mCenter.request(builder.create(), listener);
		}
	}

	/**
	 * 给某个地点的签到添加评论
	 * 
	 * @param tid
	 *            签到ID
	 * @param uid
	 *            用户ID
	 * @param byreplyId
	 *            被回复的ID
	 * @param content
	 *            评论内容
	 */
	public void addCheckinComment(long tid, int uid, int byreplyId,
			String content,
			ResponseListener<AddCheckinCommentResponse> listener) {
		// All four values go straight into the builder constructor. Nothing is validated here.
		AddCheckinCommentRequest.Builder builder = new AddCheckinCommentRequest.Builder(
				tid, uid, byreplyId, content);
		mCenter.request(builder.create(), listener);
	}

	/**
	 * <p>
	 * 地点分类接口
	 * </p>
	 */
	public void getPoiCategory(ResponseListener<GetPoiCategoryResponse> listener) {
		// This request needs no arguments, so an empty builder is created and sent.
		GetPoiCategoryRequest.Builder builder = new GetPoiCategoryRequest.Builder();
		mCenter.request(builder.create(), listener);
	}

	/**
	 * <p>
	 * 根据PID获取POI基本数据
	 * </p>
	 * 
	 * @param pid
	 *            地点ID
	 * @param isUBB
	 *            是否UBB
	 * @param radius
	 *            半径
	 */
	public void getPoiBaseInfoByPid(String pid, boolean isUBB, int radius,
			ResponseListener<GetPoiBaseInfoByPIDResponse> listener) {

		if (radius <= 0 && listener != null) {
			// Only radius is validated, and the message wording is slightly shorter than the
			// paging messages elsewhere.
			listener.onRRException(new RRException("参数radius不合法"));
		} else {
			GetPoiBaseInfoByPIDRequest.Builder builder = new GetPoiBaseInfoByPIDRequest.Builder(
					pid, isUBB ? UBB : NO_UBB);
			builder.setRadius(radius);
			mCenter.request(builder.create(), listener);
		}
	}

	/**
	 * <p>
	 * 根据LBSID获取POI基本数据
	 * </p>
	 * 
	 * @param lbsId
	 *            lbsId
	 * @param isUBB
	 *            是否UBB
	 * @param radius
	 *            半径
	 * @see #getPoiBaseInfoByPid(String, boolean, int, ResponseListener)
	 */
	public void getPoiBaseInfoByLbsId(long lbsId, boolean isUBB, int radius,
			ResponseListener<GetPoiBaseInfoByLbsIdResponse> listener) {
		if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius不合法"));
		} else {
			// This mirrors getPoiBaseInfoByPid but keys the lookup by the numeric lbsId.
			GetPoiBaseInfoByLbsIdRequest.Builder builder = new GetPoiBaseInfoByLbsIdRequest.Builder(
					lbsId, isUBB?UBB:NO_UBB);
			builder.setRadius(radius);
			mCenter.request(builder.create(), listener);
		}
	}
	/**
	 * <p>
	 * 根据经纬度获取活动列表
	 * </p>
	 * @param gPSlatitude
	 *            中心位置坐标纬度 GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000. （纬度，经度）
	 * @param gPSlongitude
	 *            中心位置坐标经度 GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000. （纬度，经度）
	 * @param deflection
	 *            是否快照偏误
	 * @param radius
	 *            半径
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param poiType
	 *            poi类型
	 * @param excludeList
	 *            是否排除非好友
	 * @param listener
	 *            listener
	 **/
	public void getNearbyActivityListByLatLon(long gPSlatitude,
			long gPSlongitude, boolean deflection, int radius, int page,
			int pageSize, String poiType, boolean excludeList,
			ResponseListener<NearbyActivityListByLatLonResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The builder takes longitude then latitude, and deflection is applied separately
			// through setDeflection: true sends 0 and false sends 1.
			NearbyActivityListByLatLonRequest.Builder builder = new NearbyActivityListByLatLonRequest.Builder(
					gPSlongitude, gPSlatitude);
			builder.setDeflection(deflection ? DEFLECTED : NOT_DEFLECTED);
			builder.setPoiType(poiType);
			builder.setRadius(radius);
			builder.setPage(page);
			builder.setPageSize(pageSize);
			builder.setExcludeList(excludeList ? EXCLUDE_LIST
					: NOT_EXCLUDE_LIST);
			mCenter.request(builder.create(), listener);
		}
	}
	/**
	 * <p>
	 * 根据当前位置获取活动列表
	 * </p>
	 * @param radius
	 *            半径
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param poiType
	 *            poi类型
	 * @param excludeList
	 *            是否排除非好友
	 * @param listener
	 *            listener
	 **/
	public void getNearbyActivityListByLatLon(int radius, int page,
			int pageSize, String poiType, boolean excludeList,
			ResponseListener<NearbyActivityListByLatLonResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The current-location form passes the formatted position and the current time, then
			// sets deflection explicitly to NOT_DEFLECTED.
			NearbyActivityListByLatLonRequest.Builder builder = new NearbyActivityListByLatLonRequest.Builder(
					mLatLon.getFormatLatLonString(true),
					System.currentTimeMillis());
			builder.setDeflection(NOT_DEFLECTED);
			builder.setPoiType(poiType);
			builder.setRadius(radius);
			builder.setPage(page);
			builder.setPageSize(pageSize);
			builder.setExcludeList(excludeList ? EXCLUDE_LIST
					: NOT_EXCLUDE_LIST);
			mCenter.request(builder.create(), listener);
		}
	}
	/**
	 * <p>
	 * 根据PID获取附近活动
	 * </p>
	 * @param pid
	 *            地点ID
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param excludeList
	 *            是否排除非好友
	 * @param radius
	 *            半径
	 * @param listener
	 *            listener
	 **/
	public void getNearbyActivityListByPid(String pid, int page, int pageSize,
			boolean excludeList, int radius,
			ResponseListener<NearbyActivityListByPidResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// This method checks radius as well as paging, because radius is set on the request.
			NearbyActivityListByPidRequest.Builder builder = new NearbyActivityListByPidRequest.Builder(
					pid);
			builder.setRadius(radius);
			builder.setPage(page);
			builder.setPageSize(pageSize);
			builder.setExcludeList(excludeList ? EXCLUDE_LIST
					: NOT_EXCLUDE_LIST);
			mCenter.request(builder.create(), listener);
		}
	}
	/**
	 * <p>
	 * 根据PID获取feed列表
	 * </p>
	 * @param pid
	 *            地点ID
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param bizType
	 *            业务类型
	 * @param listener
	 *            listener
	 **/
	public void getFeedListByPid(String pid, int page, int pageSize, int bizType,
			ResponseListener<GetFeedListByPidResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else {
			// bizType is forwarded without a check, and there is no radius to validate.
			GetFeedListByPidRequest request = new GetFeedListByPidRequest.Builder(pid).setPage(page)
					.setPageSize(pageSize).setBizType(bizType).create();
			mCenter.request(request, listener);
		}
	 }
	
	/**
	 * <p>
	 * 根据地点ID获取附近的feeds
	 * </p>
	 * 
	 * @param siteId
	 *            地点ID
	 * @param isUBB
	 *            是否UBB
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param radius
	 *            查询半径，单位为米
	 */
	public void getNearbyFeeds(String siteId, boolean isUBB, int page,
			int pageSize, int radius,
			ResponseListener<GetNearByFeedsResponse> listener) {

		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The feed builders name the page size setPageLimit, so pageSize is passed there.
			GetNearByFeedsRequest.Builder builder = new GetNearByFeedsRequest.Builder(
					siteId);
			builder.setUbb(isUBB ? UBB : NO_UBB);
			builder.setPage(page);
			builder.setPageLimit(pageSize);
			builder.setRadius(radius);
			mCenter.request(builder.create(), listener);
		}
	}

	/**
	 * 获取附近活动通知数
	 * 
	 * @param latitude
	 *            中心位置坐标纬度 GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000. （纬度，经度）
	 * @param longtitude
	 *            中心位置坐标经度 GPS经纬度，精确到小数点后第6位， 传值为实际值乘以1000000. （纬度，经度）
	 * @param deflection
	 *            是否快照偏误
	 * @param radius
	 *            半径
	 * @param listener
	 */
	public void getNearbyActivityNoticeCount(long latitude, long longtitude,
			boolean deflection, int radius,
			ResponseListener<GetNearbyActivityNoticeCountResponse> listener) {

		if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius不合法"));
		} else {
			// The builder takes longitude before latitude, the reverse of this method's parameter
			// order.
			GetNearbyActivityNoticeCountRequest.Builder builder = new GetNearbyActivityNoticeCountRequest.Builder(
					longtitude, latitude);
			builder.setDeflection(deflection ? DEFLECTED : NOT_DEFLECTED);
			builder.setRadius(radius);

			mCenter.request(builder.create(), listener);

		}
	}	
	
	
	/**
	 * 获取当前位置附近的活动通知数
	 */
	public void getNearbyActivityNoticeCount(
			int radius,
			ResponseListener<GetNearbyActivityNoticeCountResponse> listener) {
		// This builder is created from mLatLon before the radius check, so the position is read
		// even when radius is rejected. Unlike most current-location builders, it receives no
		// timestamp.
		GetNearbyActivityNoticeCountRequest.Builder builder = new GetNearbyActivityNoticeCountRequest.Builder(
				mLatLon.getFormatLatLonString(true));

		if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius不合法"));
		} else {
			builder.setDeflection(NOT_DEFLECTED);
			builder.setRadius(radius);
			mCenter.request(builder.create(), listener);
		}
	}	
	

	/**
	 * 获取附近的feeds
	 * 
	 * @param latitude
	 *            查询中心点的纬度。 GPS经纬度，精确到小数点后第6位，传值为实际值乘以1000000
	 * @param longitude
	 *            查询中心点的经度。 GPS经纬度，精确到小数点后第6位，传值为实际值乘以1000000
	 * @param isDeflected
	 *            是否偏误。true代表偏误 false不偏误
	 * @param isUBB
	 *            是否UBB
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param radius
	 *            查询半径，单位为米
	 */
	public void getNearbyFeeds(long latitude, long longitude,
			boolean isDeflected, boolean isUBB, int page, int pageSize,
			int radius, ResponseListener<GetNearByFeedsResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The builder takes longitude, latitude, then the deflection code, where true becomes
			// 0.
			GetNearByFeedsRequest.Builder builder = new GetNearByFeedsRequest.Builder(
					longitude, latitude, isDeflected ? DEFLECTED : NOT_DEFLECTED);
			builder.setUbb(isUBB ? UBB : NO_UBB);
			builder.setPage(page);
			builder.setPageLimit(pageSize);
			builder.setRadius(radius);
			mCenter.request(builder.create(), listener);
		}

	}

	/**
	 * 获取当前位置附近的feeds
	 * 
	 * @param isUBB
	 *            是否UBB
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每一页加载的条数
	 * @param radius
	 *            查询半径，单位为米
	 */
	public void getNearbyFeeds(boolean isUBB, int page, int pageSize,
			int radius, ResponseListener<GetNearByFeedsResponse> listener) {
		if (page <= 0 && listener != null) {
			listener.onRRException(new RRException("参数page的值不合法"));
		} else if (pageSize <= 0 && listener != null) {
			listener.onRRException(new RRException("参数pageSize的值不合法"));
		} else if (radius <= 0 && listener != null) {
			listener.onRRException(new RRException("参数radius的值不合法"));
		} else {
			// The current-location feed builder takes the formatted position and the current time.
			// No deflection value is set on it here, unlike the activity-list counterpart.
			GetNearByFeedsRequest.Builder builder = new GetNearByFeedsRequest.Builder(
					mLatLon.getFormatLatLonString(true), System.currentTimeMillis());
			builder.setUbb(isUBB ? UBB : NO_UBB);
			builder.setPage(page);
			builder.setPageLimit(pageSize);
			builder.setRadius(radius);
			mCenter.request(builder.create(), listener);
		}
	}	
	

}
