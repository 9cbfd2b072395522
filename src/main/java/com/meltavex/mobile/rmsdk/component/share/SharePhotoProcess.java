/*
 * Uploads a photo. execute takes exactly two values, the image File and the caption, and does
 * nothing on any other count. It builds an UploadBinPhotoRequest and signals sending to the
 * callback if one is set. It then sends the request asynchronously, with PhotoShareCallback
 * receiving the reply.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.photo.UploadBinPhotoRequest;

import java.io.File;

/**
 * 照片分享请求执行体
 */
class SharePhotoProcess extends ShareProcess {

	private static final int PHOTO_ARG_COUNT = 2;

	public SharePhotoProcess(Context context) {
		super(context);
	}

	@SuppressWarnings("unused")
	private static void log() {
	}

	@Override
	public final void execute(Object... args) {
		if (args == null || args.length != PHOTO_ARG_COUNT)
			return;
		File uploadImage = (File) args[0];
		String caption = (String) args[1];
		UploadBinPhotoRequest request = new UploadBinPhotoRequest(uploadImage);
		request.setCaption(caption);

		if (callback != null) {
			callback.showSending();
		}

		LogUtils.setProjectID(context);
		requester.executeAsync(request, new PhotoShareCallback(this));
	}
}
