/*
 * Holds the parameters of a share.getHots call: type is required and set by the constructor. The
 * optional paging fields start at page 1, 10 per page and exclude_list 0, so a request built with
 * only a type asks for the first ten items.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "share.getHots")
public final class GetHotsRequest
		extends RequestBase<GetHotsResponse> {

	@RequiredParam(value = "type")
	private int type;

	/**
	 * Unlike GetCommentsRequest, the defaults sit on the fields, so they are in place before the
	 * constructor body runs.
	 */
	@OptionalParam(value = "page")
	private int page = 1;

	@OptionalParam(value = "page_size")
	private int pageSize = 10;

	@OptionalParam(value = "exclude_list")
	private int excludeList = 0;

	private GetHotsRequest(int type) {
		this.type = type;
	}
	
	final private void setType(int type) {
		this.type = type;
	}
	
	final private void setPage(int page) {
		this.page = page;
	}
	
	final private void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	final private int getType() {
		return this.type;
	}
	
	final private void setExcludeList(int excludeList) {
		this.excludeList = excludeList;
	}
	
	final private int getPage() {
		return this.page;
	}
	
	final private int getPageSize() {
		return this.pageSize;
	}
	
	final private int getExcludeList() {
		return this.excludeList;
	}
}
