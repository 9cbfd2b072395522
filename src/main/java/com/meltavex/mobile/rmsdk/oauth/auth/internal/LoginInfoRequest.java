/*
 * Request for client.getLoginInfo keyed by the device's unique id; fetchLoginInfo executes it
 * synchronously and copies ticket, uid, user name and head URL from the reply into the current
 * access token.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RestParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "client.getLoginInfo")
public final class LoginInfoRequest extends RequestBase<LoginInfoResponse> {
	@RestParam(value="call_id")
	private String timestamp;
	
	@RestParam(value="uniq_id")
	private String uniqId;
	
	private void setUniqId(String uniqId) {
		this.uniqId = uniqId;
	}
	
	private String getUniqId() {
		return uniqId;
	}
	
	public LoginInfoRequest(String uniqId) {
		this.uniqId = uniqId;
		// The field named timestamp is sent as call_id and holds System.currentTimeMillis() at
		// construction, written in decimal, so requests built in different milliseconds carry
		// different ids.
		timestamp = String.valueOf(System.currentTimeMillis());
	}
	
	@Override
	public Class<LoginInfoResponse> getResponseClass() {
		return LoginInfoResponse.class;
	}
}
