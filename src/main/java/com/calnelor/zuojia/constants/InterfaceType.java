package com.calnelor.zuojia.constants;

/**
 * 服务器接口类型。接口编号和线上地址由 HeaderUtil.constructInterfaceID / constructUrl 决定。
 */
public enum InterfaceType {
	/** 杂志列表 */
	ACHIEVE_MAGAZINE_COVER,
	/** 杂志内容 */
	ACHIEVE_MAGAZINE_CONTENT,
	/** 上传下载的杂志 */
	UPLOAD_DOWNLOAD_MAGAZINE,
	/** 意见反馈 */
	FEEDBACK,
	/** 热门软件推荐 */
	SOFTWARE_RECOMMENDED,
	/** 推送的推荐应用 */
	PUSH_RECOMMENDED,
	/** 推送消息 */
	PUSH_MESSAGE,
	/** 上传日志 */
	UPLOAD_LOG,
	/** 注册设备信息 */
	REGISTER_DEVICE_INFO,
	/** 检查更新 */
	CHECK_UPDATE,
	/** 上传地理位置信息 */
	UPLOAD_LOCAL_INFORMATION,
	/** 广告 */
	ADVERTISEMENT,
	/** 全部每日资讯 */
	GET_ALL_DAILY_NEWS,
	/** 每日资讯详情 */
	GET_DAILY_NEWS_DETAIL,
	/** 前一条或后一条每日资讯 */
	GET_PREVIOUSOR_NEXT_DAILY_NEWS,
	/** inmobi广告统计 */
	TRACE_INMOBI_ADVERTISEMENT,
	/** 获取开机广告 */
	FETCH_ENTRANCE_AD,
	/** 开机广告统计 */
	TRACE_ENTRANCE_AD,
	/** 推送点击回调 */
	PUSH_CALLBACK,
	/** 推送到达回调 */
	PUSH_RECEIVED
}
