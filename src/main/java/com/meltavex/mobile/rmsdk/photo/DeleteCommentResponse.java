/*
 * Holds the reply to photos.deleteComment for album comments: the JSON-marked constructor stores
 * the integer under "result" as the class's only state.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 删除相册评论的响应
 *
 */
public final class DeleteCommentResponse extends ResponseBase {
	private int result;

	@JsonConstructor
	private DeleteCommentResponse(@JsonKey(value = "result") int result) {
		this.result = result;
	}

	private int getResult() {
		return result;
	}

	private void setResult(int result) {
		this.result = result;
	}

}
