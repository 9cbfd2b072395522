/*
 * Logs the reply to PostToWallRunnable's feed post and forwards it to ParseServerResponse tagged
 * "PostToWallWithoutDialog".
 */
package com.solsatra.GLSocialLib.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

final class PostToWallCallback implements Request.Callback
{
	/**
	 * Runnable whose request this callback answers.
	 */
	final PostToWallRunnable runnable;

	PostToWallCallback(PostToWallRunnable posttowallrunnable)
	{
		runnable = posttowallrunnable;
	}

	@Override
	public final void onCompleted(Response response)
	{
		Log.i("FacebookAndroidGLSocialLib", "onCompleted");
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("Received Response = ")).append(response).toString());
		FacebookAndroidGLSocialLib.ParseServerResponse(response, "PostToWallWithoutDialog");
	}
}
