/*
 * Describes the page.getList call, answered by GetListResponse. There is no explicit constructor,
 * so Java's public no-argument one leaves user_id, page and page_size null. Each of these is
 * optional and is set only through its setter.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "page.getList")
public final class GetListRequest extends RequestBase<GetListResponse> {

	/**
	 * The field is a boxed Long so it can be null, unlike the primitive ids held by the other
	 * request classes.
	 */
	@OptionalParam(value = "user_id")
	private Long userId;

	@OptionalParam(value = "page")
	private Long page;

	@OptionalParam(value = "page_size")
	private Long pageSize;

	@SuppressWarnings("unused")
	private void setUserId(Long userId) {

		this.userId = userId;
	}

	@SuppressWarnings("unused")
	private void setPage(Long page) {

		this.page = page;
	}

	@SuppressWarnings("unused")
	private void setPageSize(Long pageSize) {

		this.pageSize = pageSize;
	}

	@SuppressWarnings("unused")
	private Long getUserId() {

		return userId;
	}

	@SuppressWarnings("unused")
	private Long getPage() {

		return page;
	}

	@SuppressWarnings("unused")
	private Long getPageSize() {

		return pageSize;
	}

}
