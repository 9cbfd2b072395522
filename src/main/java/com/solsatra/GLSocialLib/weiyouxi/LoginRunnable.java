/*
 * When run, starts the SDK's authorization with the given handler; Login runs it on the UI thread.
 */
package com.solsatra.GLSocialLib.weiyouxi;

import com.weiyouxi.android.sdk.Wyx;

final class LoginRunnable implements Runnable {
	final AuthHandler handler;

	LoginRunnable(AuthHandler authhandler) {
		handler = authhandler;
	}

	@Override
	public final void run() {
		Wyx.getInstance().a(handler);
	}
}
