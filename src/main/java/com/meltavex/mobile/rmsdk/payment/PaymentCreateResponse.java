/*
 * Holds the reply to a payment-creation call. The JSON reader builds it through the annotated
 * constructor from the result, request_token and order_id keys, and the three getters return those
 * values unchanged.
 */
package com.meltavex.mobile.rmsdk.payment;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PaymentCreateResponse extends ResponseBase{
	/**
	 * 错误码
	 */
	private int result;
	/**
	 * 请求token
	 */
	private String request_token;
	/**
	 * 订单号
	 */
	private String order_id;
	
	
	/**
	 * Each argument is bound by its JsonProperty key, so renaming a key here changes which JSON
	 * field fills it.
	 */
	@JsonCreator
	public PaymentCreateResponse(@JsonProperty("result") int result,
			@JsonProperty("request_token") String request_token,
			@JsonProperty("order_id") String order_id) {
		super();
		this.result = result;
		this.request_token = request_token;
		this.order_id = order_id;
	}
	
	
	
	public int getResult() {
		return result;
	}



	public String getRequestToken() {
		return request_token;
	}



	public String getOrderId() {
		return order_id;
	}
	
	
}
