/*
 * Holds the reply to a recommended-place lookup: a result code, a message, GPS latitude and
 * longitude, a deflection flag and the located place type. Each field carries its own
 * @JsonProperty key. The class can be built whole through the six-argument constructor, and every
 * field also has a getter and a setter, so single values can be changed later.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 获取推荐地点请求响应
 *
 */
public class RecommendResponse extends ResponseBase {

    /// 操作结果
    @JsonProperty("result")
    private int result;

    ///响应信息
    @JsonProperty("message")
    private String message;

    ///纬度坐标
    @JsonProperty("lat_gps")
    private long latGps;

    ///经度坐标
    @JsonProperty("lon_gps")
    private long lonGps;

    ///是否需要纠偏
    @JsonProperty("need2deflect")
    private int needToDeflect;

    ///定位到的地点类型
    @JsonProperty("locate_type")
    private int locateType;

    /**
     * Stores each argument as given with no range or null check, so a null message or any
     * coordinate value passes through unchanged.
     */
    public RecommendResponse(int result, String message, long latGps, long lonGps, int needToDeflect, int locateType) {
        this.result = result;
        this.message = message;
        this.latGps = latGps;
        this.lonGps = lonGps;
        this.needToDeflect = needToDeflect;
        this.locateType = locateType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getLatGps() {
        return latGps;
    }

    public void setLatGps(long latGps) {
        this.latGps = latGps;
    }

    public long getLonGps() {
        return lonGps;
    }

    public void setLonGps(long lonGps) {
        this.lonGps = lonGps;
    }

    /**
     * Returns the raw int flag; this class gives no meaning to particular values.
     */
    public int getNeedToDeflect() {
        return needToDeflect;
    }

    public void setNeedToDeflect(int needToDeflect) {
        this.needToDeflect = needToDeflect;
    }

    public int getLocateType() {
        return locateType;
    }

    public void setLocateType(int locateType) {
        this.locateType = locateType;
    }

}
