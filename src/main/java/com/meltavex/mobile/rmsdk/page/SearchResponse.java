/*
 * Holds the page.search reply. The JsonConstructor binds count, page_size and the page_list
 * entries, and each entry is a SearchResultItem held in an ArrayList.
 */
package com.meltavex.mobile.rmsdk.page;

import java.util.ArrayList;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class SearchResponse extends ResponseBase {

	@JsonConstructor
	private SearchResponse(@JsonKey(value = "count") int count,
			@JsonKey(value = "page_size") int pageSize,
			@JsonKey(value = "page_list") ArrayList<SearchResultItem> pageList) {

		super();
		this.count = count;
		this.pageSize = pageSize;
		this.pageList = pageList;
	}

	private int count;

	private int pageSize;

	/**
	 * The list reference is kept as given and returned by getPageList, so the caller and this
	 * object share one ArrayList.
	 */
	private ArrayList<SearchResultItem> pageList;

	@SuppressWarnings("unused")
	private int getCount() {

		return count;
	}

	@SuppressWarnings("unused")
	private void setCount(int count) {

		this.count = count;
	}

	@SuppressWarnings("unused")
	private void setPageList(ArrayList<SearchResultItem> pageResponseList) {

		this.pageList = pageResponseList;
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
	private ArrayList<SearchResultItem> getPageList() {

		return pageList;
	}

	@Override
	public String toString() {

		// The label says pageResponseList. The items print in Object's default form, class name
		// and hash code, because SearchResultItem has no toString.
		return "SearchResponse [count=" + count + ", pageSize=" + pageSize
				+ ", pageResponseList=" + pageList + "]";
	}

}
