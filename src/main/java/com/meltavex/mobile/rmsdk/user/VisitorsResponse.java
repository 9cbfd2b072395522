/*
 * Holds the answer to user.getVisitors: a count, the page size and a list of Visitor entries. The
 * private @JsonConstructor constructor takes these from count, page_size and visitor_list.
 */
package com.meltavex.mobile.rmsdk.user;

import java.util.ArrayList;
import java.util.List;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 查看访客
 */
public final class VisitorsResponse extends ResponseBase {
	
	/**
	 * count and pageSize are stored as received; nothing here checks that the list length matches
	 * either one.
	 */
	private int count;
	private int pageSize;
	private List<Visitor> visitorList;
	
	@JsonConstructor
	private VisitorsResponse(@JsonField("count") int count,
			@JsonField("page_size") int pageSize,
			@JsonField("visitor_list") List<Visitor> visitorList) {
		super();
		this.count = count;
		this.pageSize = pageSize;
		this.visitorList = visitorList;
	}
	
	private int getCount() {
		return count;
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setVisitorList(List<Visitor> visitorList) {
		this.visitorList = visitorList;
	}

	private int getPageSize() {
		return pageSize;
	}

	private void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	private List<Visitor> getVisitorList() {
		// A null list becomes a new empty ArrayList on each call.
		return visitorList == null ? new ArrayList<Visitor>() : visitorList;
	}
	
}
