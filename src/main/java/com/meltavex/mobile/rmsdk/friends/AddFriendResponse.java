/*
 * Holds the reply to friends.request, which is a single integer "result" passed to the constructor
 * marked as the JSON constructor and shown by toString.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class AddFriendResponse extends
		ResponseBase {

	private int result;

	@JsonConstructor
	private AddFriendResponse(@JsonKey(value = "result") int result) {
		this.result = result;
	}

	private int getResult() {
		return result;
	}
	
	/**
	 * Prints, for example, "result: 1" for a result of 1.
	 */
	public final String toString() {
		return "result: " + result;
	}
	
}
