/*
 * Describes the page.quitFans call, answered by QuitFansResponse, with one required page_id
 * parameter that the constructor sets.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "page.quitFans")
public final class QuitFansRequest extends RequestBase<QuitFansResponse> {

	private QuitFansRequest(int pageId) {

		super();
		this.pageId = pageId;
	}

	/**
	 * This field is declared int rather than long, so it holds only values within the 32-bit int
	 * range.
	 */
	@RequiredParam(value = "page_id")
	private int pageId;

	@SuppressWarnings("unused")
	private void setPageId(int pageId) {

		this.pageId = pageId;
	}

	@SuppressWarnings("unused")
	private int getPageId() {

		return pageId;
	}

}
