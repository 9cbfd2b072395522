/*
 * Receives the asynchronous user-names result, logs it and hands the whole response to the shared
 * parser under the "GetUserNames" tag.
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;
import com.facebook.Request;

final class GetUserNamesCallback implements Request.Callback {
	final GetUserNamesRequest request;

	GetUserNamesCallback(GetUserNamesRequest request) {
		this.request = request;
	}

	@Override
	public final void onCompleted(Response response) {
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetUserNames");
	}

}
