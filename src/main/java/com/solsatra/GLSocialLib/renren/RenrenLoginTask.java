/*
 * Runs on the looper thread that Login posts to. It registers a RenrenLoginListener as the login
 * callback before starting login on the stored activity, so that the login's result has a listener
 * to reach.
 */
package com.solsatra.GLSocialLib.renren;

import android.util.Log;

final class RenrenLoginTask implements Runnable {

	@Override
	public final void run() {
		Log.d("RenrenAndroidGLSocialLib", "Login()");
    	RenrenAndroidGLSocialLib.connectCenter.setLoginCallback(new RenrenLoginListener(this));
    	RenrenAndroidGLSocialLib.connectCenter.login(RenrenAndroidGLSocialLib.activity, true);
	}

}
