/*
 * Holds the page.getFansList reply. The JsonConstructor binds the total count, page_size and the
 * fans_list entries to count, pageSize and fansList, and each entry is a FanInfo.
 */
package com.meltavex.mobile.rmsdk.page;

import java.util.ArrayList;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class GetFansListResponse extends ResponseBase {

	@JsonConstructor
	private GetFansListResponse(@JsonKey(value = "count") int count,
			@JsonKey(value = "page_size") int pageSize,
			@JsonKey(value = "fans_list") ArrayList<FanInfo> fansList) {

		super();
		this.count = count;
		this.pageSize = pageSize;
		this.fansList = fansList;
	}

	private int count;

	private int pageSize;

	/**
	 * The constructor and setter store the given list reference without copying it, so getFansList
	 * returns that same ArrayList object.
	 */
	private ArrayList<FanInfo> fansList;

	@SuppressWarnings("unused")
	private int getCount() {

		return count;
	}

	@SuppressWarnings("unused")
	private void setCount(int count) {

		this.count = count;
	}

	@SuppressWarnings("unused")
	private void setFansList(ArrayList<FanInfo> fansResponseList) {

		this.fansList = fansResponseList;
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
	private ArrayList<FanInfo> getFansList() {

		return fansList;
	}

	@Override
	public String toString() {

		// The label reads fansResponseList rather than the field name. Each FanInfo prints in
		// Object's default form, class name and hash code, because FanInfo has no toString.
		return "GetFansListResponse [count=" + count + ", pageSize=" + pageSize
				+ ", fansResponseList=" + fansList + "]";
	}

}
