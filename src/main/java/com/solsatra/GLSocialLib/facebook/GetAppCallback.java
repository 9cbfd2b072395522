package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;
import com.facebook.an;

final class GetAppCallback implements an {
	final GetAppRequest request;

	GetAppCallback(GetAppRequest request) {
		this.request = request;
	}

	@Override
	public final void a(Response response) {
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", "Received Response = " + response);
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetApp");
	}

}
