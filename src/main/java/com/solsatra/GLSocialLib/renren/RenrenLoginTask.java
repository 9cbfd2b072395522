package com.solsatra.GLSocialLib.renren;

import android.util.Log;

final class RenrenLoginTask implements Runnable {

	@Override
	public final void run() {
		Log.d("RenrenAndroidGLSocialLib", "Login()");
    	RenrenAndroidGLSocialLib.connectCenter.a(new RenrenLoginListener(this));
    	RenrenAndroidGLSocialLib.connectCenter.a(RenrenAndroidGLSocialLib.activity, true);
	}

}
