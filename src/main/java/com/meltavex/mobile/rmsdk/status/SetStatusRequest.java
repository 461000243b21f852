/*
 * Models the "status.set" call. It sends new status text under the required "status" key and,
 * optionally, location data under "place_data". Builder takes the text in its constructor, can add
 * place data, and create() returns the request it built.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.set")
public class SetStatusRequest extends RequestBase<SetStatusResponse> {
  
  @RequiredParam("status")
  private String status;
  
  /**
   * Stays null unless Builder.setPlaceData or setPlaceData is called.
   */
  @OptionalParam("place_data")
  private String placeData;
  
  protected SetStatusRequest() {
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }
  
  public String getPlaceData() {
    return placeData;
  }
  
  public void setPlaceData(String placeData) {
    this.placeData = placeData;
  }

  public static class Builder {
    private SetStatusRequest request = new SetStatusRequest();

    public Builder(String status) {
      request.setStatus(status);
    }
    
    public Builder setPlaceData(String placeData) {
      request.setPlaceData(placeData);
      return this;
    }

    public SetStatusRequest create() {
      return request;
    }
  }
}
