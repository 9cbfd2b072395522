/*
 * Holds the reply to page.becomeFan: the JsonConstructor takes the JSON result value as an int,
 * and toString prints it as BecomeFanResponse [result=N].
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class BecomeFanResponse extends ResponseBase {

	@JsonConstructor
	private BecomeFanResponse(@JsonKey(value = "result") int result) {

		super();
		this.result = result;
	}

	private int result;

	@SuppressWarnings("unused")
	private int getResult() {

		return result;
	}

	@Override
	public String toString() {

		return "BecomeFanResponse [result=" + result + "]";
	}

}
