/*
 * Looks up the device's last known location, only when a network type is reported and the device
 * is connected. The lookup runs either synchronously or on an AsyncTask whose result goes to a
 * callback. Both paths share getGpsInfo. The callback is kept in a field, so starting again
 * replaces the callback that a running task will call.
 */
package com.calnelor.zuojia.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

public class GpsUtil {

	private Context context;
	private OnGpsInfoCallback gpsCallback;

    public GpsUtil(Context context) {
        this.context = context;
    }
    public void startGetGPSAsyncTask(OnGpsInfoCallback callback){
    	this.gpsCallback = callback;
		String apnType = NetworkUtil.getCurrentNetworkTypeName(context);
        if(apnType != null && NetworkUtil.isConnected(context)) {
        	new GpsTask().execute();
        }else{
        	// Without a connection, the callback is called at once on the caller's thread with
        	// null.
        	if(gpsCallback != null)
        		gpsCallback.onRusult(null);
        }
    }
    public LocationInfo getGPSLocationInfo(){
		String apnType = NetworkUtil.getCurrentNetworkTypeName(context);
        if(apnType != null && NetworkUtil.isConnected(context)) {
           return getGpsInfo();
        }
        return null;
    }
    
    private LocationInfo getGpsInfo(){
    	 LocationManager locationManager = null;
         Location loc = null;
         LocationInfo info = null;
         locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        
         Criteria cri = new Criteria();
         cri.setAccuracy(Criteria.ACCURACY_FINE); //设置最精确结果
         cri.setAltitudeRequired(false); //设置不要求海拔信息 
         cri.setBearingRequired(false); //设置不要求方位信息  
         cri.setCostAllowed(true); //设置允许产生资费
         cri.setPowerRequirement(Criteria.POWER_LOW); //设置低功耗  
         // Only enabled providers are considered; if none is found, loc stays null here.
         String provider = locationManager.getBestProvider(cri, true);
         if(provider != null){
         	loc = locationManager.getLastKnownLocation(provider);
         }
         
         if(loc == null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
         {
             loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
         }
         
         // A latitude or longitude of exactly 0 counts as no fix; for example (0, 116.4) returns
         // null.
         if(loc != null && loc.getLatitude() != 0 && loc.getLongitude() != 0){
         	info = new LocationInfo();
         	info.latitude	= loc.getLatitude();
         	info.longitude = loc.getLongitude();
         }
        
         return info;
    }
    public class LocationInfo{
    	double longitude 	= 0;
    	double latitude 	= 0;
    }
    public interface OnGpsInfoCallback{
    	void onRusult(LocationInfo info);
    }
    
    
    class GpsTask extends AsyncTask<Void, Void, LocationInfo>{
		@Override
		protected LocationInfo doInBackground(Void... params) {
			return  getGpsInfo();
		}
		@Override
		protected void onPostExecute(LocationInfo result) {
			// A cancelled task delivers nothing to the callback.
			if(!isCancelled() && gpsCallback != null){
				gpsCallback.onRusult(result);
			}
			super.onPostExecute(result);
		}
    }
}
