/*
 * Carries group-buy details as a mutable bean. Unlike the constructor-built responses nearby, it
 * has no annotated constructor; it places each JSON key on its field and exposes a setter for
 * every field. Until something sets them, the numbers read 0 or 0.0f and the strings read null.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 团购信息
 * 
 */
public class GroupBuyResponse extends ResponseBase {
    /**
     * 团购类型
     */
    @JsonProperty("groupbuy_type")
    private int groupBuyType;
    /**
     * 原价
     */
    @JsonProperty("original_price")
    private String originalPrice;
    /**
     * 团购价格
     */
    @JsonProperty("current_price")
    private String currentPrice;
    /**
     * 最大份额
     */
    @JsonProperty("max_quota")
    private int maxQuota;
    /**
     * 最小份额
     */
    @JsonProperty("min_quota")
    private int minQuota;
    /**
     * 折扣率
     */
    @JsonProperty("rate")
    private float rate;
    /**
     * 备用
     */
    @JsonProperty("spare")
    private String spare;

    public int getGroupBuyType() {
        return groupBuyType;
    }

    public void setGroupBuyType(int groupBuyType) {
        this.groupBuyType = groupBuyType;
    }

    /**
     * Prices are kept as strings, so any arithmetic needs parsing first, while rate is held as a
     * float.
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getMaxQuota() {
        return maxQuota;
    }

    public void setMaxQuota(int maxQuota) {
        this.maxQuota = maxQuota;
    }

    /**
     * Nothing here keeps minQuota at or below maxQuota; both are stored as given.
     */
    public int getMinQuota() {
        return minQuota;
    }

    public void setMinQuota(int minQuota) {
        this.minQuota = minQuota;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getSpare() {
        return spare;
    }

    /**
     * spare is stored and returned untouched; no code here gives it a meaning.
     */
    public void setSpare(String spare) {
        this.spare = spare;
    }

}
