/*
 * Describes the page.getFansList call, answered by GetFansListResponse. The constructor sets the
 * required page_id parameter in pageId, while the optional paging parameters page and page_size
 * are set only through their setters.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "page.getFansList")
public final class GetFansListRequest extends RequestBase<GetFansListResponse> {

	private GetFansListRequest(long pageId) {

		super();
		this.pageId = pageId;

	}

	@RequiredParam(value = "page_id")
	private long pageId;

	/**
	 * This is a boxed Long, unlike the primitive pageId, so it stays null until setPage is called;
	 * pageSize below works the same way.
	 */
	@OptionalParam(value = "page")
	private Long page;

	@OptionalParam(value = "page_size")
	private Long pageSize;

	@SuppressWarnings("unused")
	private void setPageId(long pageId) {

		this.pageId = pageId;
	}

	@SuppressWarnings("unused")
	private void setPage(Long page) {

		this.page = page;
	}

	@SuppressWarnings("unused")
	private void setPageSize(Long count) {

		this.pageSize = count;
	}

	@SuppressWarnings("unused")
	private Long getPage() {

		return page;
	}

	@SuppressWarnings("unused")
	private long getPageId() {

		return pageId;
	}

	@SuppressWarnings("unused")
	private Long getPageSize() {

		return pageSize;
	}

}
