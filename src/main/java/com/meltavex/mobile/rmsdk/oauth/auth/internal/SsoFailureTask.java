/*
 * A Runnable that fails the current login through the handler's SSO LoginLogic when it runs.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

/** The account manager's login failed. */
final class SsoFailureTask implements Runnable {
	final LoginProxyHandler handler;

	SsoFailureTask(LoginProxyHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.sso.loginLogic.onLoginFailed();
	}
}
