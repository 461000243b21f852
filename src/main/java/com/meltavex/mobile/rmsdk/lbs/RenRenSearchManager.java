/*
 * Runs location searches and geocoding for a caller through the listener registered in init. Each
 * public method checks its arguments, then fills a request builder, creates the request and hands
 * it to the shared RMConnectCenter with an anonymous ResponseListener. That listener turns the
 * response into a POIResult, a static map URL, coordinates or a ReversePoi, and passes it on.
 * Failures reach the same listener method, with a null or zero result and an RRException, instead
 * of being thrown. A failed argument check calls the listener at once and sends nothing. init must
 * run before any other method, because mListener and mCenter stay null until then.
 */
package com.meltavex.mobile.rmsdk.lbs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meltavex.mobile.rmsdk.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.lbsprivate.GetNearPoisByPidRequest;
import com.meltavex.mobile.rmsdk.lbsprivate.GetNearPoisByPidResponse;

public class RenRenSearchManager {

    private static final String TAG = "RenRenSearchManager";

    private Context mContext;

    /**
     * Obtained from RMConnectCenter.getInstance in init; every request in this class is sent
     * through it.
     */
    private RMConnectCenter mCenter;

    /**
     * Receives every outcome, whether success, server error or failed argument check; a second
     * init call replaces it.
     */
    private RenRenSearchListener mListener;

    /**
     * Smallest searchRangeKM that searchNearPoisByLatLon accepts.
     */
    private static final int DEFAULT_SEARCH_RANGE = 1;
    /**
     * Smallest accepted pageNo, and also the lower bound used for pageLimit in the keyword, bound
     * and lat/lon searches.
     */
    private static final int DEFAULT_PAGE = 1;
    private static final int DEFAULT_PAGE_LIMIT = 10;
    
    /**
     * These messages are appended to a parameter name, e.g. "city" + PARAM_CANNOT_BE_NULL, or used
     * alone as the RRException text.
     */
    private static final String PARAM_CANNOT_BE_NULL = "必选参数不能为空";
    private static final String INVALID_PARAM = "参数无效";
    private static final String RETURNED_INVALID_DATA = "返回数据为空";

    /**
     * Must be called first: it stores the listener and fetches the connection center from the
     * context.
     */
    public void init(Context context, RenRenSearchListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mCenter = RMConnectCenter.getInstance(this.mContext);
    }

    /**
     * Requires non-empty city and keyWord, plus pageNo and pageLimit of at least 1. For example,
     * pageNo 0 makes the listener receive null with an RRException naming the value 0, and no
     * request is sent.
     */
    public void searchPoisByKeyWord(String city, String keyWord, int pageNo,
            int pageLimit) {
        if (TextUtils.isEmpty(city)) {
            this.mListener.onGetPOIResult(null, new RRException("city" + PARAM_CANNOT_BE_NULL));
            return;
        }
        
        if (TextUtils.isEmpty(keyWord)) {
            this.mListener.onGetPOIResult(null, new RRException("keyWord" +PARAM_CANNOT_BE_NULL));
            return;
        }
            
        // The builder is created before the paging checks, so a failed check simply drops it.
        GetPoisByKeywordRequest.Builder builder = new GetPoisByKeywordRequest.Builder(
                city, keyWord);

        if (pageNo < DEFAULT_PAGE) {
            mListener.onGetPOIResult(null, new RRException("非法的参数pageNo值:" + pageNo));
            return;
        } else {
            builder.setPageNo(pageNo);
        }

        if (pageLimit < DEFAULT_PAGE) {
            mListener.onGetPOIResult(null, new RRException("非法的参数pageLimit值:" + pageLimit));
            return;
        } else {
            builder.setPageLimit(pageLimit);
        }

        GetPoisByKeywordRequest request = builder.create();

        // The outcome arrives in exactly one of the two overridden methods below; both report
        // through onGetPOIResult.
        mCenter.request(request,
                new ResponseListener<GetPoisByKeywordResponse>() {
                    @Override
                    public void onComplete(GetPoisByKeywordResponse response) {
                        Log.d(TAG, "search poi by keyword return");
                        // A null response becomes a RETURNED_INVALID_DATA error, so the listener
                        // always gets either a result or an exception.
                        if (response != null) {
                            POIResult result = new POIResult();
                            result.setTotal(response.getTotal());
                            result.setPOIItem(response.getPoiItems());
                            RenRenSearchManager.this.mListener.onGetPOIResult(result, null);
                        } else {
                            RenRenSearchManager.this.mListener.onGetPOIResult(null, new RRException(RETURNED_INVALID_DATA));
                        }
                    }

                    @Override
                    public void onRRException(RRException exception) {
                        // Server or transport errors are forwarded unchanged.
                        RenRenSearchManager.this.mListener.onGetPOIResult(null, exception);
                    }
                });
    }

