/*
 * Carries the full detail record of one application, from its identity and developer through
 * download links, images, categories, requirements, rating and download counts. The constructor
 * marked @JsonCreator is the only constructor, and it tags each parameter with its snake_case key
 * and stores it unchanged. After that, every field has a plain getter and setter. No value is
 * checked, defaulted or derived anywhere in the class, so whatever the constructor or a setter
 * receives is exactly what the getters later return.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Every field is mutable, and none of them depends on another. Changing one field through its
 * setter never updates a related field, and nothing enforces that the values stay consistent with
 * each other.
 */
public class AppDetailInfo {

	/**
	 * app_id 应用程序编号 
	 */
	private int appId;	
	
	/**
	 * source_store_name 数据来源应用商店名称 
	 */
	private String sourceStoreName;
	
	/**
	 * app_name 应用程序名称 
	 */
	private String appName;
	
	/**
	 * company 应用程序开发者
	 */
	private String company;
	
	/**
	 * introduction 应用程序简介 
	 */
	private String introduction;
	
	/**
	 * short_desc 应用程序简短描述 
	 */
	private String shortDesc;
	
	/**
	 *  keyword 应用程序标签
	 */
	private String keyword;
	
	/**
	 * package_name 应用程序包名 
	 */
	private String packageName;
	
	/**
	 * alternate_urls 备用地址 
	 */
	private AlternateResponse alternateUrls;
	
	/**
	 * download_url 下载链接
	 */
	private String downloadUrl;
	
	/**
	 * price 应用程序价格 
	 */
	private float price;
	
	/**
	 * release_date 应用程序上架时间 
	 */
	private long releaseDate;
	
	/**
	 * app_size 应用程序大小 
	 */
	private int appSize;
	
	/**
	 * icon_url 应用程序图标链接
	 */
	private String iconUrl;
	
	/**
	 * logo_small 小 logo
	 */
	private String logoSmall;
	
	/**
	 * logo_large 大 logo
	 */
	private String logoLarge;
	
	/**
	 * app_type 分类 
	 */
	private String appType;
	
	/**
	 * wap_snapshots 快照 
	 */
	String[] wapSnapshots;
	
	/**
	 * app_sub_type 二级分类 
	 */
	private String appSubType;
	
	/**
	 * language 语言
	 */
	private String language;
	
	/**
	 * resolutions 分辨率 
	 */
	private String resolutions;
	
	/**
	 * os_require 客户端最小要求 
	 */
	private String osRequire;
	
	/**
	 * version 版本号
	 */
	private String version;
	
	/**
	 * app_rate 应用程序评分 
	 */
	private float appRate;
	
	/**
	 * app_rate_count 应用程序评分次数
	 */
	private int appRateCount;
	
	/**
	 * os 由哪个系统提供的数据
	 */
	private int os;
	
	/**
	 * download_count 该应用程序的下载次数 
	 */
	private int downloadCount;
	
	/**
	 * flex_field 扩展字段
	 */
	private String flexField;
	
