/*
 * Builds a multipart photos.uploadbin upload from a required file plus optional album, caption,
 * source, place data and batch position. Unlike the other requests here, it overrides
 * getRequestData and assembles the Bundle of parameters by hand. It uses the same keys its field
 * annotations name, adds fixed method, version and format values, and attaches the file as a part.
 * The built RequestData is cached on the instance, so it is assembled once and reused.
 */
package com.meltavex.mobile.rmsdk.photo;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.FilePart;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestData;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;

import java.io.File;

/**
 * 上传照片的请求
 * 
 */
@ApiMethod(value = "photos.uploadbin")
public final class UploadBinPhotoRequest extends
		RequestBase<UploadBinPhotoResponse> {
	@OptionalParam(value = "aid")
	private Long albumId;

	@OptionalParam(value = "caption")
	private String caption;

	@OptionalParam(value = "from")
	private Integer source;

	@OptionalParam(value = "place_data")
	private String placeData;

	/**
	 * A primitive with default 0. It is always sent, whereas the boxed optional fields are sent
	 * only when non-null.
	 */
	@OptionalParam(value = "upload_type")
	private int uploadType = 0;

	/**
	 * photoIndex and photoTotal are boxed so a single upload can leave both out of the parameters.
	 */
	@OptionalParam(value = "photo_index")
	private Integer photoIndex;

	@OptionalParam(value = "photo_total")
	private Integer photoTotal;

	@RequiredParam(value = "data")
	private File photoFile;

	/**
	 * The only public constructor; apart from setCaption, every other setter is private.
	 */
	public UploadBinPhotoRequest(File photoFile) {
		this.photoFile = photoFile;
	}

	private void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	private void setPhotoFile(File photoFile) {
		this.photoFile = photoFile;
	}

	private void setSource(Integer source) {
		this.source = source;
	}

	private void setAlbumId(Long albumId) {
		this.albumId = albumId;
	}

	private void setPhotoIndex(Integer photoIndex) {
		this.photoIndex = photoIndex;
	}

	private void setPlaceData(String placeData) {
		this.placeData = placeData;
	}

	private void setPhotoTotal(Integer photoTotal) {
		this.photoTotal = photoTotal;
	}

	private File getPhotoFile() {
		return photoFile;
	}

	private Long getAlbumId() {
		return albumId;
	}

	private String getCaption() {
		return caption;
	}

	private Integer getSource() {
		return source;
	}

	private String getPlaceData() {
		return placeData;
	}

	private int getUploadType() {
		return uploadType;
	}

	private Integer getPhotoIndex() {
		return photoIndex;
	}

	private Integer getPhotoTotal() {
		return photoTotal;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * Holds the RequestData after the first successful build; later calls return this same object.
	 */
	private RequestData cachedRequest;

	/**
	 * Builds the request on first call and caches it. Setters called after that point, such as
	 * setCaption, do not change what later calls return. The call_id is fixed at the first build's
	 * System.currentTimeMillis().
	 */
	@Override
	public RequestData getRequestData() throws RequestException {
		if (cachedRequest != null) {
			return cachedRequest;
		}
		cachedRequest = new RequestData();
		Bundle params = new Bundle();
		// These four entries are written unconditionally, and the method name repeats the
		// @ApiMethod value.
		params.putString("method", "photos.uploadbin");
		params.putString("v", "1.0");
		params.putString("format", "json");
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));
		// Each boxed optional value is added only when non-null, so a null albumId sends no "aid"
		// key at all.
		if (albumId != null) {
			params.putString("aid", String.valueOf(albumId));
		}
		if (caption != null) {
			params.putString("caption", caption);
		}
		if (source != null) {
			params.putString("from", String.valueOf(source));
		}
		if (placeData != null) {
			params.putString("place_data", placeData);
		}
		// Sent even when 0, for example as "upload_type"="0", because the primitive field has no
		// unset state.
		params.putString("upload_type", String.valueOf(uploadType));
		if (photoIndex != null) {
			params.putString("photo_index", String.valueOf(photoIndex));
		}
		if (photoTotal != null) {
			params.putString("photo_total", String.valueOf(photoTotal));
		}
		// Rejects a missing file before the params and file part are attached to the request.
		if (photoFile == null)
			throw new RequestException("Data can not be null");

		cachedRequest.setParams(params);
		// Attaches the file under the part name "data", matching the field's required key, with
		// its absolute path as the second argument.
		cachedRequest
				.addFilePart(new FilePart("data", photoFile.getAbsolutePath(), photoFile,
						null));
		// Marks the body as multipart so the file part is sent alongside the string params.
		cachedRequest.setContentType("multipart/form-data");
		return cachedRequest;
	}
}
