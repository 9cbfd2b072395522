/*
 * Wraps what photos.uploadbin returns for an uploaded photo. Its public JSON-marked constructor
 * reads ids, four image URLs, the caption and a nested PhotoLbsData, then stores each one in its
 * field. The accessors only read or write those fields, and toString prints a one-line summary.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 上传照片后返回的信息包装类
 * 
 * 
 */
public final class UploadBinPhotoResponse extends ResponseBase {

	private long photoId;

	private long albumId;

	private long userId;

	private String imgTiny;

	private String imgHead;

	private String imgMain;

	private String imgLarge;

	private String caption;

	/**
	 * Parsed from the nested "lbs_data" object through PhotoLbsData's annotated constructor.
	 */
	private PhotoLbsData lbsData;

	/**
	 * The constructor reads "photo_id", whereas Photo reads its id from "id". The three id
	 * parameters are primitive longs, while the image, caption and location values are references
	 * that may be null.
	 */
	@JsonConstructor
	public UploadBinPhotoResponse(
			@JsonKey(value = "photo_id") long photoId,
			@JsonKey(value = "album_id") long albumId,
			@JsonKey(value = "user_id") long userId,
			@JsonKey(value = "img_tiny") String imgTiny,
			@JsonKey(value = "img_head") String imgHead,
			@JsonKey(value = "img_main") String imgMain,
			@JsonKey(value = "img_large") String imgLarge,
			@JsonKey(value = "caption") String caption,
			@JsonKey(value = "lbs_data") PhotoLbsData lbsData

	) {
		this.photoId = photoId;
		this.albumId = albumId;
		this.userId = userId;
		this.imgTiny = imgTiny;
		this.imgHead = imgHead;
		this.imgMain = imgMain;
		this.imgLarge = imgLarge;
		this.caption = caption;
		this.lbsData = lbsData;
	}

	private long getPhotoId() {
		return photoId;
	}

	private void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	private void setLbsData(PhotoLbsData lbsData) {
		this.lbsData = lbsData;
	}

	private void setImgTiny(String imgTiny) {
		this.imgTiny = imgTiny;
	}

	private long getAlbumId() {
		return albumId;
	}

	private void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	private void setImgHead(String imgHead) {
		this.imgHead = imgHead;
	}

	private long getUserId() {
		return userId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	private void setImgMain(String imgMain) {
		this.imgMain = imgMain;
	}

	private String getImgTiny() {
		return imgTiny;
	}

	private void setImgLarge(String imgLarge) {
		this.imgLarge = imgLarge;
	}

	private String getImgHead() {
		return imgHead;
	}

	private void setCaption(String caption) {
		this.caption = caption;
	}

	private String getImgMain() {
		return imgMain;
	}

	private String getImgLarge() {
		return imgLarge;
	}

	private String getCaption() {
		return caption;
	}

	private PhotoLbsData getLbsData() {
		return lbsData;
	}

	/**
	 * Prints every field except imgTiny. lbsData is rendered through PhotoLbsData.toString, or as
	 * "null" when absent.
	 */
	@Override
	public String toString() {
		return "UploadBinPhotoResponse [photoId=" + photoId + ", albumId="
				+ albumId + ", userId=" + userId + ", imgHead=" + imgHead
				+ ", imgMain=" + imgMain + ", imgLarge=" + imgLarge
				+ ", caption=" + caption + ", lbsData=" + lbsData + "]";
	}

}
