/*
 * Describes the status.remove call that deletes one status update, answered by RemoveResponse. The
 * status id is required and set by the private constructor. The owner id is optional, a boxed Long
 * that stays null until setOwnerId assigns it.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 删除一个状态更新
 */
@RestMethodName("status.remove")
public final class RemoveRequest extends RequestBase<RemoveResponse> {
	
	@RequiredParam("status_id")
	private long statusId;
	@OptionalParam("owner_id")
	private Long ownerId;
	
	private RemoveRequest(long statusId) {
		this.statusId = statusId;
	}
	
	private void setStatusId(long statusId) {
		this.statusId = statusId;
	}

	private void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	private long getStatusId() {
		return statusId;
	}

	private Long getOwnerId() {
		return ownerId;
	}
	
}
