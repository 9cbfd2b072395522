/*
 * Holds one photo record built from eleven constructor arguments, each tagged with the JSON key it
 * comes from. GetPhotosResponse gathers these records from its photo_list. Besides its own id, the
 * record carries the ids and names of its album and user. The private setters are the only way to
 * change fields after construction.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class Photo2{
	
	private long id;
	/**
	 * albumId and userId come from album_id and user_id and are kept as longs, like id.
	 */
	private long albumId;
	private long userId;
	private String userName;
	/**
	 * imgHead and imgLarge hold the strings from img_head and img_large as given; nothing here
	 * parses or checks them.
	 */
	private String imgHead;
	private String imgLarge;
	private String caption;
	/**
	 * Raw long from the time key, stored without unit conversion.
	 */
	private long time;
	/**
	 * viewCount and commentCount are ints from view_count and comment_count, stored with no range
	 * check.
	 */
	private int viewCount;
	private int commentCount;
	/**
	 * Read from the album_name key of each entry; GetPhotosResponse also reads a key of the same
	 * name at its own top level.
	 */
	private String albumName;

	/**
	 * Copies each argument into its field unchanged; null strings stay null.
	 */
	@JsonConstructor
	private Photo2(@JsonField("id") long id,
					@JsonField("album_id") long albumId,
					@JsonField("user_id") long userId,
					@JsonField("user_name") String userName,
					@JsonField("img_head") String imgHead,
					@JsonField("img_large") String imgLarge,
					@JsonField("caption") String caption,
					@JsonField("time") long time,
					@JsonField("view_count") int viewCount,
					@JsonField("comment_count") int commentCount,
					@JsonField("album_name") String albumName) {
		this.id = id;
		this.albumId = albumId;
		this.userId = userId;
		this.userName = userName;
		this.imgHead = imgHead;
		this.imgLarge = imgLarge;
		this.caption = caption;
		this.time = time;
		this.viewCount = viewCount;
		this.commentCount = commentCount;
		this.albumName = albumName;
	}

	
	private long getId() {
		return id;
	}

	
	private void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	
	private void setId(long id) {
		this.id = id;
	}

	
	private long getAlbumId() {
		return albumId;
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

	
	private void setImgHead(String imgHead) {
		this.imgHead = imgHead;
	}
	
	
	private void setUserName(String userName) {
		this.userName = userName;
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
	
	@Override
	public final String toString() {
		// Lists all eleven fields in declaration order; null strings print as null rather than
		// throwing.
		return "Photo [id=" + id + ", albumId=" + albumId + ", userId="
				+ userId + ", userName=" + userName + ", imgHead=" + imgHead
				+ ", imgLarge=" + imgLarge + ", caption=" + caption + ", time="
				+ time + ", viewCount=" + viewCount + ", commentCount="
				+ commentCount + ", albumName=" + albumName + "]";
	}
	
}