    // 根据pid检索周边poi
    public void searchNearPoisByPid(String pid, String keyWord,
            int searchRangeKM, int pageNo, int pageLimit) {
        
        // pid is required; keyWord is optional here.
        if(TextUtils.isEmpty(pid)){
            this.mListener.onGetPOIResult(null, new RRException("pid" + PARAM_CANNOT_BE_NULL));
            return;
        }
        
        // Since these are ints, each check of <= 0 accepts the same values as checking against 1.
        if(searchRangeKM <= 0){
            this.mListener.onGetPOIResult(null, new RRException("searchRangeKM" + INVALID_PARAM));
            return;
        }
        
        if(pageNo <= 0){
            this.mListener.onGetPOIResult(null, new RRException("pageNo" + INVALID_PARAM));
            return;
        }
        
        if(pageLimit <= 0){
            this.mListener.onGetPOIResult(null, new RRException("pageLimit" + INVALID_PARAM));
            return;
        }
        
        
        GetNearPoisByPidRequest.Builder builder = new GetNearPoisByPidRequest.Builder(
                pid);
 
        // keyWord is set only when non-empty, so null and "" both leave it out of the request.
        if (!TextUtils.isEmpty(keyWord)) {
            builder.setKeyWord(keyWord);
        }
       
        builder.setSearchRange(searchRangeKM);
        builder.setPageNo(pageNo);
        builder.setPageLimit(pageLimit);
        
        GetNearPoisByPidRequest request = builder.create();

        mCenter.request(request,
                new ResponseListener<GetNearPoisByPidResponse>() {

                    @Override
                    public void onComplete(GetNearPoisByPidResponse response) {
                        if (response != null) {
                            POIResult result = new POIResult();
                            result.setTotal(response.getTotal());
                            // The item array and total are copied straight from the response into
                            // the result.
                            result.setPOIItem(response.getPOIItems());
                            RenRenSearchManager.this.mListener.onGetPOIResult(result, null);
                        } else {
                            RenRenSearchManager.this.mListener.onGetPOIResult(null, new RRException(RETURNED_INVALID_DATA));
                        }
                        
                    }

                    @Override
                    public void onRRException(RRException exception) {
                        RenRenSearchManager.this.mListener.onGetPOIResult(null, exception);
                    }
                });

    }

    // 根据经纬度范围检索周边地点
    public void searchNearPoisByBound(long longitudeLeftUp,
            long latitudeLeftUp, long longitudeRightDown,
            long latitudeRightDown, String keyWord, int pageNo, int pageLimit) {
        // The four corner coordinates go to the builder as given; only keyWord and paging are
        // checked.
        GetNearPoisByBoundRequest.Builder builder = new GetNearPoisByBoundRequest.Builder(
                longitudeLeftUp, latitudeLeftUp, longitudeRightDown,
                latitudeRightDown);
        if (!TextUtils.isEmpty(keyWord)) {
            builder.setKeyWord(keyWord);
        }

        // A paging failure here returns after the builder has already received keyWord.
        if (pageNo < DEFAULT_PAGE) {
            mListener.onGetPOIResult(null, new RRException("非法的参数pageNo值:" + pageNo));
            return;
        } else {
            builder.setPageNo(pageNo);
        }

        if (pageLimit < DEFAULT_PAGE) {
            mListener.onGetPOIResult(null, new RRException("非法的参数pageLimit值:" + pageLimit));
            return;
        }
        // Reached only when pageLimit is at least 1.
        builder.setPageLimit(pageLimit);

        GetNearPoisByBoundRequest request = builder.create();

        mCenter.request(request,
                new ResponseListener<GetNearPoisByBoundResponse>() {
                    @Override
                    public void onComplete(GetNearPoisByBoundResponse response) {
                        if (response != null) {
                            POIResult result = new POIResult();
                            result.setTotal(response.getTotal());
                            result.setPOIItem(response.getPOIItems());
                            RenRenSearchManager.this.mListener.onGetPOIResult(result, null);
                        } else {
                            RenRenSearchManager.this.mListener.onGetPOIResult(null, new RRException(RETURNED_INVALID_DATA));
                        }
                    }

                    @Override
                    public void onRRException(RRException exception) {
                        RenRenSearchManager.this.mListener.onGetPOIResult(null, exception);
                        
                    }
                });
    }

