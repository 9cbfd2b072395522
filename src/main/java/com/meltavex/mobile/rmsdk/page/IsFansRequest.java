/*
 * Describes the page.isFans call, answered by IsFansResponse, with two required parameters,
 * user_id and page_id, which the constructor sets in that order.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "page.isFans")
public final class IsFansRequest extends RequestBase<IsFansResponse> {

	/**
	 * Both arguments are long and sit next to each other, so a call that swaps userId and pageId
	 * still compiles.
	 */
	private IsFansRequest(long userId, long pageId) {

		super();
		this.userId = userId;
		this.pageId = pageId;
	}

	@RequiredParam(value = "user_id")
	private long userId;

	@RequiredParam(value = "page_id")
	private long pageId;

	@SuppressWarnings("unused")
	private void setUserId(long userId) {

		this.userId = userId;
	}

	@SuppressWarnings("unused")
	private void setPageId(long pageId) {

		this.pageId = pageId;
	}

	@SuppressWarnings("unused")
	private long getUserId() {

		return userId;
	}

	@SuppressWarnings("unused")
	private long getPageId() {

		return pageId;
	}

}
