/*
 * Represents one place with its distance, coordinates, phone, weight, names and ids, activity
 * figures and the administrative parts of its address. Unlike the other place types here it is
 * mutable: every field has a setter. clone builds a separate copy by passing all current values
 * back through the annotated constructor, and toString prints every field.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * The class does not declare Cloneable. clone below never calls Object.clone, so no
 * CloneNotSupportedException can arise.
 */
public class Poi {

    private int distance;
    /**
     * Coordinates are long values stored as received. longitude is declared before latitude, and
     * the constructor and clone keep that order.
     */
    private long longitude;
    private long latitude;
    private String phone;
    /**
     * weight is the only floating-point field, and this class stores it without using it to sort
     * or rank.
     */
    private double weight;
    private String address;
    private String poiName;
    private String pid;
    private String activityCaption;
    private int activityCount;
    private int nearbyActivityCount;
    private String county;
    private String streetName;
    private String nation;
    private String city;
    private String province;

    /**
     * Each parameter binds to its annotated JSON key. lon and lat fill longitude and latitude, and
     * street_name fills streetName.
     */
    @JsonCreator
    public Poi(@JsonProperty("distance") int distance,
            @JsonProperty("lon") long longitude,
            @JsonProperty("lat") long latitude,
            @JsonProperty("phone") String phone,
            @JsonProperty("weight") double weight,
            @JsonProperty("address") String address,
            @JsonProperty("poi_name") String poiName,
            @JsonProperty("pid") String pid,
            @JsonProperty("activity_caption") String activityCaption,
            @JsonProperty("activity_count") int activityCount,
            @JsonProperty("nearby_activity_count") int nearbyActivityCount,
            @JsonProperty("county") String county,
            @JsonProperty("street_name") String streetName,
            @JsonProperty("nation") String nation,
            @JsonProperty("city") String city,
            @JsonProperty("province") String province) {
        super();
        // Plain assignments with no checks, so null strings and a zero distance are kept as given.
        this.distance = distance;
        this.longitude = longitude;
        this.latitude = latitude;
        this.phone = phone;
        this.weight = weight;
        this.address = address;
        this.poiName = poiName;
        this.pid = pid;
        this.activityCaption = activityCaption;
        this.activityCount = activityCount;
        this.nearbyActivityCount = nearbyActivityCount;
        this.county = county;
        this.streetName = streetName;
        this.nation = nation;
        this.city = city;
        this.province = province;
    }

    public int getDistance() {
        return distance;
    }

    public long getLongitude() {
        return longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public String getPhone() {
        return phone;
    }

    public double getWeight() {
        return weight;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPid() {
        return pid;
    }

    public String getActivityCaption() {
        return activityCaption;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public int getNearbyActivityCount() {
        return nearbyActivityCount;
    }

    public String getCounty() {
        return county;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getNation() {
        return nation;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Setters overwrite single fields with no checks. A change is seen through every reference to
     * this same instance.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setActivityCaption(String activityCaption) {
        this.activityCaption = activityCaption;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public void setNearbyActivityCount(int nearbyActivityCount) {
        this.nearbyActivityCount = nearbyActivityCount;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public Poi clone() {
        // Returns a new Poi holding the current values. The argument order must match the
        // constructor exactly: longitude and latitude are both long, so swapping them would
        // compile and silently exchange the two. The copy shares the String objects, which cannot
        // change, and later setter calls on the copy leave the original untouched.
        return new Poi(distance, 
                          longitude, latitude, phone, weight, address, poiName, pid, 
                          activityCaption, activityCount, nearbyActivityCount,
                          county, streetName, nation, city, province);
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, and null strings print as null.
        return "Poi [distance=" + distance + ", longitude=" + longitude + ", latitude=" + latitude + ", phone="
                + phone + ", weight=" + weight + ", address=" + address + ", poiName=" + poiName + ", pid=" + pid
                + ", activityCaption=" + activityCaption + ", activityCount=" + activityCount
                + ", nearbyActivityCount=" + nearbyActivityCount + ", county=" + county + ", streetName=" + streetName
                + ", nation=" + nation + ", city=" + city + ", province=" + province + "]";
    }

}
