/*
 * Describes a status.gets call whose reply is typed as StatusesResponse. It has an optional boxed
 * uid and primitive paging fields with defaults.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "status.gets")
public final class StatusesRequest extends RequestBase<StatusesResponse> {

	/**
	 * Null until setUid is called.
	 */
	@OptionalParam(value = "uid")
	private Long uid;

	/**
	 * Pages start at 1 by default. No lower bound is enforced.
	 */
	@OptionalParam(value = "page")
	private int page = 1;

	/**
	 * Defaults to 30 per page, while CommentsRequest defaults to 20.
	 */
	@OptionalParam(value = "page_size")
	private int pageSize = 30;

	/**
	 * 页码
	 * 
	 * @param page
	 *            设置页码
	 */
	private void setPage(int page) {
		this.page = page;
	}

	/**
	 * 用户id
	 * 
	 * @param uid
	 *            设置UID
	 */
	private void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * 每页显示条数
	 * 
	 * @param pageSize
	 *            设置每页显示条数
	 */
	private void setPageSize(int pageSize) {
		// Stores the size without checking it, so 0 or a negative value is kept.
		this.pageSize = pageSize;
	}

	/**
	 * 获取用户id
	 */
	private Long getUid() {
		return uid;
	}

	private int getPage() {
		return page;
	}

	private int getPageSize() {
		return pageSize;
	}
}
