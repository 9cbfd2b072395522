/*
 * Carries the page_id field of the app-info reply; SSO.becomeFan treats a page id of 0 as no page
 * and skips the follow request.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

public final class AppInfoResponse extends ResponseBase {

	@JsonKey(value="page_id")
	private long pageId;
	private void setPageId(long pageId) {
		this.pageId = pageId;
	}
	public final long getPageId() {
		return pageId;
	}
}
