/*
 * Describes a photos.createAlbum call in which only the album name is required. The constructor
 * sets that name, while description, location, password and visible stay null until their setters
 * are called. The matching CreateAlbumResponse carries the new album id read from "album_id".
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 创建一个新相册请求,返回时会有相册的aid
 * 
 */
@ApiMethod(value = "photos.createAlbum")
public final class CreateAlbumRequest extends RequestBase<CreateAlbumResponse> {

	@RequiredParam(value = "name")
	private String name;

	@OptionalParam(value = "description")
	private String description;

	@OptionalParam(value = "location")
	private String location;

	@OptionalParam(value = "password")
	private String password;

	/**
	 * Boxed so an unset visibility stays null instead of defaulting to 0; the value is passed
	 * through unchecked.
	 */
	@OptionalParam(value = "visible")
	private Integer visible;

	private CreateAlbumRequest(String name) {
		this.name = name;
	}

	private void setVisible(Integer visible) {
		this.visible = visible;
	}

	private void setName(String name) {
		this.name = name;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	private void setLocation(String location) {
		this.location = location;
	}

	private String getName() {
		return name;
	}

	private void setPassword(String password) {
		this.password = password;
	}

	private String getDescription() {
		return description;
	}

	private String getLocation() {
		return location;
	}

	private String getPassword() {
		return password;
	}

	private Integer getVisible() {
		return visible;
	}
}
