/*
 * Builds a friends.getRequests call typed to GetRequestsResponse. Its page, page_size and
 * exclude_list parameters are all optional, and the constructor sets them to 1, 10 and 0.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "friends.getRequests")
public final class GetRequestsRequest extends
		RequestBase<GetRequestsResponse> {

	@OptionalParam(value = "page")
	private Integer page;

	@OptionalParam(value = "page_size")
	private Integer pageSize;
	
	@OptionalParam(value = "exclude_list")
	private Integer excludeList;

	/**
	 * The defaults are assigned here rather than by field initializers. The private setters can
	 * replace them later, including with null, since the fields are Integer.
	 */
	public GetRequestsRequest() {
		page = 1;
		pageSize = 10;
		excludeList = 0;
	}
	
	private void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}

	private void setPage(Integer page) {
		this.page = page;
	}

	private void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	private Integer getExcludeList() {
		return excludeList;
	}

	private Integer getPage() {
		return this.page;
	}

	private Integer getPageSize() {
		return this.pageSize;
	}

}
