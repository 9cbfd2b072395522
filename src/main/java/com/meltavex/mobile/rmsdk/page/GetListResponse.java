/*
 * Holds the page.getList reply. The JsonConstructor binds count, page_size and the page_list
 * entries, and the entries are kept as a PageListItem array rather than the ArrayList used by the
 * fans list and search replies.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetListResponse extends ResponseBase {

	@JsonConstructor
	private GetListResponse(@JsonKey(value = "count") int count,
			@JsonKey(value = "page_size") int pageSize,
			@JsonKey(value = "page_list") PageListItem[] pageList) {

		super();
		this.count = count;
		this.pageSize = pageSize;
		this.pageList = pageList;
	}

	private int count;

	private int pageSize;

	/**
	 * The array reference is stored and returned as given, so changes made through getPageList
	 * show up in this object. The class has no toString.
	 */
	private PageListItem[] pageList;

	@SuppressWarnings("unused")
	private int getCount() {

		return count;
	}

	@SuppressWarnings("unused")
	private void setCount(int count) {

		this.count = count;
	}

	@SuppressWarnings("unused")
	private void setPageList(PageListItem[] pageList) {

		this.pageList = pageList;
	}

	@SuppressWarnings("unused")
	private int getPageSize() {

		return pageSize;
	}

	@SuppressWarnings("unused")
	private void setPageSize(int pageSize) {

		this.pageSize = pageSize;
	}

	@SuppressWarnings("unused")
	private PageListItem[] getPageList() {

		return pageList;
	}
}
