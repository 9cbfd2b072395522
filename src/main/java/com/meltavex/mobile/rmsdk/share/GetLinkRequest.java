/*
 * Holds the parameters of a share.getLink call: the url is required and given to the constructor,
 * and content_size is 20 unless setContentSize changes it.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotation.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotation.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethod(value = "share.getLink")
public final class GetLinkRequest
		extends RequestBase<GetLinkResponse> {
	/** URL */
	@RequiredParam(value = "url")
	private String url;

	/**
	 * A plain int with a default, so content_size always carries a number, unlike the Integer
	 * fields of other requests here that can be null.
	 */
	@OptionalParam(value = "content_size")
	private int contentSize = 20;

	private GetLinkRequest(String url) {
		this.url = url;
	}
	
	final private void setContentSize(int contentSize) {
		this.contentSize = contentSize;
	}
	
	final private void setUrl(String url) {
		this.url = url;
	}
	
	final private String getUrl() {
		return this.url;
	}
	
	final private int getContentSize() {
		return this.contentSize;
	}
}
