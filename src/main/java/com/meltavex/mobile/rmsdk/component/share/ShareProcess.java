/*
 * Base for the share requests. Each instance keeps its context, the shared connection center taken
 * from that context, and a callback that starts null and is set through setCallback. Subclasses
 * carry out the request in execute.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

/**
 * 分享请求执行体的基类: sends one share request and tells its callback
 */
abstract class ShareProcess {

	final Context context;

	ShareCallback callback;

	final RMConnectCenter requester;

	ShareProcess(Context context) {
		this.context = context;
		this.requester = RMConnectCenter.getInstance(context);
	}

	final void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	abstract void execute(Object... args);
}
