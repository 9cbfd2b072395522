/*
 * Carries the single int found under the "result" key of a share.addComment reply, passed in
 * through the JsonConstructor-marked constructor.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonParam;

public final class AddCommentResponse extends ResponseBase{
	
	private int result;
	
	@JsonConstructor
	private AddCommentResponse(
			@JsonParam(value = "result") int result) {
		this.result = result;
	}
	
	private int getResult() {
		return this.result;
	}
}
