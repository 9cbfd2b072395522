/*
 * Carries the count and album_list of a photos.getAlbums reply, with each list entry an Album
 * record.
 */
package com.meltavex.mobile.rmsdk.photo;

import java.util.ArrayList;
import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class GetAlbumsResponse extends ResponseBase {

	@JsonField("count")
	private int count;
	@JsonField("album_list")
	private List<Album> albumList;
	
	
	private int getCount() {
		return count;
	}
	
	private void setCount(int count) {
		this.count = count;
	}
	
	private void setAlbumList(List<Album> albumList) {
		this.albumList = albumList;
	}
	
	private List<Album> getAlbumList() {
		// A null list yields a new empty ArrayList on each call, so additions to it are lost.
		// Otherwise the stored list itself is returned.
		return (albumList == null) ? new ArrayList<Album>() : albumList;
	}

}
