/*
 * Holds the reply to an album photos.addComment call: the JSON-marked constructor receives the
 * integer under the "result" key and stores it as the only state.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 添加相册评论的响应
 */
public final class AddAlbumCommentResponse extends ResponseBase {
	private int result;

	@JsonConstructor
	private AddAlbumCommentResponse(@JsonKey(value = "result") int result) {
		this.result = result;
	}

	private int getResult() {
		return result;
	}

	private void setResult(int result) {
		this.result = result;
	}

}
