/*
 * Builds a friends.denyAll request, which takes no parameters. Builder only creates the empty
 * request, and the protected constructor also lets subclasses create one.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value="friends.denyAll")
public class DenyAllRequest  extends RequestBase<DenyAllResponse> {

	protected DenyAllRequest(){
		super();
	}
	
	public static class Builder{
		
		DenyAllRequest request;
		
		public Builder(){
			request = new DenyAllRequest();
		}
		
		public DenyAllRequest create() {
			return request;
		}
	} 
}
