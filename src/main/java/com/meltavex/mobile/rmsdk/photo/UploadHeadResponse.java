/*
 * Holds the reply to photos.uploadHead: the JSON-marked constructor stores the integer under
 * "result" as the only field.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 上传头像后的响应包装类
 * 
 */
public final class UploadHeadResponse extends ResponseBase {
	private int result;

	@JsonConstructor
	private UploadHeadResponse(@JsonKey(value = "result") int result) {
		this.result = result;
	}

	private int getResult() {
		return result;
	}

	private void setResult(int result) {
		this.result = result;
	}

}