    /**
     * Coordinates are not checked; searchRangeKM, pageNo and pageLimit must each be at least 1,
     * checked in that order, so the first bad value is the one reported.
     */
    public void searchNearPoisByLatLon(long longitude, long latitude,
            String keyWord, int searchRangeKM, int pageNo, int pageLimit) {
        GetNearPoisByLatLonRequest.Builder builder = new GetNearPoisByLatLonRequest.Builder(
                longitude, latitude);

        if (!TextUtils.isEmpty(keyWord)) {
            builder.setKeyWord(keyWord);
        }
        
        if(searchRangeKM < DEFAULT_SEARCH_RANGE){
            mListener.onGetPOIResult(null, new RRException("非法的参数searchRangeKM值:" + searchRangeKM));
            return;
        }else{
            builder.setSearchRangeKM(searchRangeKM);
        }

        if (pageNo < DEFAULT_PAGE) {
            mListener.onGetPOIResult(null, new RRException("非法的参数pageNo值:" + pageNo));
            return;
        } else {
            builder.setPageNo(pageNo);
        }

        if (pageLimit < DEFAULT_PAGE) {
            mListener.onGetPOIResult(null, new RRException("非法的参数pageLimit值:" + pageLimit));
            return;
        }
        builder.setPageLimit(pageLimit);

        GetNearPoisByLatLonRequest request = builder.create();

        mCenter.request(request,
                new ResponseListener<GetNearPoisByLatLonResponse>() {
                    @Override
                    public void onComplete(GetNearPoisByLatLonResponse response) {
                        if (response != null) {
                            POIResult result = new POIResult();
                            result.setTotal(response.getTotal());
                            result.setPOIItem(response.getPOIItems());
                            RenRenSearchManager.this.mListener.onGetPOIResult(result, null);
                        } else {
                            RenRenSearchManager.this.mListener.onGetPOIResult(null, new RRException(RETURNED_INVALID_DATA));
                        }
                    }

                    @Override
                    public void onRRException(RRException exception) {
                       RenRenSearchManager.this.mListener.onGetPOIResult(null, exception);
                    }
                });

    }

    /**
     * Looks up a single POI by pid and reports it in the same POIResult shape as the searches.
     */
    public void getPoiByPid(String pid) {
        if(TextUtils.isEmpty(pid)){
            this.mListener.onGetPOIResult(null, new RRException("pid" + PARAM_CANNOT_BE_NULL));
            return;
        }
        
        GetPoiByPidRequest.Builder builder = new GetPoiByPidRequest.Builder(pid);
        GetPoiByPidRequest request = builder.create();

        mCenter.request(request, new ResponseListener<GetPoiByPidResponse>() {
            @Override
            public void onComplete(GetPoiByPidResponse response) {
                if (response != null) {
                    POIResult result = new POIResult();
                    // The single POI is wrapped in a one-element array with total fixed at 1.
                    result.setTotal(1);
                    PoiItem[] item = new PoiItem[1];
                    item[0] = response.getPOI();
                    result.setPOIItem(item);
                    RenRenSearchManager.this.mListener.onGetPOIResult(result, null);
                } else {
                    RenRenSearchManager.this.mListener.onGetPOIResult(null, new RRException(RETURNED_INVALID_DATA));
                }
            }

            @Override
            public void onRRException(RRException exception) {
                RenRenSearchManager.this.mListener.onGetPOIResult(null, exception);
            }
        });

    }

