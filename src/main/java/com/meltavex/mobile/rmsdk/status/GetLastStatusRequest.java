/*
 * Models the "status.getLast" call with one required "user_id" parameter, which is set through
 * Builder because the constructor is protected.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.getLast")
public class GetLastStatusRequest extends RequestBase<GetLastStatusResponse> {
  
  /**
   * Sent under the "user_id" key exactly as the String given to the builder or to setUserId.
   */
  @RequiredParam("user_id")
  private String userIdList;
  
  public String getUserId() {
    return userIdList;
  }
  
  public void setUserId(String userId) {
    this.userIdList = userId;
  }
  
  protected GetLastStatusRequest() {
    
  }
  
  public static class Builder {
    
    private GetLastStatusRequest request = new GetLastStatusRequest();
    
    public Builder(String userId) {
      request.setUserId(userId);
    }
    
    public GetLastStatusRequest create() {
      return request;
    }
    
  }
  
}
