/*
 * Logs the reply to GetUserDataRunnable's multi-user lookup and forwards it to ParseServerResponse
 * tagged "GetUserData".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class GetUserDataCallback implements Request.Callback
{
	/**
	 * Runnable whose request this callback answers.
	 */
	final GetUserDataRunnable runnable;

	GetUserDataCallback(GetUserDataRunnable getuserdatarunnable)
	{
		runnable = getuserdatarunnable;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "GetUserData");
	}
}
