/*
 * Describes a photos.delete call whose only parameter is the required key "aid", set by the
 * constructor. Its reply is read into DeletePhotoResponse.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 删除照片的请求
 * 
 */
@ApiMethod(value = "photos.delete")
public final class DeletePhotoRequest extends RequestBase<DeletePhotoResponse> {
	@RequiredParam(value = "aid")
	private long albumId;

	private DeletePhotoRequest(long albumId) {
		this.albumId = albumId;
	}

	private void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	private long getAlbumId() {
		return albumId;
	}

}
