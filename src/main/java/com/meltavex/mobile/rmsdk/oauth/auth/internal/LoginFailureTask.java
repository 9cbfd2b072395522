/*
 * Runnable that LoginLogic.fetchLoginInfo posts to the main looper when the login-info request
 * fails with an error code other than -1 or -2 and a callback is set.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.OAuthCallback;

final class LoginFailureTask implements Runnable {
	final LoginLogic loginLogic;
	LoginFailureTask(final LoginLogic loginLogic) {
		this.loginLogic = loginLogic;
	}
	@Override
	public final void run() {
		// 回调只被读取，目前不做进一步通知
		OAuthCallback callback = loginLogic.callback;
	}
}
