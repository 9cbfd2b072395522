/*
 * Holds the int value read from the result key, the response type paired with DeletePhotoRequest2.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class DeleteResponse extends ResponseBase{

	private int result;
	
	/**
	 * The result is stored unchanged; this class gives no meaning to particular values.
	 */
	@JsonConstructor
	private DeleteResponse(@JsonField("result") int result) {
		this.result = result;
	}
	
	private int getResult(){
		return result;
	}
	
	private void setResult(int result) {
		this.result = result;
	}
}
