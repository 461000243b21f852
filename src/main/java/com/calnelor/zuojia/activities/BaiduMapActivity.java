/*
 * Shows one or more marker points on a Baidu map, taken from the "mapLocation" extra, and shows
 * the "mapTitle" extra as the header and as the tap text of each marker. onCreate sets up the map
 * manager and parses the location string into the shared latitude-to-longitude map. Only then does
 * it call init, whose marker overlay reads that map in its constructor. A my-location overlay is
 * added after the markers. The lifecycle methods start, stop and destroy the map manager in step
 * with the activity.
 */
package com.calnelor.zuojia.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;
import com.mobclick.android.MobclickAgent;
import com.calnelor.zuojia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaiduMapActivity extends MapActivity {
	
	private static final String TAG = "BaiduMapActivity";
	
	public  BMapManager mBMapMan = null;
	private   MapView bmapsView = null;
	private   HashMap<Double, Double> mLatAndLon;
	private   TextView mapTitle;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_map_layout);
		
		MobclickAgent.onError(this);
		
		// The manager must be initialised before initMapActivity hands it to the map activity.
		mBMapMan=new BMapManager(getApplication());
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);
		super.initMapActivity(mBMapMan);
		
		bmapsView = (MapView) findViewById(R.id.baidumapsView);
		Button back = (Button) findViewById(R.id.map_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mapTitle = (TextView) findViewById(R.id.map_title_textview);
		mapTitle.setSelected(true);
		
		try {
			mLatAndLon = new HashMap<Double, Double>();
			String location = getIntent().getStringExtra("mapLocation");
			String mapText = getIntent().getStringExtra("mapTitle");
			mapTitle.setText(mapText);
			
			// Pairs are split on "&" and each pair on ",": for "30.5,110.25&x" the first pair
			// becomes one entry, and "x" is skipped because it does not split into two parts.
			String[] locations = location.split("&");
			Double latitude;
			Double longitude;
			
			if(locations.length > 0){
				for(int i=0 ; i<locations.length ; i++){
					String[] locGeo = locations[i].split(",");
					if(locGeo.length==2){
						// parseDouble throws on a non-numeric part, and the catch below then ends
						// the loop. Pairs added before it stay in the map, and the map still
						// opens.
						latitude = Double.parseDouble(locGeo[0]);
						longitude = Double.parseDouble(locGeo[1]);
						// skip coordinates outside the supported map area
						if (!(longitude < 73.45459 || longitude > 135.175781 ||
							latitude < 18.229351 || latitude > 53.774689)){
							mLatAndLon.put(latitude, longitude);
						}
					}
				}
			}
			
		} catch (NumberFormatException e) {
		}
        
		// Must follow the parsing, since the marker overlay reads mLatAndLon in its constructor.
		init();
		
	}
	
	private void init() {
		Drawable marker = getResources().getDrawable(R.drawable.map_location_icon);  
        bmapsView.getOverlays().add(new OverItemT(marker, this));
        
        mBMapMan.getLocationManager();
        MyLocationOverlay mylocTest = new MyLocationOverlay(this, bmapsView);
        mylocTest.enableMyLocation();
        bmapsView.getOverlays().add(mylocTest);
	}
	
	private class OverItemT extends ItemizedOverlay<OverlayItem> {  
		private List<OverlayItem> GeoList = new ArrayList<OverlayItem>();  
        private Context mContext;  
  
        public OverItemT(Drawable marker, Context context) {  
            // boundCenterBottom anchors the bottom-centre of the marker on each point, so the tip
            // of the icon sits on the location.
            super(boundCenterBottom(marker));
            mContext = context;  
            
            if(mLatAndLon != null){
            	 List<Overlay> ol = bmapsView.getOverlays();
                 // This runs inside the add call in init, before the overlay is added, so the list
                 // is emptied first and this overlay ends up ahead of the location overlay.
                 ol.clear();
                 
                 Iterator<Map.Entry<Double, Double>> iter = mLatAndLon.entrySet().iterator();
                 GeoPoint point;
                 while (iter.hasNext()) {
                 	Map.Entry<Double, Double> entry = iter.next();
                 	// GeoPoint takes whole microdegrees: 30.5 becomes 30500000, and the int cast
                 	// drops any smaller fraction.
                 	point = new GeoPoint((int) ((entry.getKey())*1E6),
         					(int) ((entry.getValue())*1E6));

                 	GeoList.add(new OverlayItem(point, "P1", mapTitle.getText().toString()));
                 }
            }
           
            // populate reads size and createItem, so it must run after GeoList is filled.
            populate();  
        }  
  
        @Override  
        protected OverlayItem createItem(int i) {  
            return GeoList.get(i);  
        }  
  
        @Override  
        public int size() {  
            return GeoList.size();  
        }  
  
        @Override  
        protected boolean onTap(int i) {  
            // The snippet is the map title text, so every marker shows the same toast.
            Toast.makeText(mContext, GeoList.get(i).getSnippet(),  
                            Toast.LENGTH_SHORT).show();
            return true;  
        }  
  
    }  

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onDestroy() {
		// The null check and reset keep destroy from running twice on the manager.
		if(mBMapMan!=null){
			mBMapMan.destroy();
			bmapsView.destroyDrawingCache();
			mBMapMan=null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// Stopping here and starting in onResume keep the manager running only while the activity
		// is resumed.
		if(mBMapMan!=null){
			mBMapMan.stop();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		if(mBMapMan!=null){	
			mBMapMan.start();
		}
		super.onResume();
	}

}
