/*
 * Models one photo as returned by photos.get, serving as the reply type of GetPhotosRequest. It
 * has no JSON-marked constructor. Each field instead carries its own JSON key, from "id" through
 * "album_name", and the private accessors only read or write those fields. toString prints every
 * field on one line, labelling photoId as "id".
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 照片类
 * 
 */
public final class Photo extends ResponseBase {

	/**
	 * Filled from the JSON key "id", not "photo_id" as used by UploadBinPhotoResponse.
	 */
	@JsonKey(value = "id")
	private long photoId;

	/**
	 * The album holding this photo, read from "album_id".
	 */
	@JsonKey(value = "album_id")
	private long albumId;

	@JsonKey(value = "user_id")
	private long userId;

	@JsonKey(value = "user_name")
	private String userName;

	@JsonKey(value = "img_head")
	private String imgHead;

	@JsonKey(value = "img_large")
	private String imgLarge;

	@JsonKey(value = "caption")
	private String caption;

	/**
	 * Read as a long from the "time" key and kept unconverted.
	 */
	@JsonKey(value = "time")
	private long time;

	/**
	 * View and comment counts are primitive ints, so a missing key leaves them at 0 rather than
	 * null.
	 */
	@JsonKey(value = "view_count")
	private int viewCount;

	@JsonKey(value = "comment_count")
	private int commentCount;

	/**
	 * The name of the containing album, delivered alongside albumId so no extra lookup is needed
	 * to show it.
	 */
	@JsonKey(value = "album_name")
	private String albumName;

	private long getPhotoId() {
		return photoId;
	}

	private void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	private void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	private void setUserName(String userName) {
		this.userName = userName;
	}

	private long getAlbumId() {
		return albumId;
	}

	private void setImgHead(String imgHead) {
		this.imgHead = imgHead;
	}

	private void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	private void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	private long getUserId() {
		return userId;
	}

	private void setImgLarge(String imgLarge) {
		this.imgLarge = imgLarge;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private String getUserName() {
		return userName;
	}

	private void setCaption(String caption) {
		this.caption = caption;
	}

	private void setTime(long time) {
		this.time = time;
	}

	private String getImgHead() {
		return imgHead;
	}

	private void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	private String getImgLarge() {
		return imgLarge;
	}

	private String getCaption() {
		return caption;
	}

	private long getTime() {
		return time;
	}

	private int getViewCount() {
		return viewCount;
	}

	private int getCommentCount() {
		return commentCount;
	}

	private String getAlbumName() {
		return albumName;
	}

	/**
	 * String fields that are null appear as "null" in the output, because Java string
	 * concatenation renders null that way.
	 */
	@Override
	public String toString() {
		return "Photo [id=" + photoId + ", albumId=" + albumId + ", userId="
				+ userId + ", userName=" + userName + ", imgHead=" + imgHead
				+ ", imgLarge=" + imgLarge + ", caption=" + caption + ", time="
				+ time + ", viewCount=" + viewCount + ", commentCount="
				+ commentCount + ", albumName=" + albumName + "]";
	}

}
