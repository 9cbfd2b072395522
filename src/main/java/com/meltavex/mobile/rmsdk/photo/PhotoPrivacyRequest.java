/*
 * Describes a photos.privacy call that asks for the privacy level of a photo or album. It has
 * three required keys set by the constructor: "id", "owner_id" and "is_album". The reply is read
 * into PrivacyResponse.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取照片或相册的隐私权限级别的请求
 * 
 */
@ApiMethod(value = "photos.privacy")
public final class PhotoPrivacyRequest extends RequestBase<PrivacyResponse> {

	@RequiredParam(value = "id")
	private long photoId;

	@RequiredParam(value = "owner_id")
	private long ownerId;

	/**
	 * An int passed straight through as "is_album"; the class neither checks nor converts it.
	 */
	@RequiredParam(value = "is_album")
	private int isAlbum;

	private PhotoPrivacyRequest(long photoId, long ownerId, int isAlbum) {
		this.photoId = photoId;
		this.ownerId = ownerId;
		this.isAlbum = isAlbum;
	}

	private void setIsAlbum(int isAlbum) {
		this.isAlbum = isAlbum;
	}

	private void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	private void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	private long getPhotoId() {
		return photoId;
	}

	private long getOwnerId() {
		return ownerId;
	}

	private int getIsAlbum() {
		return this.isAlbum;
	}

}
