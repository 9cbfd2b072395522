/*
 * Holds a last-status reply made of a count and a list of StatusInfo, both passed in through the
 * @JsonConstructor constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class LastStatusResponse extends ResponseBase {
	private int count;
	private List<StatusInfo> statusList;

	@JsonConstructor
	private LastStatusResponse(@JsonField(value = "count") int count,
			@JsonField(value = "status_list") List<StatusInfo> statusList) {
		// count and statusList are stored independently, so the count need not match the list
		// size.
		this.count = count;
		// Keeps the list reference without copying it.
		this.statusList = statusList;
	}

	private int getCount() {
		return count;
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setStatusList(List<StatusInfo> statusList) {
		this.statusList = statusList;
	}

	private List<StatusInfo> getStatusList() {
		return statusList;
	}
}
