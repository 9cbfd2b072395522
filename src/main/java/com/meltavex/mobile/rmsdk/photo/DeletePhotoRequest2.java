/*
 * Describes a photos.delete call whose single required parameter, pid, is given to the
 * constructor. Its RequestBase type argument pairs it with DeleteResponse.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@ApiMethod("photos.delete")
public final class DeletePhotoRequest2 extends RequestBase<DeleteResponse> {
	// 必选参数
	@RequiredParam("pid")
	private long pid;

	
	private DeletePhotoRequest2(long pid) {
		this.pid = pid;
	}
	
	/**
	 * @param pid 相片ID
	 */
	private void setPid(long pid) {
		this.pid = pid;
	}

	
	private long getPid() {
		return this.pid;
	}
}
