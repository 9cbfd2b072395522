package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Response;

final class GetPictureCallback
	implements com.facebook.an
{

	final GetPictureRunnable runnable;

	GetPictureCallback(GetPictureRunnable getpicturerunnable)
	{
		runnable = getpicturerunnable;
	}

	@Override
	public final void a(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "getPicture");
	}
}
