/*
 * Parameterless request for "v56.getTicket" that, unlike several others here, has no @NoSessionKey
 * marker; its Builder returns one pre-made instance from create().
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("v56.getTicket")
public class GetTicketRequest extends RequestBase<GetTicketResponse> {

	protected GetTicketRequest() {
	}

	public static class Builder {

		private GetTicketRequest request = new GetTicketRequest();

		public GetTicketRequest create() {
			return request;
		}

	}

}
