/*
 * Wraps the integer result of a page.becomeFan reply, which the JSON layer builds through the
 * @JsonConstructor; toString lets LoginLogic log the outcome when its debug flag is on.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public class BecomeFanResponse extends ResponseBase {
	private int result;

	private int getResult() {
		return result;
	}
	@JsonConstructor
	private BecomeFanResponse(@JsonKey(value = "result")
										int result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "BecomeFanResponse [result=" + result + "]";
	}
}
