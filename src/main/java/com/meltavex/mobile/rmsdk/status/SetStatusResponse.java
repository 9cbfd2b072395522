/*
 * Holds the answer to status.set: a result code and a pid string, read from the JSON keys result
 * and pid by the public @JsonConstructor constructor. There are no setters, so within this class
 * only the constructor writes either field.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 设置状态返回对象
 */
public final class SetStatusResponse extends ResponseBase {
	
	public static final int SUCCESS = 1;
	public static final int FAILURE = 0;

	private int result;
	private String pid;

	@JsonConstructor
	public SetStatusResponse(@JsonField("result") int result, @JsonField("pid") String pid) {
		this.result = result;
		this.pid = pid;
	}

	private int getResult() {
		return result;
	}

	private String getPid() {
		return pid;
	}
	
}
