/*
 * Describes a call that fetches one check-in by its id, which the Builder passes to the protected
 * constructor; a setter can change the id later.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("place.getCheckin")
public class GetCheckinRequest extends RequestBase<GetCheckinResponse> {

	/**
	 * A long, so ids beyond the int range can be passed.
	 */
	@RequiredParam("checkin_id")
	private long checkinId;
	
	protected GetCheckinRequest(long checkinId) {
		super();
		this.checkinId = checkinId;
	}
	
	public long getCheckinId() {
		return checkinId;
	}

	public void setCheckinId(long checkinId) {
		this.checkinId = checkinId;
	}
	
	public static class Builder{
		private GetCheckinRequest request;
		
		public Builder(long checkinId){
			request = new GetCheckinRequest(checkinId);
			request.checkinId = checkinId;
		}
		
		public GetCheckinRequest create(){
			return request;
		}
	}
}
