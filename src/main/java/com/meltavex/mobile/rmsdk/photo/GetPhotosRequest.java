/*
 * Describes a photos.get call for a user, with the reply read into a single Photo. Page and page
 * size start at 1 and 10. Their setters put back those same defaults for any value at or below
 * zero, so a caller cannot store a non-positive page. Password, all, exclude_list and with_lbs
 * stay null until set.
 */
package com.meltavex.mobile.rmsdk.photo;

import com.meltavex.mobile.rmsdk.core.annotation.ApiMethod;
import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取照片的请求
 * 
 */
@ApiMethod(value = "photos.get")
public final class GetPhotosRequest extends RequestBase<Photo> {
	@RequiredParam(value = "uid")
	private long userId;

	/**
	 * Marked optional but declared as a primitive long, so it never holds null and reads 0 unless
	 * the constructor or setter gives it a value.
	 */
	@OptionalParam(value = "pid")
	private long photoId;

	@OptionalParam(value = "page")
	private Integer page = 1;

	@OptionalParam(value = "page_size")
	private Integer pageSize = 10;

	@OptionalParam(value = "password")
	private String password;

	@OptionalParam(value = "all")
	private Integer all;

	@OptionalParam(value = "exclude_list")
	private Integer excludeList;

	@OptionalParam(value = "with_lbs")
	private Integer withLbs;

	private GetPhotosRequest(long userId, long photoId) {
		this.userId = userId;
		this.photoId = photoId;
	}

	private void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Clamps non-positive input to the first page: setPage(0) and setPage(-3) store 1, and
	 * setPage(5) stores 5. A null argument throws NullPointerException when unboxed for the
	 * comparison.
	 */
	private void setPage(Integer page) {
		this.page = (page <= 0 ? 1 : page);
	}

	private void setPassword(String password) {
		this.password = password;
	}

	private void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	/**
	 * Replaces non-positive sizes with the default of 10: setPageSize(0) stores 10, and
	 * setPageSize(25) stores 25. Null fails on unboxing, just as it does in setPage.
	 */
	private void setPageSize(Integer pageSize) {
		this.pageSize = (pageSize <= 0 ? 10 : pageSize);
	}

	private void setAll(Integer all) {
		this.all = all;
	}

	private void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}

	private void setWithLbs(Integer withLbs) {
		this.withLbs = withLbs;
	}

	private long getUserId() {
		return userId;
	}

	private long getPhotoId() {
		return photoId;
	}

	private Integer getPage() {
		return page;
	}

	private Integer getPageSize() {
		return pageSize;
	}

	private String getPassword() {
		return password;
	}

	private Integer getAll() {
		return all;
	}

	private Integer getExcludeList() {
		return excludeList;
	}

	private Integer getWithLbs() {
		return withLbs;
	}
}
