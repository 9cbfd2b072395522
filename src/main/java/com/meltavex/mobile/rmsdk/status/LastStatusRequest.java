/*
 * Describes a status.getLast call whose reply is typed as LastStatusResponse. The single required
 * user_id is passed to the constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "status.getLast")
public final class LastStatusRequest extends RequestBase<LastStatusResponse> {

	/**
	 * Typed as a String, although the other requests in this package hold their ids as long or
	 * Long.
	 */
	@RequiredParam(value = "user_id")
	private String userId;

	/**
	 * 构造函数
	 * 
	 * @param userIdString
	 *            用户id
	 */
	private LastStatusRequest(final String userIdString) {
		// Stores the given string as is, so null or an empty string is accepted.
		this.userId = userIdString;
	}

	private void setUserId(String userId) {
		this.userId = userId;
	}

	private String getUserId() {
		return userId;
	}
}
