/*
 * Request listener for an uploaded photo: success tells the owning process's callback that the
 * share is done, and a request exception passes its message to the callback's showError.
 */
package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.core.callback.RequestListener;
import com.meltavex.mobile.rmsdk.core.exception.RequestException;
import com.meltavex.mobile.rmsdk.photo.UploadBinPhotoResponse;

final class PhotoShareCallback implements RequestListener<UploadBinPhotoResponse> {
	final SharePhotoProcess process;

	PhotoShareCallback(SharePhotoProcess sharePhotoProcess) {
		this.process = sharePhotoProcess;
	}

	@Override
	public final void onComplete(UploadBinPhotoResponse response) {
		process.callback.onShareDone();
	}

	@Override
	public final void onException(RequestException e) {
		process.callback.showError(e.getMessage());
	}
}
