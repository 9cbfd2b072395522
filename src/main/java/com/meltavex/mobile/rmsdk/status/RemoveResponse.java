/*
 * Holds the answer to status.remove, a single result code taken from the JSON key result by the
 * @JsonConstructor constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 删除一个状态更新返回对象
 */
public final class RemoveResponse  extends ResponseBase {
	
	/**
	 * Expected result codes: 1 means the status was removed, 0 that it was not.
	 */
	public static final int SUCCESS = 1;
	public static final int FAILURE = 0;

	private int result;

	@JsonConstructor
	private RemoveResponse(@JsonField("result")int result) {
		this.result = result;
	}

	private int getResult() {
		return result;
	}

	private void setResult(int result) {
		this.result = result;
	}
	
}
