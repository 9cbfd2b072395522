/*
 * Describes the user.getVisitors call, answered by VisitorsResponse, with optional type, uid, page
 * and page size. The public constructor sets type to 0, page to 1 and page size to 10. The page
 * setters replace values of zero or below with those same defaults.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 查看访客
 */
@RestMethodName("user.getVisitors")
public final class GetVisitorsRequest extends RequestBase<VisitorsResponse> {
	
	@OptionalParam("type")
	private int type;
	@OptionalParam("uid")
	private Long uid;
	@OptionalParam("page")
	private int page;
	@OptionalParam("page_size")
	private int pageSize;
	
	public GetVisitorsRequest() {
		this.type = 0;
		this.page = 1;
		this.pageSize = 10;
	}

	private void setType(int type) {
		this.type = type;
	}

	private void setUid(Long uid) {
		this.uid = uid;
	}

	private void setPage(int page) {
		// For example, setPage(0) or setPage(-3) stores 1, while setPage(4) stores 4.
		this.page = page <= 0 ? 1 : page;
	}

	private void setPageSize(int pageSize) {
		this.pageSize = pageSize <= 0 ? 10 : pageSize;
	}

	private Long getUid() {
		return uid;
	}

	private int getType() {
		return type;
	}

	private int getPage() {
		return page;
	}

	private int getPageSize() {
		return pageSize;
	}
	
}
