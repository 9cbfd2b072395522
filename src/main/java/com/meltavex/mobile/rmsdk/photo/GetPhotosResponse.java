/*
 * Carries a photos.get reply: the count, the album_name and the photo_list entries as Photo2
 * records, each read into the field tagged with its key.
 */
package com.meltavex.mobile.rmsdk.photo;

import java.util.ArrayList;
import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class GetPhotosResponse extends ResponseBase {
	@JsonField("count")
	private int count;
	@JsonField("album_name")
	private String albumName;
	@JsonField("photo_list")
	private List<Photo2> photoList;
	
	
	private int getCount() {
		return count;
	}

	
	private void setCount(int count) {
		this.count = count;
	}

	
	private void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	
	private void setPhotoList(List<Photo2> photoList) {
		this.photoList = photoList;
	}

	
	/**
	 * Returned as read, so it may be null, unlike the list getter below.
	 */
	private String getAlbumName() {
		return albumName;
	}

	
	private List<Photo2> getPhotoList() {
		// A null list yields a new empty ArrayList on each call. Otherwise the stored list itself
		// is returned, so changes to it affect this response.
		return (photoList == null) ? new ArrayList<Photo2>() : photoList;
	}
	
}
