/*
 * Holds one coupon's type, prices, discount and a spare value, declared by JSON keys on mutable
 * fields. With no explicit constructor, it has only Java's default no-argument one.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class CouponResponse extends ResponseBase{
	@JsonProperty("coupon_type")
	private int couponType;
	
	/**
	 * The prices and the discount are kept as strings, so any arithmetic needs the caller to parse
	 * them first.
	 */
	@JsonProperty("original_price")
	private String originalPrice;
	
	@JsonProperty("discount")
	private String discount;
	
	@JsonProperty("current_price")
	private String currentPrice;
	
	@JsonProperty("spare")
	private String spare;

	public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public String getSpare() {
		return spare;
	}

	public void setSpare(String spare) {
		this.spare = spare;
	}
	
	
}
