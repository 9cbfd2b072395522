/*
 * Holds the parameters of a share.delete call: the required id comes from the constructor and
 * setId can replace it, while the optional type stays null until setType is called.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "share.delete")
public final class DeleteShareRequest extends
		RequestBase<DeleteShareResponse> {

	@RequiredParam(value = "id")
	private long id;

	/**
	 * Integer, so an unset type is null and not 0.
	 */
	@OptionalParam(value = "type")
	private Integer type;

	private DeleteShareRequest(long id) {
		this.id = id;
	}
	
	final private void setId(long id) {
		this.id = id;
	}
	
	final private void setType(Integer type) {
		this.type = type;
	}
	
	final private long getId() {
		return this.id;
	}
	
	final private Integer getType() {
		return this.type;
	}
}
