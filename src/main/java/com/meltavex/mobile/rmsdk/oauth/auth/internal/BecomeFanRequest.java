/*
 * Request for page.becomeFan that sends the constructor's page id as page_id and names
 * BecomeFanResponse in getResponseClass as the reply type; unlike the action-log and app-info
 * requests, it has no @NoSessionRequired marker.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RestParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "page.becomeFan")
public final class BecomeFanRequest extends RequestBase<BecomeFanResponse> {
	@RestParam(value="page_id")
	private long pageId;
	private void setPageId(long pageId) {
		this.pageId = pageId;
	}
	
	private long getPageId() {
		return pageId;
	}
	
	/**
	 * Both shown callers build this request only when the page id is not 0.
	 */
	public BecomeFanRequest(long pageId) {
		super();
		this.pageId = pageId;
	}
	
	@Override
	public Class<BecomeFanResponse> getResponseClass() {
		return BecomeFanResponse.class;
	}
}