    /**
     * A non-empty latlon string takes precedence and is passed to setStationWifiInfo, and the
     * longitude/latitude arguments are then ignored. Otherwise the coordinate pair is used.
     */
    public void getStaticMap(String pointName, long longitude, long latitude,
            String latlon, int pZip) {
        GetStaticMapRequest.Builder builder = new GetStaticMapRequest.Builder();
        
        // Rejects only the case of no latlon with both coordinates at 0. With latlon empty,
        // longitude 0 and latitude 5, the call passes and both coordinates are sent.
        if(TextUtils.isEmpty(latlon)){
            if(longitude == 0 && latitude == 0){
                 this.mListener.onGetStaticMapUrl(null, 0, 0, new RRException(INVALID_PARAM));
                 return;
            }
        }
        
        if (TextUtils.isEmpty(latlon)) {
            builder.setLatitude(latitude);
            builder.setLongitude(longitude);
        } else {
            builder.setStationWifiInfo(latlon);
        }
        
        if(!TextUtils.isEmpty(pointName)){
            builder.setPointName(pointName);
        }
        
        // A pZip of 0 means not set, so the builder keeps its own default.
        if(pZip != 0){
            builder.setPZip(pZip);
        }
       
        GetStaticMapRequest request = builder.create();
        mCenter.request(request, new ResponseListener<GetStaticMapResponse>() {
            @Override
            public void onComplete(GetStaticMapResponse response) {
                if (response != null) {
                    // Passes the URL together with the latitude and longitude the server returned;
                    // on failure both numbers are 0.
                    RenRenSearchManager.this.mListener.onGetStaticMapUrl(response.getStaticMapUrl(),
                            response.getLatitude(), response.getLongitude(), null);
                } else {
                    RenRenSearchManager.this.mListener.onGetStaticMapUrl(null, 0, 0,
                            new RRException(RETURNED_INVALID_DATA));                 
                }
            }

            @Override
            public void onRRException(RRException exception) {
                RenRenSearchManager.this.mListener.onGetStaticMapUrl(null, 0, 0, exception);
            }
        });
    }

    /**
     * Needs both city and address; the error message names neither, so a caller cannot tell which
     * one was missing.
     */
    public void geoCode(String city, String address) {
        if(TextUtils.isEmpty(city) || TextUtils.isEmpty(address)){
            this.mListener.onGetGeocodeResult(0, 0, null, new RRException(PARAM_CANNOT_BE_NULL));
            return;
        }
       
        // The builder takes address first and city second, the reverse of this method's parameter
        // order.
        GeocodeRequest.Builder builder = new GeocodeRequest.Builder(address, city);
        GeocodeRequest request = builder.create();

        mCenter.request(request, new ResponseListener<GeocodeResponse>() {
            @Override
            public void onComplete(GeocodeResponse response) {
                if (response != null) {
                    // Longitude comes before latitude in this callback's arguments; on failure
                    // both are 0 and the name is null.
                    RenRenSearchManager.this.mListener.onGetGeocodeResult(response.getLongitude(),
                            response.getLatitude(), response.getPositionName(), null);
                } else {
                    RenRenSearchManager.this.mListener.onGetGeocodeResult(0, 0, null,
                            new RRException(RETURNED_INVALID_DATA));
                }
            }

            @Override
            public void onRRException(RRException exception) {
                RenRenSearchManager.this.mListener.onGetGeocodeResult(0, 0, null, exception);
            }
        });
    }

    /**
     * Builds the reverse-geocode request without checking the coordinates.
     */
    public void reverseGeoCode(long longitude, long latitude) {
        ReverseGeocodeRequest.Builder builder = new ReverseGeocodeRequest.Builder(
                longitude, latitude);
        ReverseGeocodeRequest request = builder.create();

        mCenter.request(request,
                new ResponseListener<ReverseGeocodeResponse>() {
                    @Override
                    public void onComplete(ReverseGeocodeResponse response) {
                        if (response != null) {
            				// Every response field, including the nearest POI and road details, is
            				// copied into a new ReversePoi, which is the only object the listener
            				// receives.
            				ReversePoi reversePoi = new ReversePoi();
            				reversePoi.setAddress(response.getAddress());
            				reversePoi.setCity(response.getCity());
            				reversePoi.setCityCode(response.getCityCode());
            				reversePoi.setCountry(response.getCountry());
            				reversePoi.setDistrict(response.getDistrict());
            				reversePoi.setLatitude(response.getLatitude());
            				reversePoi.setLongitude(response.getLongitude());
            				
            				reversePoi.setNearestPoiDirection(response.getNearestPoiDirection());
            				reversePoi.setNearestPoiDistance(response.getNearestPoiDistance());
            				reversePoi.setNearestPoiName(response.getNearestPoiName());
            				reversePoi.setNearestRoadName(response.getNearestRoadName());
            				reversePoi.setNearestPoiType(response.getNearestPoiType());
            				reversePoi.setNearestRoadDirection(response.getNearestRoadDirection());
            				reversePoi.setNearestRoadDistance(response.getNearestRoadDistance());
                            RenRenSearchManager.this.mListener.onGetReverseGeocodeResult(reversePoi, null);
                        } else {
                            RenRenSearchManager.this.mListener.onGetReverseGeocodeResult(null, new RRException(RETURNED_INVALID_DATA));
                        }
                    }

                    @Override
                    public void onRRException(RRException exception) {
                        RenRenSearchManager.this.mListener.onGetReverseGeocodeResult(null, exception);
                    }
                });
    }
}
