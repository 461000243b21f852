/*
 * Describes the lbs.reverseGeoCode call, which is sent without a session key and carries longitude
 * and latitude as required parameters. The private constructor forces creation through Builder,
 * which fills both fields.
 */
package com.meltavex.mobile.rmsdk.lbs;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("lbs.reverseGeoCode")
@NoSessionKey
public class ReverseGeocodeRequest extends RequestBase<ReverseGeocodeResponse> {
    
    @RequiredParam("longitude")
    private long longitude;
    
    @RequiredParam("latitude")
    private long latitude;
    
    private ReverseGeocodeRequest(){    
    }
    
    public static class Builder{
        
        ReverseGeocodeRequest request;
        
        public Builder(long longitude, long latitude){
            this.request = new ReverseGeocodeRequest();
            this.request.latitude = latitude;
            this.request.longitude = longitude;
        }
        
        /**
         * Returns the one instance built in the constructor, so repeated calls give the same
         * object.
         */
        public ReverseGeocodeRequest create(){
            return this.request;
        }
    }
}
