/*
 * Describes the page.becomeFan call, with BecomeFanResponse named as its response type through the
 * RequestBase type argument and one required page_id parameter carried in pageId.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "page.becomeFan")
public final class BecomeFanRequest extends RequestBase<BecomeFanResponse> {

	private BecomeFanRequest(long pageId) {

		super();
		this.pageId = pageId;
	}

	/**
	 * The field is a primitive long, so it can never be null; the constructor and setPageId are
	 * the only shown code that assigns it.
	 */
	@RequiredParam(value = "page_id")
	private long pageId;

	@SuppressWarnings("unused")
	private void setPageId(long pageId) {

		this.pageId = pageId;
	}

	@SuppressWarnings("unused")
	private long getPageId() {

		return pageId;
	}

}
