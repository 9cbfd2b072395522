/*
 * Holds the int from the "result" key of a share.delete reply, in the same shape as
 * AddCommentResponse.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;

public final class DeleteShareResponse extends ResponseBase{
	
	private int result;
	
	@JsonConstructor
	private DeleteShareResponse(
			@JsonParam(value = "result") int result) {
		this.result = result;
	}
	
	private int getResult() {
		return this.result;
	}
}
