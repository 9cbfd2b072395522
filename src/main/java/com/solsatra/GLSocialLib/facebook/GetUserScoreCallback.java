/*
 * Receives the asynchronous user-score result, logs it and hands the whole response to the shared
 * parser under the "getUserScore" tag.
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;
import com.facebook.Request;

final class GetUserScoreCallback implements Request.Callback {
	final GetUserScoreRequest request;

	GetUserScoreCallback(GetUserScoreRequest request) {
		this.request = request;
	}

	@Override
	public final void onCompleted(Response response) {
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "getUserScore");
	}

}
