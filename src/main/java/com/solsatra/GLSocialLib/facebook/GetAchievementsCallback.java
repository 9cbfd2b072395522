/*
 * Logs the response of the asynchronous achievements lookup and passes it to
 * FacebookAndroidGLSocialLib.ParseServerResponse.
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class GetAchievementsCallback implements Request.Callback {

	final GetAchievementsRunnable parent;

	GetAchievementsCallback(GetAchievementsRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(Response response) {
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
		
		// The "getUserAchievements" tag labels which request this response answers.
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "getUserAchievements");
	}
}
