/*
 * Builds a multipart photos.uploadHead request from a required file and an optional caption and
 * source. Like UploadBinPhotoRequest, it overrides getRequestData to fill a Bundle with fixed
 * method, version, format and call_id values plus the non-null optionals. It then attaches the
 * file as the "data" part and caches the result on the instance for reuse.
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
 * 上传头像请求
 * 
 * 
 */
@ApiMethod(value = "photos.uploadHead")
public final class UploadHeadRequest extends RequestBase<UploadHeadResponse> {

	@OptionalParam(value = "caption")
	private String caption;

	/**
	 * Boxed so an unset source is left out of the parameters rather than sent as 0.
	 */
	@OptionalParam(value = "from")
	private Integer source;

	@RequiredParam(value = "data")
	private File photoFile;

	/**
	 * Private, like every setter here, so the file can only be supplied at construction.
	 */
	private UploadHeadRequest(File photoFile) {
		this.photoFile = photoFile;
	}

	private void setPhotoFile(File photoFile) {
		this.photoFile = photoFile;
	}

	private void setSource(Integer source) {
		this.source = source;
	}

	private void setCaption(String caption) {
		this.caption = caption;
	}

	private File getPhotoFile() {
		return photoFile;
	}

	private String getCaption() {
		return caption;
	}

	private Integer getSource() {
		return source;
	}

	/**
	 * Set on the first build and returned unchanged by every later call.
	 */
	private RequestData cachedRequest;

	/**
	 * Later setter calls do not alter the cached request, and call_id keeps the time of the first
	 * build.
	 */
	@Override
	public RequestData getRequestData() throws RequestException {
		if (cachedRequest != null) {
			return cachedRequest;
		}
		cachedRequest = new RequestData();
		Bundle params = new Bundle();
		params.putString("method", "photos.uploadHead");
		params.putString("v", "1.0");
		params.putString("format", "json");
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));
		// Optional values are added only when non-null: a null caption sends no "caption" key.
		if (caption != null) {
			params.putString("caption", caption);
		}
		if (source != null) {
			params.putString("from", String.valueOf(source));
		}
		// A null file stops the build with RequestException before any params or file part are
		// attached.
		if (photoFile == null)
			throw new RequestException("Data can not be null");
		cachedRequest.setParams(params);
		// Adds the file as the "data" part using its absolute path, and the content type below
		// makes the body multipart.
		cachedRequest
				.addFilePart(new FilePart("data", photoFile.getAbsolutePath(), photoFile,
						null));
		cachedRequest.setContentType("multipart/form-data");
		return cachedRequest;
	}
}
