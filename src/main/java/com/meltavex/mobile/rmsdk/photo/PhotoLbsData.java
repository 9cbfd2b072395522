/*
 * Carries the location record returned after an upload, nested inside UploadBinPhotoResponse under
 * "lbs_data". Its constructor reads a long "id" and a String "pid". Unlike the response classes,
 * it neither extends ResponseBase nor carries the JSON-constructor marker.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 上传照片后新建的lbs地点信息包装类
 * 
 * 
 */
public final class PhotoLbsData {
	private long photoId;

	/**
	 * Kept as a String, unlike the long photoId, because the "pid" key is read as text.
	 */
	private String pid;

	private PhotoLbsData(@JsonKey(value = "id") long photoId,
			@JsonKey(value = "pid") String pid) {
		this.photoId = photoId;
		this.pid = pid;
	}

	private long getPhotoId() {
		return photoId;
	}

	private void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	private void setPid(String pid) {
		this.pid = pid;
	}

	private String getPid() {
		return pid;
	}

	/**
	 * Used by UploadBinPhotoResponse.toString, where a null instance prints as "null".
	 */
	@Override
	public String toString() {
		return "PhotoLbsData [id=" + photoId + ", pid=" + pid + "]";
	}

}
