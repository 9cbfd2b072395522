/*
 * Sends a link share. execute takes exactly five values, in the order url, title, thumbnail URL,
 * description, comment, and returns silently on any other count. It builds a PublishLinkRequest
 * and tells the callback, if one is set, that sending has begun. It then runs the request
 * asynchronously, with LinkShareCallback handling the reply.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.share.PublishLinkRequest;

/**
 * 链接分享请求执行体
 */
class ShareLinkProcess extends ShareProcess {

	private static final int LINK_ARG_COUNT = 5;

	public ShareLinkProcess(Context context) {
		super(context);
	}

	@SuppressWarnings("unused")
	private static void log() {
	}

	@Override
	public final void execute(Object... args) {
		if (args == null || args.length != LINK_ARG_COUNT)
			return;
		String url = (String) args[0];
		String title = (String) args[1];
		String thumbUrl = (String) args[2];
		String desc = (String) args[3];
		String comment = (String) args[4];
		LogUtils.setProjectID(context);
		PublishLinkRequest request = new PublishLinkRequest(url, title);
		request.setThumbUrl(thumbUrl);
		request.setDesc(desc);
		request.setComment(comment);
		if (callback != null) {
			callback.showSending();
		}
		requester.executeAsync(request, new LinkShareCallback(this));
	}
}
