/*
 * Builds a friends.recommend call typed to RecommendFriendsResponse, with optional page and
 * pageSize that the public constructor sets to 1 and 10.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "friends.recommend")
public final class RecommendFriendsRequest extends RequestBase<RecommendFriendsResponse> {
	@OptionalParam(value = "page")
	private Integer page;
	
	@OptionalParam(value = "pageSize")
	private Integer pageSize;
	
	public RecommendFriendsRequest() {
		page = 1;
		pageSize = 10;
	}
	
	/**
	 * Both setters accept null, since the fields are Integer, and they apply no range check.
	 */
	private void setPage(Integer page) {
		this.page = page;
	}
	
	private void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	private Integer getPage() {
		return page;
	}
	
	private Integer getPageSize() {
		return pageSize;
	}

}
