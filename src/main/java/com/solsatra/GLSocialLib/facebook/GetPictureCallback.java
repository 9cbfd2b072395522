/*
 * Logs the reply to GetPictureRunnable's picture request and forwards it to ParseServerResponse
 * tagged "getPicture".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class GetPictureCallback
	implements Request.Callback
{

	/**
	 * Runnable whose request this callback answers.
	 */
	final GetPictureRunnable runnable;

	GetPictureCallback(GetPictureRunnable getpicturerunnable)
	{
		runnable = getpicturerunnable;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "getPicture");
	}
}
