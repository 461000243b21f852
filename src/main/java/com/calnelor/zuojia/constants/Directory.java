package com.calnelor.zuojia.constants;

import com.calnelor.zuojia.utils.SdCardUtil;

/**
 * sd卡上的存储目录。
 * MAGAZINES、HOT_APPLICATIONS、RECOMMEND_APPLICATIONS、PUSH_APP_DETAIL 不带结尾的"/"，
 * 调用处自己拼接"/"；ENTRANCE_AD 和 DAILY_NEWS_PATH 以"/"结尾，调用处直接拼接文件名。
 */
public class Directory {

	/** 应用在sd卡上的根目录 */
	private static final String ROOT = SdCardUtil.getStorageDirectory() + "/zuojia";

	/** 杂志目录，每本杂志一个子目录：MAGAZINES/magId/p_001.jpg */
	public static final String MAGAZINES = ROOT + "/magazines";

	/** 开机广告图片目录 */
	public static final String ENTRANCE_AD = ROOT + "/entranceAd/";

	/** 每日资讯目录，每条资讯一个子目录：DAILY_NEWS_PATH + id + "/" */
	public static final String DAILY_NEWS_PATH = ROOT + "/dailyNews/";

	/** 热门应用图标目录 */
	public static final String HOT_APPLICATIONS = ROOT + "/hotApps";

	/** 推荐应用图标目录 */
	public static final String RECOMMEND_APPLICATIONS = ROOT + "/recommend";

	/** 推送应用详情图片目录 */
	public static final String PUSH_APP_DETAIL = ROOT + "/pushAppDetail";
}
