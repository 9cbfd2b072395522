/*
 * Describes the page.search call, answered by SearchResponse. The constructor sets keyword, the
 * required parameter, while page and page_size are optional Integers set only through their
 * setters.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "page.search")
public final class SearchRequest extends RequestBase<SearchResponse> {

	private SearchRequest(String keyword) {

		super();
		this.keyword = keyword;
	}

	@RequiredParam(value = "keyword")
	private String keyword;

	/**
	 * This is an Integer, whereas the other paged requests use Long; it stays null when setPage is
	 * never called.
	 */
	@OptionalParam(value = "page")
	private Integer page;

	@OptionalParam(value = "page_size")
	private Integer pageSize;

	@SuppressWarnings("unused")
	private void setPage(Integer page) {

		this.page = page;
	}

	@SuppressWarnings("unused")
	private void setPageSize(Integer count) {

		this.pageSize = count;
	}

	@SuppressWarnings("unused")
	private Integer getPage() {

		return page;
	}

	@SuppressWarnings("unused")
	private Integer getPageSize() {

		return pageSize;
	}

}
