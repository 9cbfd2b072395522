/*
 * Request listener for a published link: success tells the owning process's callback that the
 * share is done, and a request exception passes its message to the callback's showError.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.core.callback.RequestListener;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;
import com.meltavex.mobile.rmsdk.share.PublishLinkResponse;

final class LinkShareCallback implements RequestListener<PublishLinkResponse> {
	final ShareLinkProcess process;

	LinkShareCallback(ShareLinkProcess shareLinkProcess) {
		this.process = shareLinkProcess;
	}

	@Override
	public final void onComplete(PublishLinkResponse response) {
		process.callback.onShareDone();
	}

	@Override
	public final void onException(RequestException e) {
		process.callback.showError(e.getMessage());
	}
}
