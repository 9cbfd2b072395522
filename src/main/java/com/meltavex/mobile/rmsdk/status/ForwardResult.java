/*
 * Holds the int result of a forward call. It is built from the result key through the
 * @JsonConstructor constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class ForwardResult extends ResponseBase {

	/**
	 * Field SUCCESS 转发成功标识
	 * <p>
	 * Field FAILURE 转发失败标识
	 * </p>
	 */
	public static final int SUCCESS = 1, FAILURE = 0;

	/**
	 * Meant to be compared with SUCCESS (1) or FAILURE (0). Any other value is stored unchanged.
	 */
	private int result;

	@JsonConstructor
	private ForwardResult(@JsonField(value = "result") int result) {
		this.result = result;
	}

	private int getResult() {
		return result;
	}
}
