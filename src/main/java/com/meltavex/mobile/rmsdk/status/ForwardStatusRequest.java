/*
 * Models the "status.forward" call, which sends new status text together with the ids of an
 * existing status and its owner. Place data and two send flags are optional. The constructor is
 * protected, so callers use Builder: its constructor takes the three required values, and its
 * chained setters add the optional ones.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.forward")
public class ForwardStatusRequest extends RequestBase<ForwardStatusResponse> {
	@RequiredParam("status")
	private String status;
	
	@RequiredParam("forward_doing_id")
  private long forwardDoingId;
	
	@RequiredParam("forward_owner_id")
  private long forwardOwnerId;
	
	@OptionalParam("place_data")
  private String placeData;
	
	/**
	 * Both boolean flags stay false unless the matching builder setter is called.
	 */
	@OptionalParam("send_owner")
	private boolean sendOwner;
	
	@OptionalParam("send_origin")
	private boolean sendOrigin;


	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}	
	
	public long getForwardDoingId() {
	  return forwardDoingId;
  }

	public void setForwardDoingId(long forwardDoingId) {
	  this.forwardDoingId = forwardDoingId;
  }

	/**
	 * Reads the "forward_owner_id" value that setForwardOwnerId stores.
	 */
	public long getmForwardOwnerId() {
	  return forwardOwnerId;
  }

	public void setForwardOwnerId(long forwardOwnerId) {
	  this.forwardOwnerId = forwardOwnerId;
  }
	
	public String getPlaceData() {
		return placeData;
	}
	
	public void setPlaceData(String placeData) {
		this.placeData = placeData;
	}
	
	public boolean isSendOwner() {
	  return sendOwner;
  }
	
	public void setSendOwner(boolean sendOwner) {
	  this.sendOwner = sendOwner;
  }
	
	public boolean isSendOrigin() {
	  return sendOrigin;
  }
	
	public void setSendOrigin(boolean sendOrigin) {
	  this.sendOrigin = sendOrigin;
  }

	protected ForwardStatusRequest() {
	}

	/**
	 * Wraps one request that is created together with the builder. Each setter returns the builder
	 * for chaining, and create() returns that same instance every time it is called.
	 */
	public static class Builder {
		private ForwardStatusRequest request = new ForwardStatusRequest();

		public Builder(String status,long fwdDoingId,long fwdOwnerId) {
			request.setStatus(status);
	    request.setForwardDoingId(fwdDoingId);
	    request.setForwardOwnerId(fwdOwnerId);
		}
		
		public Builder setPlaceData(String placeData) {
			request.setPlaceData(placeData);
			return this;
		}
		
		public Builder setSendOwner(boolean sendOwner) {
			request.setSendOwner(sendOwner);
			return this;
		}
		
		public Builder setSendOrigin(boolean sendOrigin) {
			request.setSendOrigin(sendOrigin);
			return this;
		}

		public ForwardStatusRequest create() {
			return request;
		}
	}



	
}
