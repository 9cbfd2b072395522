/*
 * Holds the integer "result" of a send call, set once by the @JsonConstructor constructor from
 * that JSON key; no setter exists, so the value stays fixed after decoding.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 发送私信响应
 */
public final class SendMessageResponse extends ResponseBase {

	@JsonConstructor
	private SendMessageResponse(@JsonKey(value = "result")
	final int result) {
		super();
		this.result = result;
	}

	/**
	 * 操作结果
	 */
	private int result;

	private int getResult() {
		return result;
	}
}
