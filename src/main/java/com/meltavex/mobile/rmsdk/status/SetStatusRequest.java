/*
 * Describes the status.set call, answered by SetStatusResponse. The status text is required and
 * given to the private constructor. Place data is an optional string that stays null unless
 * setPlaceData assigns it.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 设置状态
 */
@RestMethodName("status.set")
public final class SetStatusRequest extends RequestBase<SetStatusResponse> {
	
	@RequiredParam("status")
	private String status;
	/**
	 * Passed on as a plain string; its format is not checked here.
	 */
	@OptionalParam("place_data")
	private String placeData;
	
	private SetStatusRequest(String status) {
		this.status = status;
	}

	private void setStatus(String status) {
		this.status = status;
	}

	private void setPlaceData(String placeData) {
		this.placeData = placeData;
	}

	private String getStatus() {
		return status;
	}

	private String getPlaceData() {
		return placeData;
	} 
	
}
