/*
 * Handles the single authorization result message on a dedicated looper thread. It tells native
 * code whether the dialog completed, then quits that looper so the thread can end.
 */
package com.solsatra.GLSocialLib.weiyouxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class AuthHandler extends Handler {

	public AuthHandler(Looper lo) {
		super(lo);
	}

	// what == 1 means the authorization succeeded; anything else is a failure
	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		switch (msg.what) {

		case 1:
			String token = data.getString("access_token");
			if (token != null)
				Log.i("SinaWeiboAndroidGLSocialLib", "ACCESS_TOKEN: <received>");
			Log.i("SinaWeiboAndroidGLSocialLib", "Authorization successful.");
			SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete();
			break;

		// Any what other than 1 counts as a failure, and the whole message is logged.
		default:
			Log.w("SinaWeiboAndroidGLSocialLib",
					"SinaWeiboError while authorizing:"
							+ msg.toString());
			SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidNotComplete();
			break;
		}
		// Runs after either outcome, so each handler processes one result and any later message
		// goes unhandled.
		getLooper().quit();
	}
}
