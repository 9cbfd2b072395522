/*
 * Finishes a login off the main thread, then reports success or failure back on the main looper.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import android.os.Handler;
import android.os.Looper;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;

/** After a sign-in: becomes a fan of the app's page, fetches the user, then ends the login. */
final class SaveTokenThread extends Thread {
	final SSO sso;
	final RMConnectCenter center;
	final boolean mobileLogin;
	final boolean fromHd;

	SaveTokenThread(SSO sso, RMConnectCenter center, boolean mobileLogin, boolean fromHd) {
		this.sso = sso;
		this.center = center;
		this.mobileLogin = mobileLogin;
		this.fromHd = fromHd;
	}

	@Override
	public final void run() {
		sso.becomeFan();
		sso.loginLogic.fetchLoginInfo();
		// The verdict is posted after both calls return. Success needs a token whose uid is above
		// zero, so a user fetch that left uid at 0 counts as failure.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (center.getAccessToken() != null && center.getAccessToken().getUid() > 0)
					sso.loginLogic.onLoginSuccess();
				else
					sso.loginLogic.onLoginFailed();
			}
		});
	}
}
