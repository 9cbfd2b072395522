/*
 * Receives the asynchronous result of the app Graph request, logs it and passes the whole response
 * to the shared parser tagged "GetApp".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;
import com.facebook.Request;

final class GetAppCallback implements Request.Callback {
	/**
	 * Holds the request that created this callback; onCompleted does not read it.
	 */
	final GetAppRequest request;

	GetAppCallback(GetAppRequest request) {
		this.request = request;
	}

	@Override
	public final void onCompleted(Response response) {
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetApp");
	}

}
