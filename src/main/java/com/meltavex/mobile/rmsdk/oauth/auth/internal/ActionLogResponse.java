/*
 * Holds the integer that the JSON layer passes, under the key result, to the @JsonConstructor
 * constructor when it parses an action-log reply.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class ActionLogResponse extends ResponseBase {
	private int result;

	private int getResult() {
		return result;
	}
	@JsonConstructor
	private ActionLogResponse(@JsonKey(value = "result")
										int result) {
		this.result = result;
	}
}
