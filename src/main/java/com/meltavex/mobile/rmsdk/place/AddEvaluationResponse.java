/*
 * Holds the server's reply to adding an evaluation: a result code, message, GPS position as two
 * longs, a need2deflect flag, locate type and place id, all filled by the JSON creator. Only
 * message, pid and locateType can be changed afterwards.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AddEvaluationResponse extends ResponseBase {

    private int result;
    private String message;
    private long gpsLatitude;
    private long gpsLongitude;
    private int need2Deflect;
    private int locateType;
    private String pid;

    public int getResult() {
        return result;
    }

    /**
     * Returns the same message field as getMessage; the two are interchangeable.
     */
    public String getErrorMessage() {
        return message;
    }

    /**
     * Returns gpsLatitude, read from lat_gps.
     */
    public long getLatitude() {
        return gpsLatitude;
    }

    /**
     * Returns gpsLongitude, read from lon_gps.
     */
    public long getLongtitude() {
        return gpsLongitude;
    }

    /**
     * Returns the raw need2deflect int despite its is prefix, so the caller decides which values
     * count as true.
     */
    public int isNeed2Deflect() {
        return need2Deflect;
    }

    public int getLocateType() {
        return locateType;
    }

    @JsonCreator
    public AddEvaluationResponse(
            @JsonProperty("result") int result,
            @JsonProperty("message") String message,
            @JsonProperty("lat_gps") long gpsLatitude,
            @JsonProperty("lon_gps") long gpsLongitude,
            @JsonProperty("need2deflect") int need2Deflect,
            @JsonProperty("locate_type") int locateType,
            @JsonProperty("pid") String pid) {
        this.result = result;
        this.message = message;
        this.gpsLatitude = gpsLatitude;
        this.gpsLongitude = gpsLongitude;
        this.need2Deflect = need2Deflect;
        this.locateType = locateType;
        this.pid = pid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setLocateType(int locateType) {
        this.locateType = locateType;
    }

}
