/*
 * Wraps the reply to photos.createAlbum. The JSON-marked constructor reads the integer "result"
 * and the long "album_id" and stores both. Both fields are primitives, so each holds a number,
 * never null.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 新建相册请求的响应包装类
 * 
 * 
 */
public final class CreateAlbumResponse extends ResponseBase {
	private int result;
	private long albumId;

	@JsonConstructor
	private CreateAlbumResponse(@JsonKey(value = "result") int result,
			@JsonKey(value = "album_id") long albumId) {
		this.result = result;
		this.albumId = albumId;
	}

	private int getResult() {
		return result;
	}

	private void setResult(int result) {
		this.result = result;
	}

	private void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	private long getAlbumId() {
		return albumId;
	}
}
