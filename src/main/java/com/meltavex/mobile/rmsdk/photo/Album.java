/*
 * Holds one album record whose values arrive through the constructor, each parameter tagged with
 * the JSON key it maps to, such as create_time for createTime. GetAlbumsResponse collects these
 * records in its album_list. After construction the fields change only through the private
 * setters. toString prints all thirteen fields.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class Album {

	/**
	 * The long type matches the id constructor parameter, so the value is kept without narrowing.
	 */
	private long id;
	private String img;
	private String title;
	/**
	 * createTime and uploadTime keep the raw long values from create_time and upload_time; this
	 * class does no unit conversion.
	 */
	private long createTime;
	private long uploadTime;
	private String description;
	private String location;
	/**
	 * size, visible, commentCount, albumType and hasPassword are plain ints stored exactly as
	 * received, with no range check in this class.
	 */
	private int size;
	private int visible;
	private int commentCount;
	private long userId;
	private int albumType;
	private int hasPassword;

	/**
	 * The keys use underscores, such as comment_count and has_password, while the fields use camel
	 * case, so the annotation strings carry the mapping. Each argument is copied unchanged into
	 * its field, and a null string argument stays null.
	 */
	@JsonConstructor
	private Album(@JsonField("id") long id,
					@JsonField("img") String img,
					@JsonField("title") String title,
					@JsonField("create_time") long createTime,
					@JsonField("upload_time") long uploadTime,
					@JsonField("description") String description,
					@JsonField("location") String location,
					@JsonField("size") int size,
					@JsonField("visible") int visible,
					@JsonField("comment_count") int commentCount,
					@JsonField("user_id") long userId,
					@JsonField("album_type") int albumType,
					@JsonField("has_password") int hasPassword) {
		this.id = id;
		this.img = img;
		this.title = title;
		this.createTime = createTime;
		this.uploadTime = uploadTime;
		this.description = description;
		this.location = location;
		this.size = size;
		this.visible = visible;
		this.commentCount = commentCount;
		this.userId = userId;
		this.albumType = albumType;
		this.hasPassword = hasPassword;
	}

	
	private long getId() {
		return id;
	}

	
	private void setSize(int size) {
		this.size = size;
	}

	
	private void setId(long id) {
		this.id = id;
	}

	
	private void setImg(String img) {
		this.img = img;
	}

	
	private String getImg() {
		return img;
	}

	
	private void setVisible(int visible) {
		this.visible = visible;
	}

	
	private void setTitle(String title) {
		this.title = title;
	}

	
	private void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	
	private String getTitle() {
		return title;
	}

	
	private void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	
	private void setDescription(String description) {
		this.description = description;
	}

	
	private void setUploadTime(long uploadTime) {
		this.uploadTime = uploadTime;
	}

	
	private long getCreateTime() {
		return createTime;
	}

	
	private void setAlbumType(int albumType) {
		this.albumType = albumType;
	}

	
	private void setLocation(String location) {
		this.location = location;
	}

	
	private void setUserId(long userId) {
		this.userId = userId;
	}

	
	private long getUploadTime() {
		return uploadTime;
	}

	
	private void setHasPassword(int hasPassword) {
		this.hasPassword = hasPassword;
	}

	
	private String getDescription() {
		return description;
	}

	
	private String getLocation() {
		return location;
	}

	
	private int getSize() {
		return size;
	}

	
	private int getVisible() {
		return visible;
	}

	
	private int getCommentCount() {
		return commentCount;
	}

	
	private long getUserId() {
		return userId;
	}

	
	private int getAlbumType() {
		return albumType;
	}

	
	private int getHasPassword() {
		return hasPassword;
	}
	
	
	@Override
	public final String toString() {
		// Concatenates every field in declaration order; null strings print as the text null
		// rather than throwing.
		return "Album [id=" + id + ", img=" + img + ", title=" + title
				+ ", createTime=" + createTime + ", uploadTime=" + uploadTime
				+ ", description=" + description + ", location=" + location
				+ ", size=" + size + ", visible=" + visible + ", commentCount="
				+ commentCount + ", userId=" + userId + ", albumType="
				+ albumType + ", hasPassword=" + hasPassword + "]";
	}
	
}
