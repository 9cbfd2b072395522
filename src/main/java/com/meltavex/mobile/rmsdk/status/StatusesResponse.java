/*
 * Holds a statuses reply made of a count and a list of StatusItem, both passed in through the
 * @JsonConstructor constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class StatusesResponse extends ResponseBase {

	private int count;
	/**
	 * Holds StatusItem entries, whereas LastStatusResponse holds the simpler StatusInfo.
	 */
	private List<StatusItem> statusList;

	@JsonConstructor
	private StatusesResponse(@JsonField(value = "count") int count,
			@JsonField(value = "status_list") List<StatusItem> statusList) {
		this.count = count;
		// Keeps the given list reference, and the count is not checked against its size.
		this.statusList = statusList;
	}

	private int getCount() {
		return count;
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setStatusList(List<StatusItem> statusList) {
		this.statusList = statusList;
	}

	private List<StatusItem> getStatusList() {
		return statusList;
	}
}