	/**
	 * @param appId 应用程序编号  
	 * @param sourceStoreName 数据来源应用商店名称 
	 * @param appName 应用程序名称
	 * @param company 应用程序开发者 
	 * @param introduction 应用程序简介
	 * @param shortDesc 应用程序简短描述
	 * @param keyword 应用程序标签
	 * @param packageName 应用程序包名 
	 * @param alternateUrls 备用地址 
	 * @param downloadUrl 下载链接 
	 * @param price 应用程序价格 
	 * @param releaseDate 应用程序上架时间 
	 * @param appSize 应用程序大小 
	 * @param iconUrl 应用程序图标链接 
	 * @param logoSmall 小 logo 
	 * @param logoLarge 大 logo 
	 * @param wapSnapshots 快照 
	 * @param appType 分类 
	 * @param appSubType 二级分类 
	 * @param language 语言
	 * @param resolutions 分辨率 
	 * @param osRequire 客户端最小要求 
	 * @param version 版本号 
	 * @param appRate 应用程序评分 
	 * @param appRateCount 应用程序评分次数
	 * @param os 由哪个系统提供的数据
	 * @param downloadCount 该应用程序的下载次数
	 * @param flexField 扩展字段
	 */
	@JsonCreator
	public AppDetailInfo(
			@JsonProperty("app_id")
			int appId,
			@JsonProperty("source_store_name")
			String sourceStoreName,
			@JsonProperty("app_name")
			String appName,
			@JsonProperty("company")
			String company,
			@JsonProperty("introduction")
			String introduction,
			@JsonProperty("short_desc")
			String shortDesc,
			@JsonProperty("keyword")
			String keyword,
			@JsonProperty("package_name")
			String packageName,
			@JsonProperty("alternate_urls")
			AlternateResponse alternateUrls,
			@JsonProperty("download_url")
			String downloadUrl,
			@JsonProperty("price")
			float price,
			@JsonProperty("release_date")
			long releaseDate,
			@JsonProperty("app_size")
			int appSize,
			@JsonProperty("icon_url")
			String iconUrl,
			@JsonProperty("logo_small")
			String logoSmall,
			@JsonProperty("logo_large")
			String logoLarge,
			@JsonProperty("wap_snapshots")
			String[] wapSnapshots,
			@JsonProperty("app_type")
			String appType,
			@JsonProperty("app_sub_type")
			String appSubType,
			@JsonProperty("language")
			String language,
			@JsonProperty("resolutions")
			String resolutions,
			@JsonProperty("os_require")
			String osRequire,
			@JsonProperty("version")
			String version,
			@JsonProperty("app_rate")
			float appRate,
			@JsonProperty("app_rate_count")
			int appRateCount,
			@JsonProperty("os")
			int os,
			@JsonProperty("download_count")
			int downloadCount,
			@JsonProperty("flex_field")
			String flexField) {
		
		// Each parameter is copied into its field as is. A null string, an empty string or a zero
		// number is kept as given, and no fallback value is filled in.
		this.appId = appId;	
		this.sourceStoreName = sourceStoreName;
		this.appName = appName;
		this.company = company;
		this.introduction = introduction;
		this.shortDesc = shortDesc;
		this.keyword = keyword;
		this.packageName = packageName;
		// Only the reference is stored, so this object and the caller share the same
		// AlternateResponse instance. Later changes made to it through either side are seen by
		// both.
		this.alternateUrls = alternateUrls;
		this.downloadUrl = downloadUrl;
		// price is a float, so a decimal amount is held only approximately. For example, 0.1
		// becomes the nearest binary float. Comparing prices with == can therefore fail even when
		// both values look equal when printed.
		this.price = price;
		// releaseDate is stored as the raw long it arrives as. No unit conversion or time-zone
		// handling happens here.
		this.releaseDate = releaseDate;
		this.appSize = appSize;
		this.iconUrl = iconUrl;
		this.logoSmall = logoSmall;
		this.logoLarge = logoLarge;
		// The constructor takes wap_snapshots before app_type, while the fields assign them in the
		// opposite order. Accidentally swapping the two arguments would not compile, because one
		// is a String[] and the other is a String.
		this.appType = appType;
		// The array reference is kept rather than copied. The caller's array and this field are
		// therefore the same object, and editing an element through either one changes both.
		this.wapSnapshots = wapSnapshots;
		this.appSubType = appSubType;
		this.language = language;
		this.resolutions = resolutions;
		this.osRequire = osRequire;
		this.version = version;
		// appRate and appRateCount are stored separately. Changing one of them never recomputes or
		// adjusts the other.
		this.appRate = appRate;
		this.appRateCount = appRateCount;
		this.os = os;	
		this.downloadCount = downloadCount;
		this.flexField = flexField;
				
	}
 
	/**
	 * The getters and setters that follow read and write their fields directly. A setter accepts
	 * any value, including null for the reference fields, and a getter returns exactly what was
	 * last stored.
	 */
	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getSourceStoreName() {
		return sourceStoreName;
	}

	public void setSourceStoreName(String sourceStoreName) {
		this.sourceStoreName = sourceStoreName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Returns the shared AlternateResponse itself rather than a copy, so callers can change this
	 * record's alternate addresses through the returned object.
	 */
	public AlternateResponse getAlternateUrls() {
		return alternateUrls;
	}

	public void setAlternateUrls(AlternateResponse alternateUrls) {
		this.alternateUrls = alternateUrls;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public long getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(long releaseDate) {
		this.releaseDate = releaseDate;
	}

	public int getAppSize() {
		return appSize;
	}

	public void setAppSize(int appSize) {
		this.appSize = appSize;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getLogoSmall() {
		return logoSmall;
	}

	public void setLogoSmall(String logoSmall) {
		this.logoSmall = logoSmall;
	}

	public String getLogoLarge() {
		return logoLarge;
	}

	public void setLogoLarge(String logoLarge) {
		this.logoLarge = logoLarge;
	}

	/**
	 * Returns the live array, so writing to one of its elements changes this object. The field is
	 * not private, so code in the same package can also replace it without going through this
	 * accessor.
	 */
	public String[] getWapSnapshots() {
		return wapSnapshots;
	}

	/**
	 * Stores the given array by reference. Passing null is accepted and is then returned as null
	 * by getWapSnapshots.
	 */
	public void setWapSnapshots(String[] wapSnapshots) {
		this.wapSnapshots = wapSnapshots;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppSubType() {
		return appSubType;
	}

	public void setAppSubType(String appSubType) {
		this.appSubType = appSubType;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getResolutions() {
		return resolutions;
	}

	public void setResolutions(String resolutions) {
		this.resolutions = resolutions;
	}

	public String getOsRequire() {
		return osRequire;
	}

	public void setOsRequire(String osRequire) {
		this.osRequire = osRequire;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public float getAppRate() {
		return appRate;
	}

	public void setAppRate(float appRate) {
		this.appRate = appRate;
	}

	public int getAppRateCount() {
		return appRateCount;
	}

	public void setAppRateCount(int appRateCount) {
		this.appRateCount = appRateCount;
	}

	public int getOs() {
		return os;
	}

	public void setOs(int os) {
		this.os = os;
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getFlexField() {
		return flexField;
	}

	/**
	 * flexField is kept as one opaque string. This class never parses it or splits it into parts.
	 */
	public void setFlexField(String flexField) {
		this.flexField = flexField;
	}
	
	
}
