/*
 * Holds the reply to feed.read: one int result bound from the JSON key result, behind private
 * accessors and with no further logic.
 */
package com.meltavex.mobile.rmsdk.state;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * @hide
 *
 */
public final class FeedReadResponse extends ResponseBase{
	
	@JsonField(name = "result")
	private int result;

	private int getResult() {
		return result;
	}

	@SuppressWarnings("unused")
	private void setResult(int result) {
		this.result = result;
	}

	

}
