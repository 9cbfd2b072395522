/*
 * Describes the page.getInfo call, answered by GetInfoResponse, with two required parameters,
 * page_id and fields, both set by the constructor.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName(value = "page.getInfo")
public final class GetInfoRequest extends RequestBase<GetInfoResponse> {

	private GetInfoRequest(long pageId, String fields) {

		super();
		this.pageId = pageId;
		this.fields = fields;
	}

	@RequiredParam(value = "page_id")
	private long pageId;

	/**
	 * This is a String, so unlike the primitive pageId it can be null; it is stored as given, with
	 * no parsing or checking here.
	 */
	@RequiredParam(value = "fields")
	private String fields;

	@SuppressWarnings("unused")
	private void setPageId(long pageId) {

		this.pageId = pageId;
	}

	@SuppressWarnings("unused")
	private void setFields(String fields) {

		this.fields = fields;
	}

	@SuppressWarnings("unused")
	private long getPageId() {

		return pageId;
	}

	@SuppressWarnings("unused")
	private String getFields() {

		return fields;
	}

}
